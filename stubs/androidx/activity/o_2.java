// Stand-in for AndroidX EdgeToEdge.enable (minified o_2)
package androidx.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

public final class o_2 {
    /** Lays the content out behind transparent system bars. */
    public static void a(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        window.setStatusBarColor(Color.TRANSPARENT);
        // Always transparent here; AndroidX's default keeps a navigation-bar scrim or enforced
        // contrast.
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
