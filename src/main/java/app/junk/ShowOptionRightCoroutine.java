/*
 * Two-argument suspend lambda bound to a ZenbeBexFragment and a RightViewsBinding. It reveals the
 * binding's optionView with the view_right_enter animation. ShowQuickRightCoroutine and
 * ShowRightEnterCoroutine do the same for quickView and rightView, so the three differ only in the
 * view they touch. create copies both fields into each new run.
 */
package app.junk;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment;

import app.view.binding.RightViewsBinding;

public final class ShowOptionRightCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public ShowOptionRightCoroutine(ZenbeBexFragment fragment, RightViewsBinding itemBinding, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.itemBinding = itemBinding;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The fragment must be attached when this runs. Otherwise getContext returns null and
        // loadAnimation cannot read the animation resource.
        Animation animation = AnimationUtils.loadAnimation(this.fragment.getContext(), R.anim.view_right_enter);
        // The view is set to VISIBLE (0) before the animation starts, so the entry animation is
        // seen rather than playing on a hidden view.
        this.itemBinding.optionView.setVisibility(0);
        this.itemBinding.optionView.startAnimation(animation);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        kotlin.coroutines.Continuation job = new ShowOptionRightCoroutine(this.fragment, this.itemBinding, completion);
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowOptionRightCoroutine) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final RightViewsBinding itemBinding;
    public final ZenbeBexFragment fragment;
}
