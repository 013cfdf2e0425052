package app.junk;

public final class CacheSizeCoroutine extends ef.i implements lf.p_2 {
    public CacheSizeCoroutine(int arity, cf.f_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ye.a_2.f(result);
        JunkCacheScanner scanner = JunkCacheScanner.INSTANCE;
        // The call is static, so the INSTANCE local is not needed; the size is boxed as a Long for
        // the Object return.
        long size = JunkCacheScanner.getAppCachesSize();
        return new Long(size);
    }

    @Override
    public final cf.f_2 create(Object value, cf.f_2 completion) {
        // Arity is always 2 here, whatever value the original constructor received.
        return new CacheSizeCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CacheSizeCoroutine) create(scope, (cf.f_2) completion)).invokeSuspend(ye.z_2.a);
    }


}
