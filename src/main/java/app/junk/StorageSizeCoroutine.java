package app.junk;

import android.content.Context;

public final class StorageSizeCoroutine extends ef.i implements lf.p_2 {
    public StorageSizeCoroutine(Context context, cf.f_2 completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ye.a_2.f(result);
        JunkCacheScanner scanner = JunkCacheScanner.INSTANCE;
        // The captured context is passed straight through, and the size is boxed as a Long for the
        // Object return.
        long size = JunkCacheScanner.getOtherAppsCacheSize(this.context);
        return new Long(size);
    }

    @Override
    public final cf.f_2 create(Object value, cf.f_2 completion) {
        // The context is carried into every rebuilt job.
        return new StorageSizeCoroutine(this.context, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StorageSizeCoroutine) create(scope, (cf.f_2) completion)).invokeSuspend(ye.z_2.a);
    }

    public final Context context;
}
