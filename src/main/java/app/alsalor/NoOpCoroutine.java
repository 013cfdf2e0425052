/*
 * An arity-one coroutine body that does no work. invoke builds a new instance for the given
 * continuation through create and runs invokeSuspend, which only rethrows a failed resume value
 * and otherwise completes with Unit.
 */
package app.alsalor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class NoOpCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public NoOpCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Copies are always built with arity 1, whatever arity this instance was given.
        return new NoOpCoroutine(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((NoOpCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
