// Stand-in for the colour picker library's ColorPickerDialog fragment (minified k1.m_2)
package k1;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.jaredrummler.android.colorpicker.ColorPickerView;

/**
 * Shows an AlertDialog holding the library's ColorPickerView, seeded from the arguments; its
 * positive button reports (id, colour) to the activity's n_2.f.
 */
public final class m_2 {
    public static final int[] H0 = {0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3,
            0xFF009688, 0xFF4CAF50, 0xFFFFEB3B, 0xFFFF9800, 0xFF795548, 0xFF9E9E9E, 0xFF000000};
    public boolean l0;
    public boolean m0;
    public Bundle arguments;
    public ColorPickerView pickerView;
    public AlertDialog dialog;

    public void H(Bundle bundle) {
        this.arguments = bundle;
    }

    public void show(Activity activity) {
        Bundle bundle = arguments;
        // Only the custom picker is built; the library's presets palette and dialog type are
        // ignored.
        pickerView = new ColorPickerView(activity);
        pickerView.setAlphaSliderVisible(bundle.getBoolean("alpha"));
        pickerView.setColor(bundle.getInt("color"), true);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(bundle.getInt("dialogTitle"))
                .setView(pickerView)
                .setPositiveButton(bundle.getInt("selectedButtonText"),
                        (d, which) -> ((n_2) activity).f(bundle.getInt("id"), pickerView.getColor()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnDismissListener(d -> l0 = true);
        dialog.show();
    }
}
