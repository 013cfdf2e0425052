/*
 * Coroutine body that deletes one package entry, by the string it was built with, from the shared
 * repository. invoke makes a fresh instance holding the same name and runs it at once, with no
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

public final class RecordVirusName extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RecordVirusName(this.name, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        RecordVirusName continuation = (RecordVirusName) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Lazy lazyInstance = VirusRepository.lazyInstance;
        // The name is passed on unchanged; this code performs no null or empty check on it.
        SafetyRepositoryHolder.getInstance().deletePackage(this.name);
        return Unit.INSTANCE;
    }

    public RecordVirusName(String name, Continuation completion) {
        super(2, completion);
        this.name = name;
    }

    public final String name;
}
