/*
 * Produces JunkCacheScanner.getOtherAppsCacheSize for the view model's application value. create
 * copies the view model into a new instance, so each run is bound to its own continuation. invoke
 * returns the computed size.
 */
package app.zenbebex;

import app.junk.JunkCacheScanner;

public final class DirectorySizeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final StorageViewModel viewModel;

    public DirectorySizeCoroutine(final StorageViewModel viewModel, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new DirectorySizeCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((DirectorySizeCoroutine) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        kotlin.ResultKt.throwOnFailure(o);
        final JunkCacheScanner instance = JunkCacheScanner.instance;
        // getApplicationValue() is read when the body runs, not when the coroutine is built.
        return JunkCacheScanner.getOtherAppsCacheSize(this.viewModel.getApplicationValue());
    }
}
