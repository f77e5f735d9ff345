// Stand-in for AndroidX ActivityResultContracts.StartActivityForResult (minified C_2, kind 2)
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

/** Only kind 2 is used: the input Intent is started as is and the result comes back whole. */
public final class C_2 {
    public final int a;

    public C_2(int kind) {
        this.a = kind;
    }

    public Intent createIntent(Context context, Object input) {
        return (Intent) input;
    }

    public ActivityResult parseResult(int resultCode, Intent data) {
        return new ActivityResult(resultCode, data);
    }
}
