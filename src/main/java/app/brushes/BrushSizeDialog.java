/*
 * A bottom-anchored dialog that edits brush size and color together, built entirely in the
 * constructor rather than in onCreate. It reads "brush_size" and "drawing_brush_color" from the
 * "MyAppPreferences" store and shows the size as text and on a seek bar. It seeds a color picker
 * with the saved color. The seek bar and the picker each get a listener that is handed this
 * dialog. The window gets the same white, full-width placement above the toolbar-height offset
 * that BrushPickerView uses.
 */
package app.brushes;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import colors.ColorChangeListener;

import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.welberel.drawingview.BrushView;
import com.welberel.magicslate.pro.MainActivity;
import com.welberel.magicslate.pro.R;

import compat.SeekBarApi26;

import drawingview.DrawingView;

import listeners.SeekBarListener;

public final class BrushSizeDialog extends Dialog {
    public final DrawingView drawingView;

    public BrushSizeDialog(@NonNull MainActivity context, DrawingView drawingView, MainActivity host) {
        super(context);

        this.drawingView = drawingView;

        setContentView(R.layout.brush_size_dialog);

        findViewById(R.id.close).setOnClickListener(v -> dismiss());

        TextView brushSizeText = findViewById(R.id.brush_size_txt);
        SharedPreferences preferences = getContext().getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
        int brushSize = preferences.getInt("brush_size", 2);
        // A stored size of 0 is shown as 1, so saved 0 displays "1" while saved 7 displays "7".
        if (brushSize == 0) {
            brushSize = 1;
        }
        brushSizeText.setText(String.valueOf(brushSize));

        BrushView brushView = findViewById(R.id.brushView);
        brushView.setDrawingView(drawingView);

        SeekBar brushSizeBar = findViewById(R.id.brush_size_bar);
        SharedPreferences preferences2 = getContext().getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
        int savedSizeProgress = preferences2.getInt("brush_size", 2);
        // The same zero-to-one rule is applied to the bar, so the text and the bar start in
        // agreement.
        brushSizeBar.setProgress(savedSizeProgress != 0 ? savedSizeProgress : 1);
        brushSizeBar.setMax(100);

        // Extra seek bar setup only available from API 26
        if (Build.VERSION.SDK_INT >= 26) {
            SeekBarApi26.configure(brushSizeBar);
        }

        final byte value = 1;
        brushSizeBar.setOnSeekBarChangeListener(new SeekBarListener(value, this));


        ColorPickerView colorPickerView = findViewById(R.id.colorPickerView);
        SharedPreferences preferences_ = getContext().getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
        // Defaults to opaque black when no color has been saved, matching BrushPickerView.
        int color = preferences_.getInt("drawing_brush_color", 0xFF000000);
        colorPickerView.setColor(color);
        colorPickerView.setOnColorChangedListener(new ColorChangeListener(this));

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // Uses the host activity, not the context argument, to find the toolbar; a toolbar not
            // yet laid out gives an offset of 10.
            int toolbarHeight = host.findViewById(R.id.toolbar).getHeight();
            layoutParams.y = toolbarHeight + 10;

            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
