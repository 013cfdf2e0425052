/*
 * Coroutine body that calls deleteVirusById(1) on the shared repository. It keeps no state, and
 * invoke runs it to completion at once on a fresh instance.
 */
package app.safety;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import bundles.SafetyRepositoryHolder;

public final class RecordVirusFlagOne extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The new instance is always built with arity 2 and the given completion; the scope value
        // is not used.
        return new RecordVirusFlagOne(2, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        RecordVirusFlagOne continuation = (RecordVirusFlagOne) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Lazy lazyInstance = VirusRepository.lazyInstance;
        // The id is fixed at 1 regardless of how the coroutine was started.
        SafetyRepositoryHolder.getInstance().deleteVirusById(1);
        return Unit.INSTANCE;
    }

    public RecordVirusFlagOne(int arity, Continuation completion) {
        super(arity, completion);
    }
}
