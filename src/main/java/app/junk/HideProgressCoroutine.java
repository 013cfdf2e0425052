package app.junk;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment;

public final class HideProgressCoroutine extends ef.i implements lf.p_2 {
    public HideProgressCoroutine(ZenbeBexFragment fragment, cf.f_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ye.a_2.f(result);

        // Runs the permission check and starts the scan; no progress view is touched in this body.
        fragment.checkPermissionAndScan();

        return ye.z_2.a;
    }

    @Override
    public final cf.f_2 create(Object value, cf.f_2 completion) {

        cf.f_2 job = new HideProgressCoroutine(this.fragment, completion);
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HideProgressCoroutine) create(scope, (cf.f_2) completion)).invokeSuspend(ye.z_2.a);
    }

    public final ZenbeBexFragment fragment;
}
