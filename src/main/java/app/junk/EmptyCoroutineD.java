/*
 * Single-argument suspend lambda that only returns kotlin.Unit.INSTANCE. invoke creates a new
 * instance per call through create and runs its body.
 */
package app.junk;

public final class EmptyCoroutineD extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public EmptyCoroutineD(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, so the caller sees the failure instead of Unit.
        kotlin.ResultKt.throwOnFailure(result);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new EmptyCoroutineD(1, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((EmptyCoroutineD) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

}
