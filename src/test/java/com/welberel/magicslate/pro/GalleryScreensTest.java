/*
 * Robolectric tests of the two gallery screens and the gallery's toolbar menu. Test images are
 * written as small PNG files into a subfolder of the public Pictures directory, which starts empty
 * in each test. Each grid is read only after idling the main looper. The tests cover opening a
 * drawing on the slate, column counts by orientation, selection with confirmed deletion, and the
 * rate, licences and share-app actions.
 */
package com.welberel.magicslate.pro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.Toolbar;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GalleryScreensTest {
    /**
     * Writes a blank 4×4 PNG under the given name; mkdirs creates the folder on first use.
     */
    private static File png(String name) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MagicSlatePro");
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Idles first so the grid has laid out its children before they are counted.
     */
    private static GridView grid(Activity a, int id) {
        shadowOf(getMainLooper()).idle();
        return a.findViewById(id);
    }

    private static ImageGalleryActivity gallery() {
        return Robolectric.buildActivity(ImageGalleryActivity.class).setup().get();
    }

    /**
     * performIdentifierAction returns true only when the toolbar menu handled the item. The dialog
     * returned is the latest alert, which may be an older one if the action showed none.
     */
    private static AlertDialog menu(ImageGalleryActivity g, int id) {
        shadowOf(getMainLooper()).idle();
        assertTrue(((Toolbar) g.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void slateButtonOpensGridAndTapOpensDrawingOnSlate() throws Exception {
        png("a.png");
        png("b.png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.btn_backgroundViewer).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), next.getComponent().getClassName());
        ImageGalleryActivity g = Robolectric.buildActivity(ImageGalleryActivity.class, next).setup().get();
        GridView grid = grid(g, R.id.recycler_view);
        // Portrait shows three columns, while the landscape test expects four.
        assertEquals(3, grid.getNumColumns());
        assertEquals(2, grid.getChildCount());
        // The second cell must open the second file of imageFiles, passed as a file uri string.
        grid.getChildAt(1).performClick();
        Intent open = shadowOf(g).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Uri.fromFile(g.imageFiles.get(1)).toString(), open.getStringExtra("ImageUri"));
    }

    @Test
    @Config(qualifiers = "land")
    public void missingFolderGivesEmptyGridOfFourColumnsInLandscape() {
        GridView grid = grid(gallery(), R.id.recycler_view);
        assertEquals(4, grid.getNumColumns());
        // No image has been written in this test, so the folder is absent and the adapter holds
        // nothing.
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void longPressSelectsAndDeleteAsksThenDeletes() throws Exception {
        png("a.png");
        png("b.png");
        ImageGalleryActivity g = gallery();
        GridView grid = grid(g, R.id.recycler_view);
        View v = grid.getChildAt(0);
        File f = g.imageFiles.get(0);
        // Two long presses select and then deselect, leaving full opacity; the third selects again
        // and dims the cell to 0.4.
        v.performLongClick();
        v.performLongClick();
        assertEquals(1f, v.getAlpha(), 0);
        v.performLongClick();
        assertEquals(0.4f, v.getAlpha(), 0);
        AlertDialog d = menu(g, R.id.action_delete);
        // Showing the dialog deletes nothing; the file goes only after the positive button.
        assertTrue(f.exists());
        click(d, AlertDialog.BUTTON_POSITIVE);
        assertFalse(f.exists());
        assertEquals(1, grid(g, R.id.recycler_view).getChildCount());
        // The cell left after the deletion is drawn undimmed.
        assertEquals(1f, grid.getChildAt(0).getAlpha(), 0);
    }

    @Test
    public void rateAsksThenOpensLink() {
        ImageGalleryActivity g = gallery();
        AlertDialog d = menu(g, R.id.action_rate);
        // Nothing starts before the user confirms the dialog.
        assertNull(shadowOf(g).getNextStartedActivity());
        click(d, AlertDialog.BUTTON_POSITIVE);
        Intent i = shadowOf(g).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(g.getString(R.string.rate_url), i.getDataString());
    }

    @Test
    public void licencesShowPageInDialog() throws Exception {
        ImageGalleryActivity g = gallery();
        AlertDialog d = menu(g, R.id.action_licenses);
        assertTrue(d.isShowing());
        WebView web = d.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/open_source_licenses.html", shadowOf(web).getLastLoadedUrl());
        // Opening the asset proves the loaded page is shipped in the assets, since the call throws
        // if it is absent.
        g.getAssets().open("open_source_licenses.html").close();
        click(d, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
    }

    @Test
    public void shareAppOpensChooserWithTextAndBackFinishes() throws Exception {
        ImageGalleryActivity g = gallery();
        menu(g, R.id.action_share_app);
        // With no activity installed for ACTION_SEND text/plain, the first menu action starts
        // nothing.
        assertNull(shadowOf(g).getNextStartedActivity());
        ComponentName c = new ComponentName("other.app", "other.app.Send");
        shadowOf(g.getPackageManager()).addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        f.addCategory(Intent.CATEGORY_DEFAULT);
        // Registering a handler with that filter lets the share intent resolve, so the second
        // attempt opens a chooser.
        shadowOf(g.getPackageManager()).addIntentFilterForActivity(c, f);
        menu(g, R.id.action_share_app);
        Intent i = shadowOf(g).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(g.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
        g.onBackPressed();
        assertTrue(g.isFinishing());
    }

    @Test
    public void drawingsViewListsPngsTapTogglesDeleteAsksThenDeletes() throws Exception {
        File a = png("a.png");
        png("b.png");
        // A non-PNG file in the folder must not appear, which leaves two cells.
        new File(a.getParent(), "c.txt").createNewFile();
        GalleryViewActivity g = Robolectric.buildActivity(GalleryViewActivity.class).setup().get();
        GridView grid = grid(g, R.id.card_recycler_view);
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(0).performClick();
        // On this screen a plain tap toggles the selection: two taps leave the item unselected,
        // and the third selects it.
        grid.getChildAt(0).performClick();
        assertFalse(g.items.get(0).isSelected());
        grid.getChildAt(0).performClick();
        File f = new File(g.items.get(0).getPath());
        g.findViewById(R.id.delete_button).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(f.exists());
        click(d, AlertDialog.BUTTON_POSITIVE);
        assertFalse(f.exists());
        assertEquals(1, grid(g, R.id.card_recycler_view).getChildCount());
    }

    @Test
    public void drawingsViewBackClearsSelectionThenLeaves() throws Exception {
        png("a.png");
        GalleryViewActivity g = Robolectric.buildActivity(GalleryViewActivity.class).setup().get();
        grid(g, R.id.card_recycler_view).getChildAt(0).performClick();
        g.onBackPressed();
        // The first back only clears the selection and keeps the screen open; the second back
        // finishes it.
        assertFalse(g.isFinishing());
        assertEquals(1f, grid(g, R.id.card_recycler_view).getChildAt(0).getAlpha(), 0);
        g.onBackPressed();
        assertTrue(g.isFinishing());
    }
}
