package compat;

import android.content.Intent;
import android.net.Uri;

/** API 33+ only: the typed extra lookup. */
public final class IntentHelper {
    private IntentHelper() {
    }

    public static Uri getStreamExtra(Intent intent) {
        // This overload exists only from API 33; the caller must check the version before using
        // it.
        return intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
    }
}
