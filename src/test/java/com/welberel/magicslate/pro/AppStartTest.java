/*
 * Robolectric test of the launch path. The launcher intent starts the splash, which finishes,
 * records one launch and starts MainActivity. That activity is then built from the intent the
 * splash started and checked for a drawing bitmap, and its whole window is rendered to a PNG file.
 */
package com.welberel.magicslate.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import helpers.AppHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: the launcher opens the splash, which counts the launch and hands on to the slate. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void splashOpensTheSlateAndSavesAScreenshot() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        assertTrue(splash.isFinishing());
        // Each test starts with empty preferences, so one launch gives a count of 1.
        assertEquals(1, AppHelper.getPreferences(splash).getInt("rate_launch_count", 0));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Runs the work the activity posted to the main looper, so the bitmap exists before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();
        assertNotNull(main.drawingView.drawingBitmap);

        View root = main.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory, and mkdirs creates any missing folders
        // first.
        File out = new File("target/screens/main.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        // A non-empty file shows that the compress call wrote image data.
        assertTrue(out.length() > 0);
    }
}
