package analytics;

import kotlin.jvm.functions.Function0;

/**
 * The initializers LazyHolder builds its lazies from: the background dispatcher shared by every
 * holder, and a Glide request manager per holder set up to decode video frames.
 */
public final class Initializers {
    public static final Function0 sharedInitializer = SystemServiceProvider.Companion.getExecutorProvider();

    public static final Function0 helperInitializer = SystemServiceProvider.Companion.getGlideProvider();

    private Initializers() {
    }
}
