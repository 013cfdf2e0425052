package app.junk;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment;

public final class NavigateCleanCoroutine extends ef.i implements lf.p_2 {
    public NavigateCleanCoroutine(MireRiaFragment fragment, cf.f_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ye.a_2.f(result);
        // This action id belongs to the clean screen; the scan screen uses its own action in
        // NavigateToNotifyCoroutine.
        fragment.navigate(R.id.action_MireRiaFragment_to_NotifyGuideFragment);
        return ye.z_2.a;
    }

    @Override
    public final cf.f_2 create(Object value, cf.f_2 completion) {
        cf.f_2 job = new NavigateCleanCoroutine(this.fragment, completion);
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NavigateCleanCoroutine) create(scope, (cf.f_2) completion)).invokeSuspend(ye.z_2.a);
    }

    public final MireRiaFragment fragment;
}
