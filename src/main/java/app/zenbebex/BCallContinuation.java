/*
 * Continuation frame for StoragePermissionFragment.loadInterstitialAndNavigate. On resumption it
 * stores the result, sets the sign bit of completionState, and calls that method again with null
 * arguments and this frame. The remaining fields are slots that nothing here sets.
 */
package app.zenbebex;

public final class BCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int completionState;
    public Object result;
    public final StoragePermissionFragment outer;
    public LaunchCallbackAction stateHolder;
    public kotlin.jvm.functions.Function0 primary;
    public kotlin.jvm.functions.Function0 secondary;
    public kotlin.jvm.functions.Function0 tertiary;
    public kotlin.Function options;
    public StoragePermissionFragment owner;

    public BCallContinuation(final StoragePermissionFragment outer, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.completionState |= Integer.MIN_VALUE;
        return this.outer.loadInterstitialAndNavigate(null, null, null, null, null, this);
    }
}
