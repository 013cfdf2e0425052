package app.largefiles;

import androidx.lifecycle.e1_2;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesDeleteFragment;

/**
 * Marks the delete fragment with flag, then launches ShowViewDelayCoroutine for it.
 */
public final class LargeFilesDeleteStartAction extends ef.i implements lf.l_2 {
    public final LargeFilesDeleteFragment fragment;

    public LargeFilesDeleteStartAction(LargeFilesDeleteFragment largeFilesDeleteFragment, cf.f_2 continuation) {
        // Arity 1: this action takes only a continuation.
        super(1, continuation);
        this.fragment = largeFilesDeleteFragment;
    }

    @Override
    public final cf.f_2 create(cf.f_2 continuation) {
        return new LargeFilesDeleteStartAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        LargeFilesDeleteStartAction action = (LargeFilesDeleteStartAction) create((cf.f_2) obj);
        ye.z_2 unit = ye.z_2.a;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ye.a_2.f(obj);
        LargeFilesDeleteFragment largeFilesDeleteFragment = this.fragment;
        // Set before the launch, so flag is already true when ShowViewDelayCoroutine starts.
        largeFilesDeleteFragment.flag = true;
        e1_2.f(largeFilesDeleteFragment).g(new ShowViewDelayCoroutine(largeFilesDeleteFragment, null));
        return ye.z_2.a;
    }
}
