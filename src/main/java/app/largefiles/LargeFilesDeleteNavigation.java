/*
 * Closes a back dialog and then moves the large-files delete screen to the notification guide
 * destination. Dismissal comes first, so the dialog is gone before the navigation runs. The body
 * never suspends, so both steps happen within invoke.
 */
package app.largefiles;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesDeleteFragment;

import app.dialogs.BackDialogFragment;

public final class LargeFilesDeleteNavigation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The dialog that is closed before navigating.
     */
    public final BackDialogFragment worker;
    public final LargeFilesDeleteFragment fragment;

    /**
     * The parameters come as continuation, fragment and dialog, while the fields are assigned
     * dialog first. create passes them back in the constructor's order.
     */
    public LargeFilesDeleteNavigation(kotlin.coroutines.Continuation continuation, LargeFilesDeleteFragment largeFilesDeleteFragment, BackDialogFragment backDialogFragment) {
        super(2, continuation);
        this.worker = backDialogFragment;
        this.fragment = largeFilesDeleteFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LargeFilesDeleteNavigation(continuation, this.fragment, this.worker);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LargeFilesDeleteNavigation navigation = (LargeFilesDeleteNavigation) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        navigation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        this.worker.dismissSafely();
        this.fragment.navigate(R.id.action_LargeFilesDeleteFragment_to_NotifyGuideFragment);
        return kotlin.Unit.INSTANCE;
    }
}
