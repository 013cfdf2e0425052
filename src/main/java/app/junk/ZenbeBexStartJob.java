package app.junk;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment;

public final class ZenbeBexStartJob extends ef.i implements lf.p_2 {
    public ZenbeBexStartJob(ZenbeBexFragment fragment, cf.f_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ye.a_2.f(result);
        // Sends an empty path and the fixed pair 1000 and 1000, unlike the deferred job, which
        // forwards the values it captured.
        ZenbeBexFragment.updateScanProgress(this.fragment, "", 1000, 1000);
        return ye.z_2.a;
    }

    @Override
    public final cf.f_2 create(Object value, cf.f_2 completion) {
        cf.f_2 job = new ZenbeBexStartJob(this.fragment, completion);
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Every call builds a fresh job, so no state from an earlier run is reused.
        return ((ZenbeBexStartJob) create(scope, (cf.f_2) completion)).invokeSuspend(ye.z_2.a);
    }

    public final ZenbeBexFragment fragment;
}
