// Stand-in for the host's launch hook, called from an activity's onCreate
package app.launch.hooks;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityCreateHook {
    /** The last activity that reported its creation. */
    public static WeakReference<Activity> lastCreated;

    public static void onCreate(Activity activity) {
        lastCreated = new WeakReference<>(activity);
    }
}
