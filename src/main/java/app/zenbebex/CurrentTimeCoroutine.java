/*
 * Produces JunkCacheScanner.getAppCachesSize() as its result. invoke builds a fresh instance with
 * the given continuation and returns whatever invokeSuspend gives.
 */
package app.zenbebex;

import app.junk.JunkCacheScanner;

public final class CurrentTimeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public CurrentTimeCoroutine(final int n, final kotlin.coroutines.Continuation continuation) {
        super(n, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        // The arity is always 2 here, matching Function2's scope and continuation.
        return new CurrentTimeCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((CurrentTimeCoroutine) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // A failed resumption is rethrown before the scan runs.
        kotlin.ResultKt.throwOnFailure(o);
        final JunkCacheScanner instance = JunkCacheScanner.instance;
        return JunkCacheScanner.getAppCachesSize();
    }
}
