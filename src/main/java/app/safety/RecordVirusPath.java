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
 * Removes the stored record for one file path through the shared repository.
 */
public final class RecordVirusPath extends SuspendLambda implements Function2 {
    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new RecordVirusPath(this.path, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        RecordVirusPath continuation = (RecordVirusPath) create((CoroutineScope) value, (Continuation2) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        LazyValue lazyInstance = VirusRepository.lazyInstance;
        // The path is passed as given. Nothing here checks it for null or for existence on disk.
        SafetyRepositoryHolder.getInstance().deletePath(this.path);
        return Unit.INSTANCE;
    }

    public RecordVirusPath(String path, Continuation2 completion) {
        super(2, completion);
        this.path = path;
    }

    public final String path;
}
