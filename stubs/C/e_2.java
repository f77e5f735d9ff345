// Stand-in for AndroidX Core ContextCompat/ActivityCompat permission calls (minified)
package C;

import android.app.Activity;
import android.content.Context;

public final class e_2 {
    /** checkSelfPermission: PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** requestPermissions: the answer comes to the activity's onRequestPermissionsResult. */
    public static void h(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
