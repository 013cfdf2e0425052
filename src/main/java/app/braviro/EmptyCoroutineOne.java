package app.braviro;

import coroutines.SuspendLambda;
import functions.Function1;
import continuations.Continuation2;
import core.Unit;
import core.ResultKt;

/**
 * Does nothing beyond checking the resumed value; it completes with Unit.
 */
public final class EmptyCoroutineOne extends SuspendLambda implements Function1 {

    public EmptyCoroutineOne(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        // Always uses arity 1, whatever arity this instance was built with.
        return new EmptyCoroutineOne(1, continuation);
    }

    @Override
    public final Object invoke(Object p1) {
        EmptyCoroutineOne coroutine = (EmptyCoroutineOne) create((Continuation2) p1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        return Unit.INSTANCE;
    }
}
