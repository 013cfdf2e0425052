package app.safety;

import concurrent.CoroutineScope;
import continuation.Continuation2;
import core.LazyValue;
import core.ResultKt;
import core.Unit;
import coroutines.SuspendLambda;
import functions.Function2;
import holders.SafetyRepositoryHolder;

/**
 * Removes the repository entry with id 1 every time it runs. It holds no state of its own.
 */
public final class RecordVirusFlagOne extends SuspendLambda implements Function2 {
    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        // The 2 is the arity, for Function2's scope and continuation arguments.
        return new RecordVirusFlagOne(2, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        RecordVirusFlagOne continuation = (RecordVirusFlagOne) create((CoroutineScope) value, (Continuation2) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        LazyValue lazyInstance = VirusRepository.lazyInstance;
        SafetyRepositoryHolder.getInstance().deleteVirusById(1);
        return Unit.INSTANCE;
    }

    public RecordVirusFlagOne(int arity, Continuation2 completion) {
        super(arity, completion);
    }
}
