/*
 * Two-argument suspend lambda bound to a ZenbeBexFragment that calls updateScanProgress once with
 * fixed arguments. In contrast, ZenbeBexDeferredJob passes the path and bounds it was built with.
 * create makes a new instance per run with the same fragment.
 */
package app.junk;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment;

public final class ZenbeBexStartJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public ZenbeBexStartJob(ZenbeBexFragment fragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Both numeric arguments are 1000. In the positions ZenbeBexDeferredJob names minSize and
        // maxSize, the two values are therefore equal.
        ZenbeBexFragment.updateScanProgress(this.fragment, "", 1000, 1000);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ZenbeBexStartJob(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ZenbeBexStartJob) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final ZenbeBexFragment fragment;
}
