// Stand-in for AndroidX BackStackRecord, a fragment transaction (minified a_2)
package androidx.fragment.app;

import java.util.LinkedHashMap;
import java.util.Map;

/** Collects added fragments; commit shows each added dialog fragment over the manager's activity. */
public final class a_2 {
    public boolean o;
    private final G_2 manager;
    private final LinkedHashMap<String, k1.m_2> added = new LinkedHashMap<>();

    public a_2(G_2 manager) {
        this.manager = manager;
    }

    /** op 1 is add; containerId 0 means no container (a dialog). */
    public void e(int containerId, k1.m_2 fragment, String tag, int op) {
        added.put(tag, fragment);
    }

    /**
     * Runs at once. AndroidX schedules commits for later.
     */
    public void d(boolean allowStateLoss) {
        for (Map.Entry<String, k1.m_2> entry : added.entrySet()) {
            manager.fragments.put(entry.getKey(), entry.getValue());
            entry.getValue().show(manager.activity);
        }
        added.clear();
    }
}
