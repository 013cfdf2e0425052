package svga;

import java.util.concurrent.ThreadFactory;

public final class ParserThreadFactory implements ThreadFactory {
    public static final ParserThreadFactory INSTANCE = new ParserThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "SVGAParser-Thread-" + OptionDialog.threadCount.getAndIncrement());
    }
}
