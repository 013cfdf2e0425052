/*
 * Two-argument suspend lambda that dismisses a BackDialogFragment and then launches
 * NavigateToNotifyCoroutine on the ZenbeBexFragment's lifecycle scope. Leaving the dialog
 * therefore leads on to the notify-guide screen once the fragment is started. The dialog is kept
 * in a field named binding. Note that the constructor takes the continuation first, and create
 * passes the fragment and dialog into each new run.
 */
package app.junk;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment;

import app.dialogs.BackDialogFragment;

public final class ZenbeBexCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public ZenbeBexCoroutine(kotlin.coroutines.Continuation completion, ZenbeBexFragment fragment, BackDialogFragment dialog) {
        super(2, completion);
        this.binding = dialog;
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The dialog is closed before navigation is scheduled, so it is already gone when the next
        // screen opens.
        this.binding.dismissSafely();

        ZenbeBexFragment fragment = this.fragment;
        // This body returns right after scheduling. The navigation job runs later under
        // launchWhenStarted, not inside this call.
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new NavigateToNotifyCoroutine(fragment, null));

        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ZenbeBexCoroutine(completion, this.fragment, this.binding);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ZenbeBexCoroutine) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final BackDialogFragment binding;
    public final ZenbeBexFragment fragment;
}
