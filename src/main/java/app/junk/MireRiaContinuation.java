package app.junk;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment;

public final class MireRiaContinuation extends ef.c_2 {
    public Object result;
    public int state;
    public MireRiaFragment owner;
    public final MireRiaFragment fragment;

    public MireRiaContinuation(MireRiaFragment fragment, cf.f_2 completion) {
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
