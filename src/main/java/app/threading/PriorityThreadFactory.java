/*
 * ThreadFactory that runs every task on a new PriorityThread, which sets priority 9 when started.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new PriorityThread(runnable);
    }
}
