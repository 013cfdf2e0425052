/*
 * Flow that, on each collect, passes the source's values through a new BooleanPrefFlow built
 * around the collector, the mode OPEN_FIRST and the flag true.
 */
package analytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class OpenFirstFlow implements Flow<Boolean> {
    public final Flow source;

    public OpenFirstFlow(Flow source) {
        this.source = source;
        openMode = "OPEN_FIRST";
        firstOnly = true;
    }
    public final String openMode;
    public final boolean firstOnly;
    @Override
    public final Object collect(FlowCollector collector, Continuation $completion) {
        Object result_source = this.source.collect(new BooleanPrefFlow(collector, openMode, firstOnly), $completion);
        // The suspension marker is passed back so the caller suspends too; otherwise collection
        // has finished and Unit is returned.
        return result_source == CoroutineSingletons.COROUTINE_SUSPENDED ? result_source
                : Unit.INSTANCE;
    }
}
