/*
 * Supplier that looks up one view of the main activity per call, the view being chosen by the
 * index fixed at construction. Indices 0 to 11 and 14 give buttons as ImageButton, 12 the colour
 * preview as a plain View, 13 the colour picker container as a FrameLayout, 15 the top toolbar,
 * and 16 or any larger or negative index the bottom toolbar. Each call repeats findViewById, so it
 * returns null until the activity's layout holding these ids has been set.
 */
package app.drawing;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.welberel.magicslate.pro.MainActivity;
import com.welberel.magicslate.pro.R;

import kotlin.jvm.functions.Function0;

public final class MainViewSupplier implements Function0<Object> {
    /**
     * Changing an existing number changes which view every supplier built with it returns.
     */
    public final int index;
    public final MainActivity activity;

    public MainViewSupplier(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int id;
        switch (this.index) {
            case 0:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(R.id.slate_redo);
            case 1:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(R.id.btn_color);
            case 2:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(R.id.btn_fill);
            case 3:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(R.id.btn_brush);
            case 4:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(R.id.btn_backgroundViewer);
            case 5:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(R.id.btn_zoomFit);
            case 6:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(R.id.btn_share);
            case 7:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(R.id.slate_clear);
            case 8:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(R.id.slate_save);
            case 9:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(R.id.slate_undo);
            case 10:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(R.id.btn_gallery);
            case 11:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(R.id.btn_random);
            case 12:
                id = MainActivity.DEFAULT_ZERO;
                // The view is returned without a cast, so the colour preview may be any View
                // subclass.
                return activity.findViewById(R.id.color_preview);
            case 13:
                id = MainActivity.DEFAULT_ZERO;
                // The result is cast to FrameLayout, so the layout must declare this id on a
                // FrameLayout or a subclass, otherwise a ClassCastException is thrown.
                return (FrameLayout) activity.findViewById(R.id.btn_colorPicker);
            case 14:
                id = MainActivity.DEFAULT_ZERO;
                return (ImageButton) activity.findViewById(R.id.btn_toggleColorPicker);
            case 15:
                id = MainActivity.DEFAULT_ZERO;
                return (LinearLayout) activity.findViewById(R.id.top_toolbar);
            // Index 16 lands here, as does any value outside 0 to 15, for example -1.
            default:
                id = MainActivity.DEFAULT_ZERO;
                return (LinearLayout) activity.findViewById(R.id.bottom_toolbar);
        }
    }
}
