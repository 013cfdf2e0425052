package app.junk;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment;

/**
 * Carries one progress update, with a path and two bounds, to updateScanProgress.
 */
public final class ZenbeBexDeferredJob extends ef.i implements lf.p_2 {

    public final String path;
    public final int minSize;
    public final int maxSize;

    public ZenbeBexDeferredJob(ZenbeBexFragment fragment, String path, int minSize, int maxSize, cf.f_2 completion) {
        super(2, completion);
        this.fragment = fragment;
        this.path = path;
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ye.a_2.f(result);
        // Forwards the captured path and bounds unchanged.
        ZenbeBexFragment.updateScanProgress(this.fragment, this.path, this.minSize, this.maxSize);
        return ye.z_2.a;
    }

    @Override
    public final cf.f_2 create(Object value, cf.f_2 completion) {
        // All four captured values are copied, so a rebuilt job reports exactly the same progress.
        cf.f_2 job = new ZenbeBexDeferredJob(this.fragment, this.path, this.minSize, this.maxSize, completion);
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ZenbeBexDeferredJob) create(scope, (cf.f_2) completion)).invokeSuspend(ye.z_2.a);
    }

    public final ZenbeBexFragment fragment;
}
