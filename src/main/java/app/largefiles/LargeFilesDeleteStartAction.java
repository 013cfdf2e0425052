/*
 * Marks the large-files delete fragment by setting its flag, then queues a ShowViewDelayCoroutine
 * on the fragment's lifecycle scope. launchWhenStarted holds that coroutine until the fragment's
 * lifecycle is at least started, so this action returns without waiting for it.
 */
package app.largefiles;

import androidx.lifecycle.LifecycleOwnerKt;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesDeleteFragment;

public final class LargeFilesDeleteStartAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final LargeFilesDeleteFragment fragment;

    public LargeFilesDeleteStartAction(LargeFilesDeleteFragment largeFilesDeleteFragment, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.fragment = largeFilesDeleteFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new LargeFilesDeleteStartAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        LargeFilesDeleteStartAction action = (LargeFilesDeleteStartAction) create((kotlin.coroutines.Continuation) obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        LargeFilesDeleteFragment largeFilesDeleteFragment = this.fragment;
        // Set before the launch, so flag is already true when the queued coroutine starts.
        largeFilesDeleteFragment.flag = true;
        // The queued coroutine receives this same fragment.
        LifecycleOwnerKt.getLifecycleScope(largeFilesDeleteFragment).launchWhenStarted(new ShowViewDelayCoroutine(largeFilesDeleteFragment, null));
        return kotlin.Unit.INSTANCE;
    }
}
