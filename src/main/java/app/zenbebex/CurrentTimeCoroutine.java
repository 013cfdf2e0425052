package app.zenbebex;

import app.junk.JunkCacheScanner;

public final class CurrentTimeCoroutine extends ef.i implements lf.p_2 {
    public CurrentTimeCoroutine(final int n, final cf.f_2 continuation) {
        super(n, continuation);
    }

    @Override
    public final cf.f_2 create(final Object o, final cf.f_2 continuation) {
        return new CurrentTimeCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((CurrentTimeCoroutine) create((wf.z_2) o, (cf.f_2) o2)).invokeSuspend(ye.z_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ye.a_2.f(o);
        // The instance read can trigger class initialisation. The result is getAppCachesSize()
        // unchanged.
        final JunkCacheScanner instance = JunkCacheScanner.instance;
        return JunkCacheScanner.getAppCachesSize();
    }
}
