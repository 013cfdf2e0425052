/*
 * Dismisses the back dialog, then starts the fragment's clean navigation as a two-argument suspend
 * lambda. invoke builds a fresh instance through create with the same fragment and dialog, then
 * runs invokeSuspend once with Unit. The navigation itself runs later, as its own coroutine.
 */
package app.junk;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment;

import app.dialogs.BackDialogFragment;

public final class DismissAndNavigateCleanCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public DismissAndNavigateCleanCoroutine(kotlin.coroutines.Continuation completion, MireRiaFragment fragment, BackDialogFragment dialog) {
        super(2, completion);
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, so neither the dismissal nor the navigation
        // runs.
        kotlin.ResultKt.throwOnFailure(result);
        // The dialog is dismissed before navigation is handed off as a new NavigateCleanCoroutine.
        this.dialog.dismissSafely();

        MireRiaFragment fragment = this.fragment;
        // launchWhenStarted holds the navigation until the fragment's lifecycle is at least
        // STARTED, so it does not run while the fragment is stopped.
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new NavigateCleanCoroutine(fragment, null));

        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // In this constructor completion comes first and the dialog last, unlike the field order.
        kotlin.coroutines.Continuation job = new DismissAndNavigateCleanCoroutine(completion, this.fragment, this.dialog);
        return job;
    }


    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DismissAndNavigateCleanCoroutine) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final BackDialogFragment dialog;
    public final MireRiaFragment fragment;
}
