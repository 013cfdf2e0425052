/*
 * Two-argument suspend lambda bound to a ZenbeBexFragment and a RightViewsBinding. It shows the
 * binding's rightView and starts the view_right_enter animation on it. Apart from this target
 * view, it is the same as the option and quick variants. create carries both fields into every new
 * run.
 */
package app.junk;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment;

import app.view.binding.RightViewsBinding;

public final class ShowRightEnterCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public ShowRightEnterCoroutine(ZenbeBexFragment fragment, RightViewsBinding itemBinding, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.itemBinding = itemBinding;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // This needs an attached fragment, because getContext is null once it is detached and
        // loadAnimation then cannot resolve the resource.
        Animation animation = AnimationUtils.loadAnimation(this.fragment.getContext(), R.anim.view_right_enter);
        // The view is made visible (0) before startAnimation, so the slide-in is actually drawn.
        this.itemBinding.rightView.setVisibility(0);
        this.itemBinding.rightView.startAnimation(animation);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        kotlin.coroutines.Continuation job = new ShowRightEnterCoroutine(this.fragment, this.itemBinding, completion);
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowRightEnterCoroutine) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final RightViewsBinding itemBinding;
    public final ZenbeBexFragment fragment;
}
