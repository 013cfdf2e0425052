package app.zenbebex;

import app.junk.JunkCacheScanner;

public final class DirectorySizeCoroutine extends ef.i implements lf.p_2 {
    /**
     * create copies this same view model into each new instance.
     */
    public final CleanViewModel viewModel;

    public DirectorySizeCoroutine(final CleanViewModel viewModel, final cf.f_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final cf.f_2 create(final Object o, final cf.f_2 continuation) {
        return new DirectorySizeCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((DirectorySizeCoroutine) create((wf.z_2) o, (cf.f_2) o2)).invokeSuspend(ye.z_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ye.a_2.f(o);
        final JunkCacheScanner instance = JunkCacheScanner.instance;
        // Returns the other-apps cache size computed for the view model's application.
        return JunkCacheScanner.getOtherAppsCacheSize(this.viewModel.application);
    }
}
