// Stand-in for AndroidX lifecycleScope (LifecycleOwnerKt, minified H_2)
package androidx.lifecycle;

import activities.CompatActivity;

import java.util.WeakHashMap;
import java.util.function.Consumer;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class H_2 {
    private static final WeakHashMap<Object, CoroutineScope> scopes = new WeakHashMap<>();

    /** One main-thread scope per owner, cancelled when the owner's lifecycle is destroyed. */
    public static synchronized CoroutineScope b(Object owner) {
        CoroutineScope scope = scopes.get(owner);
        if (scope == null) {
            scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
            scopes.put(owner, scope);
            // Only a CompatActivity owner gets its scope cancelled on DESTROYED here; AndroidX
            // lifecycleScope cancels it for every LifecycleOwner.
            if (owner instanceof CompatActivity) {
                CoroutineScope created = scope;
                ((CompatActivity) owner).f_3.a((Consumer<m_2>) state -> {
                    if (state == m_2.DESTROYED) {
                        CoroutineScopeKt.cancel(created, null);
                    }
                });
            }
        }
        return scope;
    }
}
