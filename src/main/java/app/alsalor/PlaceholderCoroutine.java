/*
 * A one-argument coroutine body with no effect. invoke makes a copy bound to the passed
 * continuation and runs it at once, and invokeSuspend returns Unit unless the resume value is a
 * failure, which it rethrows.
 */
package app.alsalor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class PlaceholderCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public PlaceholderCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // The arity is fixed at 1 for every copy, regardless of the constructor argument this
        // instance received.
        return new PlaceholderCoroutine(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((PlaceholderCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
