/*
 * Robolectric tests of images leaving the slate through save and share, and entering it through
 * the system picker, start intents and the autosave. Each step that starts the activity's
 * background work is followed by settle. settle polls a Job until it has no children left. Saved
 * entries are read back from the media store and compared pixel by pixel with the drawing.
 */
package com.welberel.magicslate.pro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.lifecycle.H_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Images out (save, share) and in (picker, start intents, autosave). */
@RunWith(RobolectricTestRunner.class)
public class ImagesInOutTest {
    private static final Uri MEDIA = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private final Application app = RuntimeEnvironment.getApplication();

    private static MainActivity start(Intent i) throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        settle(a);
        return a;
    }

    /** Waits until the activity's coroutines are done. */
    private static void settle(MainActivity a) throws Exception {
        // The children of this Job are the activity's unfinished coroutines, and finished ones
        // drop out of the sequence.
        Job job = JobKt.getJob(H_2.b(a).getCoroutineContext());
        shadowOf(getMainLooper()).idle();
        // Runs at most 300 rounds of 10 ms, about 3 seconds, idling the main looper each round so
        // continuations posted there can run. On timeout it returns silently, and the later
        // asserts fail instead.
        for (int i = 0; i < 300 && SequencesKt.any(job.getChildren()); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** A red dot on a green background. */
    private static MainActivity drawn() throws Exception {
        MainActivity a = start(new Intent());
        a.f(400, Color.GREEN);
        // Writes a red pixel straight into the drawing bitmap at (1,1), over the green background.
        a.drawingView.drawingBitmap.setPixel(1, 1, Color.RED);
        return a;
    }

    /** The gallery entry at u: a PNG of the drawing with its background, in the app's folder. */
    private void checkSaved(MainActivity a, Uri u) throws Exception {
        ContentValues v = new ContentValues();
        // The first row of the query is copied into v so its columns can be read by name.
        try (Cursor c = app.getContentResolver().query(u, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            DatabaseUtils.cursorRowToContentValues(c, v);
        }
        assertEquals("Pictures/MagicSlatePro", v.getAsString("relative_path"));
        assertEquals("image/png", v.getAsString("mime_type"));
        // The name is NG, eight digits, a dash, six digits and .png.
        assertTrue(v.getAsString("_display_name").matches("NG\\d{8}-\\d{6}\\.png"));
        Bitmap b;
        try (InputStream in = app.getContentResolver().openInputStream(u)) {
            b = BitmapFactory.decodeStream(in);
        }
        assertEquals(a.drawingView.drawingBitmap.getWidth(), b.getWidth());
        assertEquals(Color.RED, b.getPixel(1, 1));
        // Green at (3,3) shows that the saved PNG includes the background, not just the strokes.
        assertEquals(Color.GREEN, b.getPixel(3, 3));
    }

    private Uri png(File f, int color) throws Exception {
        // The image is 7 by 5 pixels, so a width of 7 later identifies it as the loaded image.
        Bitmap b = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return Uri.fromFile(f);
    }

    private Uri png(int color) throws Exception {
        // The file is named after the colour's int value. Color.RED is -65536, so its file becomes
        // -65536.png.
        return png(new File(app.getFilesDir(), color + ".png"), color);
    }

    private static void shows(MainActivity a, int color) {
        Bitmap b = a.drawingView.drawingBitmap;
        assertEquals(7, b.getWidth());
        // (3,2) is the centre pixel of a 7 by 5 image.
        assertEquals(color, b.getPixel(3, 2));
    }

    @Test
    public void saveWritesPngToGalleryAndToastsOnlyWhenWritten() throws Exception {
        MainActivity a = drawn();
        // The first save is expected to use media row 1 and the second row 2. Opening row 1 for
        // writing throws, so that save writes nothing and shows no toast.
        shadowOf(app.getContentResolver()).registerOutputStreamSupplier(Uri.withAppendedPath(MEDIA, "1"), () -> {
            throw new SecurityException();
        });
        View save = a.findViewById(R.id.slate_save);
        save.performClick();
        settle(a);
        assertNull(ShadowToast.getTextOfLatestToast());
        save.performClick();
        settle(a);
        assertEquals(a.getString(R.string.saved_to_gallery), ShadowToast.getTextOfLatestToast());
        checkSaved(a, Uri.withAppendedPath(MEDIA, "2"));
    }

    @Test
    public void shareSavesToGalleryAndOffersIt() throws Exception {
        MainActivity a = drawn();
        a.findViewById(R.id.btn_share).performClick();
        settle(a);
        Intent c = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, s.getAction());
        assertEquals("image/png", s.getType());
        // The shared stream is a media store entry, checked exactly like a saved one.
        checkSaved(a, s.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    @Test
    public void galleryPickShowsImageAndCancelChangesNothing() throws Exception {
        ComponentName picker = new ComponentName("p", "p.Pick");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter f = new IntentFilter(Intent.ACTION_GET_CONTENT);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addCategory(Intent.CATEGORY_OPENABLE);
        f.addDataType("image/*");
        // Registers an activity that accepts GET_CONTENT for images, so the picker intent has a
        // target.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, f);
        MainActivity a = start(new Intent());
        Bitmap before = a.drawingView.drawingBitmap;
        View g = a.findViewById(R.id.btn_gallery);
        g.performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, new Intent().setData(png(Color.RED)));
        settle(a);
        // A cancelled result keeps the very same bitmap object, even when it carries an image.
        assertSame(before, a.drawingView.drawingBitmap);
        g.performClick();
        pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png(Color.RED)));
        settle(a);
        shows(a, Color.RED);
    }

    @Test
    public void startShowsImageUriSharedImageElseAutosave() throws Exception {
        File dir = new File(app.getCacheDir(), "images");
        dir.mkdirs();
        png(new File(dir, "tmp.png"), Color.BLUE);
        // The file images/tmp.png in the cache folder is read as the autosave when the intent
        // carries no image.
        shows(start(new Intent()), Color.BLUE);
        // An ImageUri that cannot be read falls back to the autosave.
        shows(start(new Intent().putExtra("ImageUri", Uri.fromFile(new File(dir, "gone.png")).toString())), Color.BLUE);
        shows(start(new Intent().putExtra("ImageUri", png(Color.RED).toString())), Color.RED);
        // An image shared through ACTION_SEND is shown from its EXTRA_STREAM uri.
        shows(start(new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, png(Color.GREEN))), Color.GREEN);
    }
}
