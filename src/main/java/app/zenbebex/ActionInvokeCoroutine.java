/*
 * Runs a stored Function0 once and completes with Unit. invoke makes a fresh instance bound to the
 * given continuation through create and runs invokeSuspend on it; whatever invokeSuspend returns
 * is dropped, and invoke returns Unit.
 */
package app.zenbebex;

public final class ActionInvokeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function0 action;

    public ActionInvokeCoroutine(final kotlin.jvm.functions.Function0 action, final kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches Function2: one argument for the scope and one for the continuation.
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new ActionInvokeCoroutine(this.action, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ActionInvokeCoroutine coroutine = (ActionInvokeCoroutine) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // If the coroutine is resumed with a failure, this rethrows it before the action runs.
        kotlin.ResultKt.throwOnFailure(o);
        this.action.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
