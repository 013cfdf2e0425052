/*
 * Two-argument suspend lambda bound to a ZenbeBexFragment that ends the junk flow. It clears the
 * shared ViewFinder.junkTaskRunning flag and then navigates from the junk screen to
 * NotifyGuideFragment. ZenbeBexCoroutine launches it after dismissing its dialog.
 */
package app.junk;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment;

import views.ViewFinder;

public final class NavigateToNotifyCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public NavigateToNotifyCoroutine(ZenbeBexFragment fragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        // The flag is cleared before the navigation call, so code that checks it while the next
        // screen opens already sees the task as finished.
        ViewFinder.junkTaskRunning = false;

        fragment.navigate(R.id.action_JunkFragment_to_NotifyGuideFragment);


        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new NavigateToNotifyCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NavigateToNotifyCoroutine) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final ZenbeBexFragment fragment;
}
