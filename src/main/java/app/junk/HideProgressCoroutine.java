/*
 * Two-argument suspend lambda bound to a ZenbeBexFragment. Its only work is to call the fragment's
 * checkPermissionAndScan and then return Unit. create copies the fragment into a new instance for
 * each run, and invoke runs that copy.
 */
package app.junk;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment;

public final class HideProgressCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public HideProgressCoroutine(ZenbeBexFragment fragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        // Reached only after a successful resume, because a failure is rethrown on the line above.
        fragment.checkPermissionAndScan();

        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {

        return new HideProgressCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HideProgressCoroutine) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final ZenbeBexFragment fragment;
}
