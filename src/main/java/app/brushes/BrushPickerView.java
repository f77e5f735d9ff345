/*
 * A bottom-anchored dialog for choosing a brush and its size for a DrawingView. onCreate first
 * fixes the window: white background, full width, content height, raised above the bottom edge by
 * the toolbar height plus 10. It then restores the saved brush color, selected brush index and
 * size from the "MyAppPreferences" store. It highlights the saved brush's icon and gives every
 * icon in BrushOptions.all a click listener that carries its list index.
 */
package app.brushes;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import brushes.BrushSettings;

import colors.ColorChangeListener;

import com.welberel.drawingview.BrushView;
import com.welberel.magicslate.pro.MainActivity;
import com.welberel.magicslate.pro.R;

import data.BrushOptions;

import drawingview.DrawingView;

import items.BrushOption;

import java.util.List;

import listeners.SeekBarListener;

public final class BrushPickerView extends Dialog {
    public final DrawingView drawingView;

    /**
     * Assigned in onCreate to the icon of the saved brush, so it is null until the dialog is
     * created.
     */
    public ImageView selectedIcon;

    public final MainActivity activity;

    public BrushPickerView(@NonNull MainActivity context, DrawingView drawingView, MainActivity host) {
        super(context);
        this.drawingView = drawingView;
        this.activity = host;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brush_picker_dialog);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // Read when the dialog is created; if the toolbar has not been laid out yet its height
            // is 0 and the offset is just 10.
            int toolbarHeight = activity.findViewById(R.id.toolbar).getHeight();
            layoutParams.y = toolbarHeight + 10;

            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
        }

        BrushView brushView = findViewById(R.id.brushView);
        brushView.setDrawingView(drawingView);

        BrushSettings brushSettings = drawingView.getBrushSettings();
        SharedPreferences preferences_ = getContext().getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
        // Falls back to opaque black when no color was saved, and pushes the value into the
        // drawing view's settings so strokes use it before any new pick.
        int color = preferences_.getInt("drawing_brush_color", 0xFF000000);
        brushSettings.setColor(color);

        SharedPreferences preferences2 = getContext().getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
        // Defaults to index 1 and is used directly as a position in BrushOptions.all, so a stored
        // value outside the list's range throws on the next line.
        int selectedBrushPos = preferences2.getInt("current_brush", 1);

        ImageView icon = selectedIcon = (ImageView) findViewById(BrushOptions.all.get(selectedBrushPos).viewId);
        icon.setBackgroundColor(getContext().getColor(R.color.blue100));


        AppCompatSeekBar brushSizeBar = findViewById(R.id.brush_size_bar);
        SharedPreferences preferences3 = getContext().getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
        int brushSize = preferences3.getInt("brush_size", 2);
        // Restores the saved size, defaulting to 2 when none is stored.
        brushSizeBar.setProgress(brushSize);
        brushSizeBar.setOnSeekBarChangeListener(new SeekBarListener(2, new ColorChangeListener(this)));

        List<BrushOption> brushOptions = BrushOptions.all;
        int i = 0;

        // i counts in step with the list, so each listener gets the same index space that
        // "current_brush" is read from.
        for(BrushOption brushOption : brushOptions) {
            ImageView brushIcon = findViewById(brushOption.viewId);
            brushIcon.setOnClickListener(new BrushClickListener(this, i));

            i++;
        }

        findViewById(R.id.close).setOnClickListener(v -> dismiss());

    }
}
