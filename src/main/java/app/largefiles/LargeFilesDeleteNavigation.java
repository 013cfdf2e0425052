package app.largefiles;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesDeleteFragment;

import app.dialogs.BackDialogFragment;

/**
 * Closes the dialog, then leaves the delete screen for the notify guide screen.
 */
public final class LargeFilesDeleteNavigation extends ef.i implements lf.p_2 {
    public final BackDialogFragment worker;
    public final LargeFilesDeleteFragment fragment;

    public LargeFilesDeleteNavigation(cf.f_2 continuation, LargeFilesDeleteFragment largeFilesDeleteFragment, BackDialogFragment backDialogFragment) {
        super(2, continuation);
        this.worker = backDialogFragment;
        this.fragment = largeFilesDeleteFragment;
    }

    @Override
    public final cf.f_2 create(Object obj, cf.f_2 continuation) {
        // The constructor takes the continuation first, then the fragment, then the dialog; keep
        // that order when making copies.
        return new LargeFilesDeleteNavigation(continuation, this.fragment, this.worker);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LargeFilesDeleteNavigation navigation = (LargeFilesDeleteNavigation) create((wf.z_2) obj, (cf.f_2) obj2);
        ye.z_2 unit = ye.z_2.a;
        navigation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ye.a_2.f(obj);
        // Dismissed first, so the dialog is closed before navigation starts.
        this.worker.dismissSafely();
        this.fragment.navigate(R.id.action_LargeFilesDeleteFragment_to_NotifyGuideFragment);
        return ye.z_2.a;
    }
}
