/*
 * Closes a back dialog, then navigates the large-files screen to the notification guide
 * destination. The body never suspends, so invoke performs both steps at once and returns Unit.
 */
package app.largefiles;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesFragment;

import app.dialogs.BackDialogFragment;

public final class LargeFilesNavigation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The dialog closed before navigation. Dismissing it first means it is gone before the
     * destination changes.
     */
    public final BackDialogFragment worker;
    public final LargeFilesFragment fragment;

    /**
     * The argument order is continuation, fragment, dialog, and create keeps that order when it
     * copies this action with a new continuation.
     */
    public LargeFilesNavigation(kotlin.coroutines.Continuation continuation, LargeFilesFragment largeFilesFragment, BackDialogFragment backDialogFragment) {
        super(2, continuation);
        this.worker = backDialogFragment;
        this.fragment = largeFilesFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LargeFilesNavigation(continuation, this.fragment, this.worker);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LargeFilesNavigation navigation = (LargeFilesNavigation) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        navigation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        this.worker.dismissSafely();
        this.fragment.navigate(R.id.action_LargeFilesFragment_to_NotifyGuideFragment);
        return kotlin.Unit.INSTANCE;
    }
}
