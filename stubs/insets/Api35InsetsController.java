// Stand-in for AndroidX Core WindowInsetsControllerCompat.Impl35: sets appearance as Impl30 does
package insets;

import android.view.Window;

import views.ViewWrapper;

public class Api35InsetsController extends Api30InsetsController {
    public Api35InsetsController(Window window, ViewWrapper viewWrapper) {
        super(window, viewWrapper);
    }
}
