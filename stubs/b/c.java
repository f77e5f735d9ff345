// Stand-in for AndroidX ActivityResultRegistry's lifecycle observer for one key (minified b.c)
package b;

import androidx.activity.k_2;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.C_2;
import androidx.lifecycle.m_2;

import java.util.function.Consumer;

/** Hooks the key's callback into the registry while the lifecycle is STARTED or later. */
public final class c implements Consumer<m_2> {
    private final k_2 registry;
    private final String key;
    private final ActivityResultCallback callback;
    private final C_2 contract;

    public c(k_2 registry, String key, ActivityResultCallback callback, C_2 contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public void accept(m_2 state) {
        if (state.compareTo(m_2.STARTED) >= 0) {
            registry.hook(key, callback, contract);
        } else {
            registry.unhook(key);
        }
    }
}
