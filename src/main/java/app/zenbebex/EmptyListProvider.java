package app.zenbebex;

import app.junk.JunkCacheScanner;

import java.util.ArrayList;

public final class EmptyListProvider extends ef.i implements lf.p_2 {
    public EmptyListProvider(final int n, final cf.f_2 continuation) {
        super(n, continuation);
    }

    @Override
    public final cf.f_2 create(final Object o, final cf.f_2 continuation) {
        return new EmptyListProvider(2, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((EmptyListProvider) create((wf.z_2) o, (cf.f_2) o2)).invokeSuspend(ye.z_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ye.a_2.f(o);
        // Reading the static field can trigger JunkCacheScanner's class initialisation. The result
        // is always a new empty list.
        final JunkCacheScanner instance = JunkCacheScanner.instance;
        return new ArrayList<>();
    }
}
