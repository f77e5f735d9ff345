// Stand-in for AndroidX FragmentActivity.HostCallbacks (minified s_2)
package androidx.fragment.app;

import android.app.Activity;

public final class s_2 {
    public final G_2 o;

    public s_2(Activity activity) {
        this.o = new G_2(activity);
    }
}
