/*
 * One-argument suspend lambda bound to a MireRiaFragment. When run, it schedules a
 * LoadingViewDelay job on the fragment's lifecycle scope and returns Unit at once, without waiting
 * for that job. create copies the fragment into each new run.
 */
package app.junk;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment;

public final class MireRiaObserverCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public MireRiaObserverCoroutine(MireRiaFragment fragment, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        MireRiaFragment fragment = this.fragment;
        // With launchWhenStarted, the job runs only while the lifecycle is at least STARTED and is
        // cancelled when the lifecycle is destroyed. LoadingViewDelay is built with a null
        // continuation because launching supplies the real one.
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new LoadingViewDelay(fragment, (kotlin.coroutines.Continuation) null));


        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new MireRiaObserverCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((MireRiaObserverCoroutine) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final MireRiaFragment fragment;
}
