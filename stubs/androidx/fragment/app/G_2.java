// Stand-in for AndroidX FragmentManager (minified G_2)
package androidx.fragment.app;

import android.app.Activity;

import java.util.LinkedHashMap;

/** Holds the host activity and the dialog fragments committed to it, by tag. */
public final class G_2 {
    public final Activity activity;
    public final LinkedHashMap<String, k1.m_2> fragments = new LinkedHashMap<>();

    public G_2(Activity activity) {
        this.activity = activity;
    }

    public k1.m_2 findFragmentByTag(String tag) {
        return fragments.get(tag);
    }
}
