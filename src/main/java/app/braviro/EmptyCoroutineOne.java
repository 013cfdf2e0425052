/*
 * A single-argument coroutine body that does nothing except rethrow a failed result. Running it
 * completes at once with Unit.
 */
package app.braviro;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

public final class EmptyCoroutineOne extends SuspendLambda implements Function1<Object, Object> {

    public EmptyCoroutineOne(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // The arity given to the constructor is not carried over: each copy made here is built
        // with 1.
        return new EmptyCoroutineOne(1, continuation);
    }

    @Override
    public final Object invoke(Object p1) {
        EmptyCoroutineOne coroutine = (EmptyCoroutineOne) create((Continuation) p1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // throwOnFailure throws the exception held by a failed Result. For any other value, the
        // body just returns Unit.
        ResultKt.throwOnFailure($result);
        return Unit.INSTANCE;
    }
}
