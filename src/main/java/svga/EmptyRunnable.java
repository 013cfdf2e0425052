/*
 * A Runnable whose run does nothing, for callers that need a no-op task.
 */
package svga;

public final class EmptyRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
