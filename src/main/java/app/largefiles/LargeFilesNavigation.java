package app.largefiles;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesFragment;

import app.dialogs.BackDialogFragment;

/**
 * Closes the dialog, then moves from the large files screen to the notify guide screen.
 */
public final class LargeFilesNavigation extends ef.i implements lf.p_2 {
    public final BackDialogFragment worker;
    public final LargeFilesFragment fragment;

    public LargeFilesNavigation(cf.f_2 continuation, LargeFilesFragment largeFilesFragment, BackDialogFragment backDialogFragment) {
        super(2, continuation);
        this.worker = backDialogFragment;
        this.fragment = largeFilesFragment;
    }

    @Override
    public final cf.f_2 create(Object obj, cf.f_2 continuation) {
        // Argument order is continuation, fragment, dialog, unlike the field order.
        return new LargeFilesNavigation(continuation, this.fragment, this.worker);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LargeFilesNavigation navigation = (LargeFilesNavigation) create((wf.z_2) obj, (cf.f_2) obj2);
        ye.z_2 unit = ye.z_2.a;
        navigation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ye.a_2.f(obj);
        // Dismissed first, so the dialog is closed before navigation starts.
        this.worker.dismissSafely();
        this.fragment.navigate(R.id.action_LargeFilesFragment_to_NotifyGuideFragment);
        return ye.z_2.a;
    }
}
