/*
 * A resumable continuation frame for BraviRoCleanFragment.runClean. Resuming it stores the
 * incoming result and re-enters that method with this frame.
 */
package app.braviro;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BraviRoCleanFragment;

public final class BraviRoCleanContinuation extends ContinuationImpl {

    public Object result;
    /**
     * A bit flag. After the resume flag is set, 0 becomes 0x80000000 (-2147483648) and 2 becomes
     * 0x80000002, so the lower bits are kept.
     */
    public int state;
    public BraviRoCleanFragment fragment;
    public final BraviRoCleanFragment fragment2;

    public BraviRoCleanContinuation(BraviRoCleanFragment fragment, Continuation continuation) {
        super(continuation);
        this.fragment2 = fragment;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flags the state as resumed before re-entering the suspend method.
        this.state |= Integer.MIN_VALUE;
        // The fragment given at construction is passed on, together with this frame carrying the
        // result and flagged state.
        return BraviRoCleanFragment.runClean(fragment2, this);
    }
}
