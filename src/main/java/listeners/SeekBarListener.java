package listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import app.brushes.BrushPickerView;
import app.brushes.BrushSizeDialog;
import app.brushes.PreferencesKt;

import colors.ColorChangeListener;

import com.welberel.magicslate.pro.R;

import drawingview.DrawingView;

/**
 * Brush size bar: saves "brush_size" and sets the size (progress percent). Mode 1: target is a
 * BrushSizeDialog, whose label shows the value; mode 2: target is a ColorChangeListener of a
 * BrushPickerView.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final Object target;

    public SeekBarListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Saves on every change, even when fromUser is false, so setting the bar's progress in
        // code also stores it.
        PreferencesKt.saveInt(seekBar.getContext(), "brush_size", progress);
        DrawingView drawingView;
        if (mode == 1) {
            BrushSizeDialog dialog = (BrushSizeDialog) target;
            ((TextView) dialog.findViewById(R.id.brush_size_txt)).setText(String.valueOf(progress));
            drawingView = dialog.drawingView;
        } else {
            // Any mode other than 1 comes here. target must then be a ColorChangeListener whose
            // dialog is a BrushPickerView, else the casts throw.
            drawingView = ((BrushPickerView) ((ColorChangeListener) target).dialog).drawingView;
        }
        // Progress is a percent: 30 gives a size of 0.3.
        drawingView.getBrushSettings().setSize(progress / 100f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
