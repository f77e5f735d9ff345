/*
 * Shows the files found in the MagicSlatePro subfolder of the public Pictures directory as a grid,
 * with a toolbar menu for deleting, rating, viewing licenses and sharing the app. onCreate sets up
 * the toolbar and grid, reads the folder once into imageFiles and hands that list to an
 * ImageAdapter that has this activity as its listener. Menu choices open dialogs whose button
 * listeners receive this activity, and back simply closes the screen.
 */
package com.welberel.magicslate.pro;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.o_2;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.drawing.DialogDismissListener;
import app.drawing.EdgeToEdgeActivity;
import app.drawing.ImageGalleryDialogListener;
import app.drawing.ImageGalleryViewSupplier;

import gallery.ImageAdapter;

import java.io.File;
import java.util.ArrayList;

import x1.a_2;

public final class ImageGalleryActivity extends EdgeToEdgeActivity {
    public static final int DEFAULT_ZERO = 0;
    /**
     * Both views are reached through a(), whose result is cast to Toolbar or RecyclerView at each
     * use; the integer passed to the supplier is the only thing that tells the two fields apart.
     */
    public final w1.d_2 toolbar = new w1.d_2(new ImageGalleryViewSupplier(this, 0));
    public final w1.d_2 recyclerView = new w1.d_2(new ImageGalleryViewSupplier(this, 1));
    public ImageAdapter imageAdapter;
    /**
     * Starts as an empty list, so the adapter gets a non-null list even when the folder is missing
     * or cannot be listed.
     */
    public ArrayList<File> imageFiles = new ArrayList<>();
    public MenuItem optionsMenuItem;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        o_2.a(this);
        setContentView(R.layout.activity_image_gallery);
        View rootView = findViewById(R.id.main);
        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bars in edge-to-edge mode; the insets are returned unconsumed so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView,
                (v, insets) -> {
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                    return insets;
                });

        // Registering the toolbar as the action bar makes the menu inflated in onCreateOptionsMenu
        // appear on it. The grid then gets 4 columns in landscape and 3 otherwise, chosen only
        // here at creation.
        setSupportActionBar((Toolbar) toolbar.a());
        ((Toolbar) toolbar.a()).setOverflowIcon(getResources().getDrawable(R.drawable.ic_overflow, getTheme()));
        ((RecyclerView) recyclerView.a()).setLayoutManager(
                new GridLayoutManager(this,
                        getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 4 : 3
                )
        );

        // Load images
        File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString(), "MagicSlatePro");
        // The folder is read only once, so images saved later appear only after the activity is
        // created again. listFiles returns null on an I/O error, which leaves the empty list in
        // place.
        if (imagesFolder.exists() && imagesFolder.isDirectory()) {
            File[] files = imagesFolder.listFiles();
            if (files != null) {
                imageFiles = new ArrayList<>(new a_2(files));
            }
        }

        // Set up RecyclerView
        imageAdapter = new ImageAdapter(imageFiles);
        // The adapter is given this activity as its listener.
        imageAdapter.listener = this;
        ((RecyclerView) recyclerView.a()).setAdapter(imageAdapter);

        // This callback is enabled from the start, handles every back press, and only finishes the
        // activity.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        };
        getOnBackPressedDispatcher()
                .addCallback(this, onBackPressedCallback);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_gallery, menu);
        optionsMenuItem = menu != null ? menu.findItem(R.id.action_delete) : null;
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        final int itemId = menuItem.getItemId();

        // The delete and rate dialogs use the same positive-button listener class, told apart by
        // the integer passed with this activity. Their neutral buttons use DialogDismissListener
        // with their own integers.
        if (itemId == R.id.action_delete) {
            new B0.a_2(this)
                    .setTitle(getString(R.string.delete_from_gallery))
                    .setMessage(getString(R.string.delete_from_gallery_msg))
                    .setIcon(R.drawable.ic_delete)
                    .setPositiveButton(getString(R.string.delete), new ImageGalleryDialogListener(this, 1))
                    .setNeutralButton(getString(R.string.cancel), new DialogDismissListener(1))
                    .show();
            return true;
        } else if (itemId == R.id.action_rate) {
            new B0.a_2(this)
                    .setTitle(getString(R.string.rate_title))
                    .setMessage(getString(R.string.rate_message))
                    .setIcon(R.drawable.ic_thumb)
                    .setPositiveButton(getString(R.string.rate_now), new ImageGalleryDialogListener(this, 0))
                    .setNeutralButton(getString(R.string.later), new DialogDismissListener(0))
                    .show();
            return true;
        } else if (itemId == R.id.action_licenses) {
            // Showing a dialog while the activity is finishing would fail to attach a window, so
            // the dialog is skipped then, but the item is still reported as handled.
            if (!isFinishing()) {
                View view = getLayoutInflater().inflate(R.layout.dialog_licenses, null);

                WebView webView = view.findViewById(R.id.web_view);
                // The license text is a bundled asset page loaded into the dialog's WebView.
                webView.loadUrl("file:///android_asset/open_source_licenses.html");

                B0.a_2 builder = new B0.a_2(this);
                builder.setTitle(getString(R.string.open_source_licenses))
                        .setIcon(R.mipmap.ic_launcher)
                        .setNegativeButton(
                                R.string.close,
                                new DialogDismissListener(2)
                        )
                        .setView(view);

                AlertDialog dialog = builder.create();
                dialog.show();
            }
            return true;
        } else if (itemId == R.id.action_share_app) {
            Intent sendIntent = new Intent();
            sendIntent.setAction("android.intent.action.SEND");
            sendIntent.putExtra("android.intent.extra.TEXT", getString(R.string.share_text));
            sendIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.share_subject));
            sendIntent.setType("text/plain");
            Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_chooser_title));
            // The chooser starts only if some app can handle a plain-text SEND intent. Otherwise
            // the tap does nothing but is still reported as handled.
            if (sendIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(shareIntent);
            }
            return true;
        }
        // Any other item ID falls through to the default handling.
        return super.onOptionsItemSelected(menuItem);
    }
}
