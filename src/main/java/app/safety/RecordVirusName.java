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
 * Removes the stored record for one package through the shared repository.
 */
public final class RecordVirusName extends SuspendLambda implements Function2 {
    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new RecordVirusName(this.name, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        RecordVirusName continuation = (RecordVirusName) create((CoroutineScope) value, (Continuation2) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        LazyValue lazyInstance = VirusRepository.lazyInstance;
        // The name field goes to deletePackage as given, so it must hold the package key the
        // repository stored. No null check happens here.
        SafetyRepositoryHolder.getInstance().deletePackage(this.name);
        return Unit.INSTANCE;
    }

    public RecordVirusName(String name, Continuation2 completion) {
        super(2, completion);
        this.name = name;
    }

    public final String name;
}
