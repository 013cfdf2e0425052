/*
 * A coroutine body that takes only a continuation and does no work. When run, it rethrows a failed
 * incoming result and otherwise just returns Unit.
 */
package app.largefiles;

public final class EmptyCoroutineA extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public EmptyCoroutineA(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // The copy is always built with arity 1, whatever arity this instance was given, and
        // invoke runs that copy at once.
        return new EmptyCoroutineA(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        EmptyCoroutineA coroutine = (EmptyCoroutineA) create((kotlin.coroutines.Continuation) obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return kotlin.Unit.INSTANCE;
    }
}
