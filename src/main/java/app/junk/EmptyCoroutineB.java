/*
 * Each create call makes a separate arity-1 instance tied to the given continuation, and invoke
 * runs that copy. So launching the same EmptyCoroutineB object repeatedly never reuses one run's
 * state.
 */
package app.junk;

/**
 * One-argument job whose body does nothing but return kotlin.Unit.INSTANCE.
 */
public final class EmptyCoroutineB extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public EmptyCoroutineB(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in as the result is rethrown before Unit is returned.
        kotlin.ResultKt.throwOnFailure(result);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new EmptyCoroutineB(1, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((EmptyCoroutineB) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

}
