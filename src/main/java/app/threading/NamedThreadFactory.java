/*
 * ThreadFactory that wraps each task in a WrappedRunnable built with this factory and runs it on a
 * PriorityThread named glide-<name>-thread-<n>.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import runnables.WrappedRunnable;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Threads are numbered from 0 upward per factory; getAndIncrement keeps names unique when
     * threads are created concurrently.
     */
    public final AtomicInteger threadCounter = new AtomicInteger();
    public final PriorityThreadFactory priorityFactory;
    public final String name;
    public final ThreadPriorityPolicy threadPolicy;
    public final boolean isDaemon;

    public NamedThreadFactory(PriorityThreadFactory priorityFactory, String name, boolean isDaemon) {
        this.priorityFactory = priorityFactory;
        this.name = name;
        this.threadPolicy = ThreadPriorityPolicy.DEFAULT;
        this.isDaemon = isDaemon;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        WrappedRunnable task = new WrappedRunnable(this, runnable, 9, false);
        Thread thread = new PriorityThread(task);
        // For example, the first thread of a factory named source is glide-source-thread-0 and the
        // next is glide-source-thread-1.
        thread.setName("glide-" + name + "-thread-" + threadCounter.getAndIncrement());
        return thread;
    }
}
