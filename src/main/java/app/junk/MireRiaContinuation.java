/*
 * Continuation for MireRiaFragment.finishClean. It stores the resume result, marks state with the
 * sign bit, and re-enters finishClean with the fragment and itself so that method can continue
 * where it suspended.
 */
package app.junk;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment;

public final class MireRiaContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public MireRiaFragment owner;
    public final MireRiaFragment fragment;

    public MireRiaContinuation(MireRiaFragment fragment, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return MireRiaFragment.finishClean(this.fragment, this);
    }
}
