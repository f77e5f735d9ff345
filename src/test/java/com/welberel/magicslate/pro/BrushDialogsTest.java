/*
 * Robolectric tests of the brush dialogs, run against the shared preference file. Each test seeds
 * preferences with a synchronous commit, starts MainActivity, opens a dialog from a toolbar button
 * and drives it with synthetic touches and clicks. The checks cover the highlighted brush, the
 * size bar and the brush colour with its preview, and the background picker's result.
 */
package com.welberel.magicslate.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import brushes.BrushSettings;

import com.jaredrummler.android.colorpicker.ColorPickerView;

import helpers.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The brush picker, the brush colour/size dialog and the background colour picker. */
@RunWith(RobolectricTestRunner.class)
public class BrushDialogsTest {
    private static final int GREEN = 0xFF4CAF50;

    private static SharedPreferences prefs() {
        return AppHelper.getPreferences(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup runs the activity up to resumed, and the extra idle lets posted work finish before the
     * test reads views.
     */
    private static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    private static Dialog open(MainActivity a, int button) {
        a.findViewById(button).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sends a down and then an up at the same point. For example, fx 0.6 on a 500 px wide bar puts
     * both events at x 300.
     */
    private static void touch(View v, float fx, float fy) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, v.getWidth() * fx, v.getHeight() * fy, 0));
        }
        idle();
    }

    /**
     * This only works when the view's background is a plain ColorDrawable; any other drawable
     * throws a ClassCastException.
     */
    private static int bg(Dialog d, int id) {
        return ((ColorDrawable) d.findViewById(id).getBackground()).getColor();
    }

    /** Moves the size bar: brush_size and the brush size follow its percent. */
    private static int slide(Dialog d, BrushSettings s) {
        SeekBar bar = d.findViewById(R.id.brush_size_bar);
        touch(bar, 0.6f, 0.5f);
        int p = bar.getProgress();
        // The tests start the bar at 30 or at 1, so a progress above 30 proves the touch moved the
        // bar.
        assertTrue(p > 30);
        assertEquals(p, prefs().getInt("brush_size", -1));
        // The size is the progress as a fraction, so a progress of 60 gives 0.6.
        assertEquals(p / 100f, s.brush.size, 1e-6);
        return p;
    }

    private static void close(Dialog d) {
        d.findViewById(R.id.close).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void brushPickerSelectsBrushAndSizeThatANewStartKeeps() {
        // commit writes synchronously, so the activity started next reads these values.
        prefs().edit().putInt("current_brush", 3).putInt("brush_size", 30)
                .putInt("drawing_brush_color", GREEN).commit();
        MainActivity a = start();
        Dialog d = open(a, R.id.btn_brush);
        // With current_brush 3 stored, the marker icon carries the highlight colour.
        assertEquals(a.getColor(R.color.blue100), bg(d, R.id.brush_marker));
        assertEquals(30, ((SeekBar) d.findViewById(R.id.brush_size_bar)).getProgress());

        d.findViewById(R.id.brush_calligraphy).performClick();
        BrushSettings s = a.drawingView.getBrushSettings();
        assertEquals(2, prefs().getInt("current_brush", -1));
        assertSame(s.brushes.getBrush(2), s.brush);
        assertTrue(s.brush.image.sameAs(BitmapFactory.decodeResource(a.getResources(), R.drawable.brush_calligraphy)));
        // The stored brush_size of 30 carries over to the newly chosen brush as 0.3.
        assertEquals(0.3f, s.brush.size, 1e-6);
        assertEquals(GREEN, s.brush.color);
        assertEquals(a.getColor(R.color.panel_transparent), bg(d, R.id.brush_marker));
        assertEquals(a.getColor(R.color.selected_brush_background), bg(d, R.id.brush_calligraphy));

        int p = slide(d, s);
        close(d);

        // A fresh activity reads the same preferences, so brush 2, the slid size and the colour
        // are all restored.
        BrushSettings t = start().drawingView.getBrushSettings();
        assertSame(t.brushes.getBrush(2), t.brush);
        assertEquals(p / 100f, t.brush.size, 1e-6);
        assertEquals(GREEN, t.brush.color);
    }

    @Test
    public void colorDialogSetsBrushColorAndSize() {
        prefs().edit().putInt("drawing_brush_color", GREEN).putInt("brush_size", 0).commit();
        MainActivity a = start();
        Dialog d = open(a, R.id.btn_color);
        BrushSettings s = a.drawingView.getBrushSettings();
        ColorPickerView picker = d.findViewById(R.id.colorPickerView);
        assertEquals(GREEN, picker.getColor());
        touch(picker, 0.2f, 0.2f);
        int c = picker.getColor();
        assertNotEquals(GREEN, c);
        assertEquals(c, prefs().getInt("drawing_brush_color", 0));
        assertEquals(c, s.brush.color);

        TextView label = d.findViewById(R.id.brush_size_txt);
        // brush_size was stored as 0, yet the bar and its label start at 1.
        assertEquals(1, ((SeekBar) d.findViewById(R.id.brush_size_bar)).getProgress());
        assertEquals("1", label.getText().toString());
        int p = slide(d, s);
        assertEquals(String.valueOf(p), label.getText().toString());
        View preview = d.findViewById(R.id.brushView);
        Bitmap shot = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(shot));
        // The preview is drawn into a bitmap, and its centre pixel must be the picked colour.
        assertEquals(c, shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2));
        close(d);
    }

    @Test
    public void backgroundPickerResult400ChangesBackground() {
        prefs().edit().putInt("drawing_background_color", GREEN).commit();
        MainActivity a = start();
        a.findViewById(R.id.btn_colorPicker).performClick();
        idle();
        // The picker fragment is looked up by its tag and must open on the stored background
        // colour.
        k1.m_2 f = ((androidx.fragment.app.s_2) a.y.g).o.findFragmentByTag("color-picker-dialog");
        assertEquals(GREEN, f.pickerView.getColor());

        a.f(1, 0xFFFF0000);
        // Nothing has been drawn, so pixel (1,1) of the export is the background colour.
        assertEquals(GREEN, a.drawingView.exportDrawing().getPixel(1, 1));
        assertEquals(GREEN, prefs().getInt("drawing_background_color", 0));

        touch(f.pickerView, 0.3f, 0.6f);
        int c = f.pickerView.getColor();
        assertNotEquals(GREEN, c);
        // The positive button applies the picked colour to the slate, the preference and the
        // swatch.
        f.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(c, a.drawingView.exportDrawing().getPixel(1, 1));
        assertEquals(c, prefs().getInt("drawing_background_color", 0));
        GradientDrawable swatch = (GradientDrawable) a.findViewById(R.id.color_preview).getBackground();
        assertEquals(c, swatch.getColor().getDefaultColor());
    }
}
