/*
 * Continuation frame for App.recordInstallInfo. On resumption it stores the result, sets the sign
 * bit of completionState, and calls recordInstallInfo again with itself. The sign bit marks the
 * call as a resumption of a suspended run, not a first call.
 */
package app.zenbebex;

import com.jallavan.junkfiles.mireria.junk.dradavo.App;

public final class AppInitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int completionState;
    public Object result;
    public final App application;
    public App appInstance;

    public AppInitContinuation(final App application, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.application = application;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.completionState |= Integer.MIN_VALUE;
        return App.recordInstallInfo(this.application, this);
    }
}
