/*
 * ExecutorService that forwards every call to one ThreadPoolExecutor passed in at construction and
 * adds AutoCloseable, so the pool can be used in try-with-resources. close shuts the pool down and
 * blocks until every submitted task has ended, escalating to shutdownNow only if the waiting
 * thread is interrupted.
 */
package app.threading;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ExecutorServiceWrapper implements ExecutorService, AutoCloseable {
    public static volatile int poolCount;
    /**
     * Ten seconds in milliseconds, 10000.
     */
    public static final long keepAliveMillis = TimeUnit.SECONDS.toMillis(10);
    /**
     * The wrapped pool; every method below delegates to it without extra state.
     */
    public final ThreadPoolExecutor executor;

    public ExecutorServiceWrapper(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return executor.awaitTermination(timeout, unit);
    }

    // Waits for termination; on the first interrupt forces a shutdown and restores the interrupt flag afterwards
    @Override // java.lang.AutoCloseable
    public final void close() {
        if ((ExecutorService) this == ForkJoinPool.commonPool()) {
            return;
        }
        // An already terminated pool needs no shutdown, so close returns without calling shutdown.
        boolean isTerminated = executor.isTerminated();
        boolean busyWaiting = false;
        if (!isTerminated) {
            // shutdown rejects new tasks but lets queued and running ones finish.
            shutdown();
            while (!isTerminated) {
                try {
                    // The one-day timeout only bounds each wait; the loop keeps waiting until the
                    // pool reports termination, so close can block indefinitely on a task that
                    // never ends.
                    isTerminated = executor.awaitTermination(1, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!busyWaiting) {
                        // shutdownNow interrupts running tasks and drops queued ones; the
                        // busyWaiting flag keeps later interrupts from calling it again.
                        shutdownNow();
                        busyWaiting = true;
                    }
                }
            }
            if (busyWaiting) {
                // The interrupt is restored only after the loop, because setting it inside would
                // make each awaitTermination throw at once and the loop would spin.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // Delegation throughout keeps rejection, ordering and exceptions exactly those of the
        // wrapped ThreadPoolExecutor.
        executor.execute(runnable);
    }

    @Override // java.util.concurrent.ExecutorService
    public final List invokeAll(Collection collection) throws InterruptedException {
        return executor.invokeAll(collection);
    }

    @Override // java.util.concurrent.ExecutorService
    public final List invokeAll(Collection collection, long timeout, TimeUnit unit) throws InterruptedException {
        return executor.invokeAll(collection, timeout, unit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return executor.invokeAny(collection);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Object invokeAny(Collection collection, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return executor.invokeAny(collection, timeout, unit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isShutdown() {
        return executor.isShutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isTerminated() {
        return executor.isTerminated();
    }

    @Override // java.util.concurrent.ExecutorService
    public final void shutdown() {
        executor.shutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final List shutdownNow() {
        return executor.shutdownNow();
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable) {
        return executor.submit(runnable);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable, Object obj) {
        return executor.submit(runnable, obj);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Callable callable) {
        return executor.submit(callable);
    }

    @Override
    public final String toString() {
        return executor.toString();
    }
}
