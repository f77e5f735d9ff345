package helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide helpers: the shared preference file and the coroutine result check.
 */
public final class AppHelper {
    private AppHelper() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
    }

    /** Rethrows the failure carried by a resumed coroutine value, if any. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
