package app.junk;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment;

import app.state.ViewFinder;

public final class NavigateToNotifyCoroutine extends ef.i implements lf.p_2 {
    public NavigateToNotifyCoroutine(ZenbeBexFragment fragment, cf.f_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ye.a_2.f(result);

        // The flag is cleared before navigating, so it stays false even if navigate throws.
        ViewFinder.pending = false;

        // This action id belongs to the scan screen; the clean screen uses its own action in
        // NavigateCleanCoroutine.
        fragment.navigate(R.id.action_JunkFragment_to_NotifyGuideFragment);


        return ye.z_2.a;
    }

    @Override
    public final cf.f_2 create(Object value, cf.f_2 completion) {
        cf.f_2 job = new NavigateToNotifyCoroutine(this.fragment, completion);
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NavigateToNotifyCoroutine) create(scope, (cf.f_2) completion)).invokeSuspend(ye.z_2.a);
    }

    public final ZenbeBexFragment fragment;
}
