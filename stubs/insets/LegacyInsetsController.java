// Stand-in for AndroidX Core WindowInsetsControllerCompat.Impl20/Impl23: system UI flags
package insets;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.d_2;

import views.ViewWrapper;

public class LegacyInsetsController extends d_2 {
    protected final Window window;
    protected final View view;

    public LegacyInsetsController(Window window, ViewWrapper viewWrapper) {
        this.window = window;
        this.view = viewWrapper.view;
    }

    protected final void setLight(boolean light, int uiFlag, int translucentFlag) {
        int flags = view.getSystemUiVisibility();
        if (light) {
            window.clearFlags(translucentFlag);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            view.setSystemUiVisibility(flags | uiFlag);
        } else {
            view.setSystemUiVisibility(flags & ~uiFlag);
        }
    }

    @Override
    public void m0(boolean light) {
        // Light status bars exist from API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            setLight(light, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void l0(boolean light) {
        // Light navigation bars exist from API 26 (Api26InsetsController).
    }
}
