/*
 * A thread factory that names each thread SVGAParser-Thread-N, with N taken from a counter shared
 * by all callers and starting at 0.
 */
package svga;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ParserThreadFactory implements ThreadFactory {
    public static final ParserThreadFactory INSTANCE = new ParserThreadFactory();

    // Numbers the parser threads in the order they are started.
    private static final AtomicInteger threadCount = new AtomicInteger(0);

    @Override
    public final Thread newThread(Runnable runnable) {
        // getAndIncrement hands each call a distinct number even when calls are concurrent, until
        // the int counter wraps around.
        return new Thread(runnable, "SVGAParser-Thread-" + threadCount.getAndIncrement());
    }
}
