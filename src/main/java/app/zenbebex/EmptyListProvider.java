/*
 * Produces a new, empty ArrayList each time it runs. invoke builds a fresh instance bound to the
 * continuation and returns that list.
 */
package app.zenbebex;

import app.junk.JunkCacheScanner;

import java.util.ArrayList;

public final class EmptyListProvider extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public EmptyListProvider(final int n, final kotlin.coroutines.Continuation continuation) {
        super(n, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new EmptyListProvider(2, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((EmptyListProvider) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        kotlin.ResultKt.throwOnFailure(o);
        // Reading JunkCacheScanner.instance runs that class's static initialisation if it has not
        // run yet.
        final JunkCacheScanner instance = JunkCacheScanner.instance;
        return new ArrayList<>();
    }
}
