/*
 * Thread that sets its own OS priority to 9 before running its task.
 */
package app.threading;

public final class PriorityThread extends Thread {
    public PriorityThread(Runnable runnable) {
        super(runnable);
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        android.os.Process.setThreadPriority(9);
        super.run();
    }
}
