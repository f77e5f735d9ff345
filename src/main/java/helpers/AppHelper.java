/*
 * Opens one private SharedPreferences file by a fixed name, so every call reaches the same stored
 * settings.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide helpers: the shared preference file.
 */
public final class AppHelper {
    private AppHelper() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
    }
}
