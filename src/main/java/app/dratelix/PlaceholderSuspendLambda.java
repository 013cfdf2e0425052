package app.dratelix;

import base.ResultKt;
import base.Unit;
import continuation.Continuation2;
import functions.Function1;
import suspending.SuspendLambda;

/**
 * One-argument coroutine body that only rethrows a failed result and otherwise completes with
 * Unit.
 */
public final class PlaceholderSuspendLambda extends SuspendLambda implements Function1 {

    public PlaceholderSuspendLambda(int arity, Continuation2 completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation2 create(Continuation2 completion) {
        // Always built with arity 1, whatever arity this instance had.
        return new PlaceholderSuspendLambda(1, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        PlaceholderSuspendLambda placeholderSuspendLambda = (PlaceholderSuspendLambda) create((Continuation2) completion);
        Unit unit = Unit.INSTANCE;
        placeholderSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
