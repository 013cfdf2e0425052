/*
 * Two-argument suspend lambda that returns, boxed as a Long, the cache size that
 * JunkCacheScanner.getOtherAppsCacheSize reports for the given Context. create keeps that context
 * for each new run. Unlike CacheSizeCoroutine, it needs a Context to do its work.
 */
package app.junk;

import android.content.Context;

public final class StorageSizeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public StorageSizeCoroutine(Context context, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in as the result is rethrown before any size is read.
        kotlin.ResultKt.throwOnFailure(result);
        JunkCacheScanner scanner = JunkCacheScanner.INSTANCE;
        long size = JunkCacheScanner.getOtherAppsCacheSize(this.context);
        return new Long(size);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new StorageSizeCoroutine(this.context, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StorageSizeCoroutine) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Context context;
}
