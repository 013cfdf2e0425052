package app.junk;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment;

public final class MireRiaObserverCoroutine extends ef.i implements lf.l_2 {
    public MireRiaObserverCoroutine(MireRiaFragment fragment, cf.f_2 completion) {
        // Arity 1 means invoke takes only the completion and no scope.
        super(1, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ye.a_2.f(result);

        MireRiaFragment fragment = this.fragment;
        // LoadingViewDelay is handed off with a null completion, and this body returns once the
        // hand-off call returns.
        androidx.lifecycle.e1_2.f(fragment).g(new LoadingViewDelay(fragment, (cf.f_2) null));


        return ye.z_2.a;
    }

    @Override
    public final cf.f_2 create(cf.f_2 completion) {
        return new MireRiaObserverCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((MireRiaObserverCoroutine) create((cf.f_2) completion)).invokeSuspend(ye.z_2.a);
    }

    public final MireRiaFragment fragment;
}
