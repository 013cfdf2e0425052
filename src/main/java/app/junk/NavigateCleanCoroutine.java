/*
 * Two-argument suspend lambda bound to a MireRiaFragment. Its body follows the navigation action
 * from MireRiaFragment to NotifyGuideFragment and returns Unit. create and invoke build a new
 * instance with the same fragment for each run.
 */
package app.junk;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment;

public final class NavigateCleanCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public NavigateCleanCoroutine(MireRiaFragment fragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Navigation happens only on a successful resume; a failure is rethrown here first.
        kotlin.ResultKt.throwOnFailure(result);
        fragment.navigate(R.id.action_MireRiaFragment_to_NotifyGuideFragment);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new NavigateCleanCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NavigateCleanCoroutine) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final MireRiaFragment fragment;
}
