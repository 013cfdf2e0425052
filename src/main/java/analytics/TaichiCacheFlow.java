/*
 * Flow that, on each collect, sends the source's values through a new FloatPrefFlow built with the
 * collector, the name TaichiTroasCache and the float given at construction.
 */
package analytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TaichiCacheFlow implements Flow {
    public final Flow source;

    public TaichiCacheFlow(Flow source, float f) {
        this.source = source;
        cacheName = "TaichiTroasCache";
        scale = f;
    }
    public final String cacheName;
    public final float scale;
    @Override
    public final Object collect(FlowCollector collector, Continuation $completion) {
        Object result = this.source.collect(new FloatPrefFlow(collector, cacheName, scale), $completion);
        // A suspended source passes its marker back, and a finished one yields Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result
                : Unit.INSTANCE;
    }
}
