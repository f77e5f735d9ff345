// Stand-in for AndroidX ActivityResultRegistry of ComponentActivity (minified k_2)
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.C_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * b: key -> request code, c: key -> b.e_2 lifecycle container, d: launched keys. A result goes to
 * the key's hooked callback (hooked while the owner is STARTED); otherwise it waits until hooked.
 */
public final class k_2 {
    public final LinkedHashMap b = new LinkedHashMap();
    public final LinkedHashMap c = new LinkedHashMap();
    public final ArrayList d = new ArrayList();
    private final Activity activity;
    private final HashMap<Integer, String> requestCodeToKey = new HashMap<>();
    private final HashMap<String, Hooked> callbacks = new HashMap<>();
    private final HashMap<String, ActivityResult> pendingResults = new HashMap<>();
    /**
     * Codes count up from 0x10000 here. AndroidX picks random codes at or above it.
     */
    private int nextRequestCode = 0x10000;

    public k_2(Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public void d(String key) {
        if (b.containsKey(key)) {
            return;
        }
        int requestCode = nextRequestCode++;
        b.put(key, requestCode);
        requestCodeToKey.put(requestCode, key);
    }

    public void b(int requestCode, C_2 contract, Object input) {
        activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
    }

    /** Hooks the key's callback and hands it any result that arrived meanwhile. */
    public void hook(String key, ActivityResultCallback callback, C_2 contract) {
        callbacks.put(key, new Hooked(callback, contract));
        ActivityResult pending = pendingResults.remove(key);
        if (pending != null) {
            deliver(key, pending.getResultCode(), pending.getData());
        }
    }

    public void unhook(String key) {
        callbacks.remove(key);
    }

    /** Returns false when the request code is not one of this registry's. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = requestCodeToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        if (callbacks.containsKey(key) && d.contains(key)) {
            deliver(key, resultCode, data);
        } else {
            pendingResults.put(key, new ActivityResult(resultCode, data));
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private void deliver(String key, int resultCode, Intent data) {
        d.remove(key);
        Hooked hooked = callbacks.get(key);
        hooked.callback.onActivityResult(hooked.contract.parseResult(resultCode, data));
    }

    private static final class Hooked {
        final ActivityResultCallback callback;
        final C_2 contract;

        Hooked(ActivityResultCallback callback, C_2 contract) {
            this.callback = callback;
            this.contract = contract;
        }
    }
}
