/*
 * Holds one lazy value shared by the whole class and one created for each instance.
 */
package analytics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyHolder {

    public static final Lazy sharedLazy = LazyKt.lazy(Initializers.sharedInitializer);
    public final Lazy lazyHelper = LazyKt.lazy(Initializers.helperInitializer);

}
