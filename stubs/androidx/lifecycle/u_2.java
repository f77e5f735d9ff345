// Stand-in for AndroidX LifecycleRegistry (minified u_2)
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Current state in d; observers are Consumer<m_2> and get every new state (and the current one
 * when added).
 */
public final class u_2 {
    public m_2 d = m_2.INITIALIZED;
    private final ArrayList<Consumer<m_2>> observers = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public void a(Object observer) {
        Consumer<m_2> consumer = (Consumer<m_2>) observer;
        observers.add(consumer);
        consumer.accept(d);
    }

    public void setCurrentState(m_2 state) {
        d = state;
        // Observers get only the new state, with no intermediate steps.
        for (Consumer<m_2> observer : new ArrayList<>(observers)) {
            observer.accept(state);
        }
    }
}
