/*
 * Closes a back dialog and then starts a scan on the large-files scan fragment through the static
 * startScan. The body never suspends, so both the dismissal and the scan start happen inside
 * invoke.
 */
package app.largefiles;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesScanFragment;

import app.dialogs.BackDialogFragment;

public final class LargeFilesScanCompletion extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BackDialogFragment worker;
    public final LargeFilesScanFragment fragment;

    /**
     * The dialog is stored in worker and the fragment in fragment, and create reuses both for each
     * new copy.
     */
    public LargeFilesScanCompletion(kotlin.coroutines.Continuation continuation, LargeFilesScanFragment largeFilesScanFragment, BackDialogFragment backDialogFragment) {
        super(2, continuation);
        this.worker = backDialogFragment;
        this.fragment = largeFilesScanFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LargeFilesScanCompletion(continuation, this.fragment, this.worker);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LargeFilesScanCompletion completion = (LargeFilesScanCompletion) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        completion.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        this.worker.dismissSafely();
        // Called only after dismissSafely, so the dialog is already closed when the scan begins.
        LargeFilesScanFragment.startScan(this.fragment);
        return kotlin.Unit.INSTANCE;
    }
}
