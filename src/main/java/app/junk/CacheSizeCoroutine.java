/*
 * Two-argument suspend lambda that takes a scope and a continuation. It asks JunkCacheScanner for
 * the total size of app caches and returns that size boxed as a Long. Each create call builds a
 * fresh instance, and invoke runs it.
 */
package app.junk;

public final class CacheSizeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public CacheSizeCoroutine(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine is resumed with a failure, it is rethrown here and no size is read.
        kotlin.ResultKt.throwOnFailure(result);
        JunkCacheScanner scanner = JunkCacheScanner.INSTANCE;
        long size = JunkCacheScanner.getAppCachesSize();
        return new Long(size);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The value argument is ignored, and each new run keeps arity 2.
        return new CacheSizeCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CacheSizeCoroutine) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }


}
