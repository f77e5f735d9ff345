/*
 * Click handler for two gallery dialogs chosen by index: 0 opens the rate URL from resources in a
 * viewer app, and any other index deletes every file the adapter marks as selected and refreshes
 * the list.
 */
package app.drawing;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welberel.magicslate.pro.ImageGalleryActivity;
import com.welberel.magicslate.pro.R;

import gallery.ImageAdapter;

import java.io.File;
import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

public final class ImageGalleryDialogListener implements DialogInterface.OnClickListener {
    public final int index;
    public final ImageGalleryActivity activity;

    public ImageGalleryDialogListener(ImageGalleryActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int id;
        switch (this.index) {
            case 0:
                id = ImageGalleryActivity.DEFAULT_ZERO;
                //Open the rate page and dismiss the dialog
                String url = this.activity.getString(R.string.rate_url);
                Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
                Uri uri = Uri.parse(url);
                // ACTION_VIEW on the parsed URI lets the system pick the handling app; if none
                // exists, startActivity throws ActivityNotFoundException and the dialog stays
                // open.
                this.activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                dialog.dismiss();
                return;
            default:
                //Delete the selected images
                ImageAdapter imageAdapter = this.activity.imageAdapter;
                if (imageAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
                    throw null;
                }
                // Files are removed from the activity's imageFiles and not from selectedFiles,
                // because changing the set while iterating over it would throw
                // ConcurrentModificationException.
                for (File file : (LinkedHashSet<File>) imageAdapter.selectedFiles) {
                    file.delete();
                    this.activity.imageFiles.remove(file);
                }
                ImageAdapter imageAdapter2 = this.activity.imageAdapter;
                if (imageAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
                    throw null;
                }
                // The selection is cleared only after the loop, so every chosen file is handled
                // first; notifyDataSetChanged then makes the RecyclerView rebind every visible
                // row.
                imageAdapter2.selectedFiles.clear();
                imageAdapter2.notifyDataSetChanged();
                dialog.dismiss();
                return;
        }
    }
}
