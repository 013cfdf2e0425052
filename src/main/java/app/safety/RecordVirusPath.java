/*
 * Coroutine body that deletes one path entry from the shared repository, using the string it was
 * built with. invoke makes a fresh instance holding the same path and runs it at once, with no
 * suspension point.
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

public final class RecordVirusPath extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RecordVirusPath(this.path, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        RecordVirusPath continuation = (RecordVirusPath) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Lazy lazyInstance = VirusRepository.lazyInstance;
        // The path is passed on unchanged; this code performs no null or empty check on it.
        SafetyRepositoryHolder.getInstance().deletePath(this.path);
        return Unit.INSTANCE;
    }

    public RecordVirusPath(String path, Continuation completion) {
        super(2, completion);
        this.path = path;
    }

    public final String path;
}
