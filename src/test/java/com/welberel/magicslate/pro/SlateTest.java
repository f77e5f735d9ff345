/*
 * Robolectric tests that drive MainActivity with touch events and button clicks, then read its
 * drawing bitmap pixel by pixel to check strokes, the eraser, undo and redo, clearing, fill,
 * zoom-to-fit and the random brush colour. State passes between activity launches through
 * SharedPreferences and the images/tmp.png file in the cache directory. Some tests write these
 * before start(), so the new activity reads them while it is being set up. After each action
 * idle() runs the main looper's queued work. await polls for results that arrive later, such as
 * the saved file or a loaded image.
 */
package com.welberel.magicslate.pro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import data.BrushOptions;
import drawingview.DrawingView;
import helpers.AppHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SlateTest {
    /**
     * Fully opaque (alpha 0xFF), so a pixel painted with it reads back as exactly this int.
     */
    private static final int C = 0xFF3366CC;

    /**
     * Runs the tasks queued on the main looper, so posted UI work takes effect before the next
     * assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 300 times, 10 ms apart (about 3 s), idling the looper between polls so results
     * posted back from other threads are handled; fails through the final assertTrue if the
     * condition never holds.
     */
    private static void await(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 300 && !c.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(c.getAsBoolean());
    }

    private static SharedPreferences prefs() {
        return AppHelper.getPreferences(RuntimeEnvironment.getApplication());
    }

    private static File tmp() {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "images/tmp.png");
    }

    /**
     * setup() takes the activity through create, start and resume; idle then runs whatever those
     * callbacks posted.
     */
    private static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    /**
     * p holds x,y pairs, one per pointer, and pointer i gets id i; touch(v, MOVE, 100, 100, 250,
     * 100) builds two pointers, and an odd trailing value is dropped by the halving.
     */
    private static void touch(View v, int action, float... p) {
        int n = p.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = p[2 * i];
            pc[i].y = p[2 * i + 1];
        }
        // Down and event time, meta and button state, device, edge flags, source and flags are all
        // 0; x and y precision are 1.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Down, one move at the midpoint, then up; for (40,100) to (240,100) the move lands on
     * (140,100), the pixel the tests sample most.
     */
    private static void stroke(MainActivity a, float x0, float y0, float x1, float y1) {
        touch(a.drawingView, MotionEvent.ACTION_DOWN, x0, y0);
        touch(a.drawingView, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(a.drawingView, MotionEvent.ACTION_UP, x1, y1);
        idle();
    }

    /**
     * Reads the view's backing bitmap in bitmap coordinates, where 0 means fully transparent.
     */
    private static int px(MainActivity a, int x, int y) {
        return a.drawingView.drawingBitmap.getPixel(x, y);
    }

    private static void click(MainActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Throws ClassCastException unless the background is a ColorDrawable.
     */
    private static int bg(MainActivity a, int id) {
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    private static void toast(MainActivity a, int id) {
        assertEquals(a.getString(id), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void strokeDrawsEraserClearsAndAutosaveRestores() throws Exception {
        // Written before start() so the activity picks this colour up when it is created.
        prefs().edit().putInt("drawing_brush_color", C).commit();
        MainActivity a = start();
        stroke(a, 40, 100, 240, 100);
        assertEquals(C, px(a, 140, 100));
        assertEquals(C, px(a, 60, 100));
        // A point 20 px below the line stays transparent, so the stroke must be under 40 px wide.
        assertEquals(0, px(a, 140, 120));
        await(() -> {
            Bitmap b = BitmapFactory.decodeFile(tmp().getPath());
            return b != null && b.getPixel(140, 100) == C;
        });
        int eraser = 0;
        // Looks up the eraser's index in BrushOptions.all by its view id; with no match the index
        // runs past the end and get throws.
        while (BrushOptions.all.get(eraser).viewId != R.id.brush_eraser) {
            eraser++;
        }
        prefs().edit().putInt("current_brush", eraser).commit();
        // The new activity loads the saved image off the main path, hence the await before drawing
        // over it.
        MainActivity b = start();
        await(() -> px(b, 140, 100) == C);
        stroke(b, 40, 100, 240, 100);
        // The eraser writes transparent pixels over the stroke instead of painting colour.
        assertEquals(0, px(b, 140, 100));
        assertEquals(0, px(b, 60, 100));
    }

    @Test
    public void undoRedoAndTheirToasts() {
        MainActivity a = start();
        // Undo with an empty history still shows the undo toast.
        click(a, R.id.slate_undo);
        toast(a, R.string.message_undo_complete);
        stroke(a, 40, 100, 240, 100);
        // Redo with nothing undone still toasts and leaves the stroke in the default opaque black.
        click(a, R.id.slate_redo);
        toast(a, R.string.message_redo_complete);
        assertEquals(0xFF000000, px(a, 140, 100));
        click(a, R.id.slate_undo);
        assertEquals(0, px(a, 140, 100));
        toast(a, R.string.message_undo_complete);
        click(a, R.id.slate_redo);
        assertEquals(0xFF000000, px(a, 140, 100));
        toast(a, R.string.message_redo_complete);
        click(a, R.id.slate_undo);
        // A new stroke after an undo drops the redo history, so the following redo toasts but
        // leaves the first stroke undone.
        stroke(a, 40, 200, 240, 200);
        click(a, R.id.slate_redo);
        assertEquals(0, px(a, 140, 100));
        toast(a, R.string.message_redo_complete);
    }

    @Test
    public void clearAsksAndCanBeUndone() {
        MainActivity a = start();
        stroke(a, 40, 100, 240, 100);
        // Negative keeps the drawing, the first positive clears it, and the second positive on an
        // empty slate still opens the dialog; a single undo afterwards brings the stroke back.
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_POSITIVE}) {
            click(a, R.id.slate_clear);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(d.isShowing());
            d.getButton(button).performClick();
            idle();
            assertFalse(d.isShowing());
            assertEquals(button == AlertDialog.BUTTON_NEGATIVE ? 0xFF000000 : 0, px(a, 140, 100));
        }
        click(a, R.id.slate_undo);
        assertEquals(0xFF000000, px(a, 140, 100));
    }

    @Test
    public void fillFillsTheTouchedRegion() {
        MainActivity a = start();
        int h = a.drawingView.drawingBitmap.getHeight();
        // Running from -10 to h+10 the vertical line crosses the whole bitmap, splitting it into a
        // left and a right region.
        stroke(a, 100, -10, 100, h + 10);
        click(a, R.id.btn_fill);
        assertEquals(a.getColor(R.color.TransparentLight), bg(a, R.id.btn_fill));
        // A tap with no idle() in between: the fill at (50,50) takes effect at once, colouring the
        // left region down to (5,h-5) while (150,50) on the right stays empty.
        touch(a.drawingView, MotionEvent.ACTION_DOWN, 50, 50);
        touch(a.drawingView, MotionEvent.ACTION_UP, 50, 50);
        assertEquals(0xFF000000, px(a, 5, h - 5));
        assertEquals(0, px(a, 150, 50));
        click(a, R.id.btn_fill);
        assertEquals(0, bg(a, R.id.btn_fill));
        // With fill off, a zero-length stroke at (200,50) draws only around that point, so the
        // right region is not filled.
        stroke(a, 200, 50, 200, 50);
        assertEquals(0, px(a, 150, 50));
    }

    @Test
    public void zoomFitCentresALargeBitmap() throws Exception {
        // A transparent 2000x1000 PNG written to the saved-image path before launch becomes the
        // drawing the activity loads.
        tmp().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(tmp())) {
            Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity a = start();
        DrawingView v = a.drawingView;
        await(() -> v.drawingBitmap.getWidth() == 2000);
        touch(v, MotionEvent.ACTION_DOWN, 100, 100);
        // Pointer-down for index 1: the index is shifted into the action bits; the two pointers
        // start 50 px apart and the move spreads them to 150 px, a 3x span, so the scale becomes 3
        // times the starting fit scale.
        touch(v, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 150, 100);
        touch(v, MotionEvent.ACTION_MOVE, 100, 100, 250, 100);
        // The fit scale is the smaller of the two axis ratios; a 480x800 view gives min(0.24, 0.8)
        // = 0.24.
        float s = Math.min(v.getWidth() / 2000f, v.getHeight() / 1000f);
        assertEquals(3 * s, v.scaleFactor, 1e-4);
        click(a, R.id.btn_zoomFit);
        // Zoom-fit is animated; advancing the clock 500 ms lets it finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(s < 1);
        assertEquals(s, v.scaleFactor, 1e-4);
        // Centring leaves equal margins: for a 480x800 view at 0.24, x is (480-480)/2 = 0 and y is
        // (800-240)/2 = 280.
        assertEquals((v.getWidth() - 2000 * s) / 2, v.drawingTranslationX, 0.01);
        assertEquals((v.getHeight() - 1000 * s) / 2, v.drawingTranslationY, 0.01);
    }

    @Test
    public void randomColourPerStrokeAndRestored() {
        MainActivity a = start();
        click(a, R.id.btn_random);
        assertTrue(prefs().getBoolean("random_brush_color", false));
        assertEquals(a.getColor(R.color.TransparentLight), bg(a, R.id.btn_random));
        toast(a, R.string.message_random_brush_color_enabled);
        stroke(a, 40, 100, 240, 100);
        stroke(a, 40, 200, 240, 200);
        // Each stroke takes a new random colour, so the two lines differ; neither is black and the
        // alpha byte is 0xFF.
        int c = px(a, 140, 100);
        assertNotEquals(c, px(a, 140, 200));
        assertNotEquals(0xFF000000, c);
        assertEquals(0xFF, c >>> 24);
        // The flag stored in preferences comes back on a fresh launch, with the button highlighted
        // and strokes still random.
        MainActivity b = start();
        assertEquals(b.getColor(R.color.TransparentLight), bg(b, R.id.btn_random));
        stroke(b, 40, 300, 240, 300);
        assertNotEquals(0xFF000000, px(b, 140, 300));
        // Turning random colour off shows no toast, so the toast count stays the same.
        int toasts = ShadowToast.shownToastCount();
        click(b, R.id.btn_random);
        assertFalse(prefs().getBoolean("random_brush_color", true));
        assertEquals(0, bg(b, R.id.btn_random));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
