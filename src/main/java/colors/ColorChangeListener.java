/*
 * Receives each colour change from a picker, stores it as a preference and pushes it into the
 * brush settings of the DrawingView held by the hosting dialog, so the new colour applies to the
 * next stroke or fill.
 */
package colors;

import android.app.Dialog;

import app.brushes.BrushPickerView;
import app.brushes.BrushSizeDialog;
import app.brushes.PreferencesKt;

import com.jaredrummler.android.colorpicker.ColorPickerView;

import drawingview.DrawingView;

/**
 * Brush colour picked in a brush dialog: saves "drawing_brush_color" and sets it on the brush.
 */
public final class ColorChangeListener implements ColorPickerView.OnColorChangedListener {
    public final Dialog dialog;

    public ColorChangeListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onColorChanged(int color) {
        PreferencesKt.saveInt(dialog.getContext(), "drawing_brush_color", color);
        // The dialog has to be a BrushSizeDialog or a BrushPickerView; any other Dialog fails this
        // cast with a ClassCastException.
        DrawingView drawingView = dialog instanceof BrushSizeDialog
                ? ((BrushSizeDialog) dialog).drawingView : ((BrushPickerView) dialog).drawingView;
        // setColor also updates the active brush and redraws the preview if one is attached, so
        // the change shows while the dialog is still open.
        drawingView.getBrushSettings().setColor(color);
    }
}
