// Stand-in for AndroidX Core WindowInsetsControllerCompat.Impl26: adds the light navigation bar flag
package insets;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import views.ViewWrapper;

public class Api26InsetsController extends LegacyInsetsController {
    public Api26InsetsController(Window window, ViewWrapper viewWrapper) {
        super(window, viewWrapper);
    }

    @Override
    public void l0(boolean light) {
        setLight(light, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
}
