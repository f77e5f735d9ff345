/*
 * Base activity that, after the normal creation step, picks a window insets controller for the
 * running Android API level, wraps the decor view, and calls m0 and l0 on the controller with
 * true.
 */
package app.drawing;

import activities.CompatActivity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.bumptech.glide.d_2;

import insets.Api26InsetsController;
import insets.Api30InsetsController;
import insets.Api35InsetsController;
import insets.LegacyInsetsController;

import views.ViewWrapper;

public abstract class EdgeToEdgeActivity extends CompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        ViewWrapper viewWrapper = new ViewWrapper(decorView, 11);
        int i3 = Build.VERSION.SDK_INT;
        // The ranges are: below 26 the legacy controller, 26 to 29 Api26, 30 to 34 Api30, and 35
        // and up Api35. For example, SDK 33 gets the Api30 controller.
        d_2 controller = i3 < 30 ? i3 < 26 ? new LegacyInsetsController(window, viewWrapper) : new Api26InsetsController(window, viewWrapper) : i3 >= 35 ? new Api35InsetsController(window, viewWrapper) : new Api30InsetsController(window, viewWrapper);
        controller.m0(true);
        controller.l0(true);
    }
}
