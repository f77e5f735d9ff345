// Stand-in for AndroidX Core SoftwareKeyboardControllerCompat (renamed): holds the window's view
package views;

import android.view.View;

public final class ViewWrapper {
    public final View view;

    public ViewWrapper(View view, int flags) {
        this.view = view;
    }
}
