/*
 * A one-argument coroutine body with no effect. invokeSuspend only rethrows a failed incoming
 * result and returns Unit. create always builds a fresh arity-1 instance, and invoke runs that
 * instance at once, so calling it just completes.
 */
package app.dratelix;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class IdleSuspendLambda extends SuspendLambda implements Function1<Object, Object> {

    public IdleSuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new IdleSuspendLambda(1, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        IdleSuspendLambda idleSuspendLambda = (IdleSuspendLambda) create((Continuation) completion);
        Unit unit = Unit.INSTANCE;
        idleSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
