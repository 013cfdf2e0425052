/*
 * Two-argument suspend lambda that passes a path and a min/max pair to
 * ZenbeBexFragment.updateScanProgress for its fragment. create copies all four values into each
 * new run, so the same arguments can be relaunched.
 */
package app.junk;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment;

public final class ZenbeBexDeferredJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final String path;
    public final int minSize;
    public final int maxSize;

    public ZenbeBexDeferredJob(ZenbeBexFragment fragment, String path, int minSize, int maxSize, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.path = path;
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The values are passed through unchanged and in constructor order: fragment, path,
        // minSize, then maxSize. ZenbeBexStartJob calls this same method with the fixed numbers
        // 1000 and 1000 instead.
        ZenbeBexFragment.updateScanProgress(this.fragment, this.path, this.minSize, this.maxSize);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ZenbeBexDeferredJob(this.fragment, this.path, this.minSize, this.maxSize, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ZenbeBexDeferredJob) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final ZenbeBexFragment fragment;
}
