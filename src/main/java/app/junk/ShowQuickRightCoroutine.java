package app.junk;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment;

import app.view.binding.RightViewsBinding;

public final class ShowQuickRightCoroutine extends ef.i implements lf.p_2 {
    public ShowQuickRightCoroutine(ZenbeBexFragment fragment, RightViewsBinding itemBinding, cf.f_2 completion) {
        super(2, completion);
        this.fragment = fragment;
        this.itemBinding = itemBinding;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ye.a_2.f(result);
        // getContext() is null once the fragment is detached, and loadAnimation then fails.
        Animation animation = AnimationUtils.loadAnimation(this.fragment.getContext(), R.anim.view_right_enter);
        // Same enter animation as the right view, applied to quickView; it is made visible (0)
        // before starting.
        this.itemBinding.quickView.setVisibility(0);
        this.itemBinding.quickView.startAnimation(animation);
        return ye.z_2.a;
    }

    @Override
    public final cf.f_2 create(Object value, cf.f_2 completion) {
        cf.f_2 job = new ShowQuickRightCoroutine(this.fragment, this.itemBinding, completion);
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowQuickRightCoroutine) create(scope, (cf.f_2) completion)).invokeSuspend(ye.z_2.a);
    }

    public final RightViewsBinding itemBinding;
    public final ZenbeBexFragment fragment;
}
