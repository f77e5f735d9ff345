// Stand-in for AndroidX Core WindowInsetsControllerCompat.Impl30: the framework WindowInsetsController
package insets;

import android.view.Window;
import android.view.WindowInsetsController;

import com.bumptech.glide.d_2;

import views.ViewWrapper;

public class Api30InsetsController extends d_2 {
    protected final Window window;

    /**
     * The ViewWrapper is ignored here, whereas AndroidX Impl30 keeps its argument for soft
     * keyboard control.
     */
    public Api30InsetsController(Window window, ViewWrapper viewWrapper) {
        this.window = window;
    }

    private void setAppearance(boolean light, int appearance) {
        window.getInsetsController().setSystemBarsAppearance(light ? appearance : 0, appearance);
    }

    @Override
    public void m0(boolean light) {
        setAppearance(light, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    @Override
    public void l0(boolean light) {
        setAppearance(light, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
