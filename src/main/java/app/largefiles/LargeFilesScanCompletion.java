package app.largefiles;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesScanFragment;

import app.dialogs.BackDialogFragment;

/**
 * Closes the dialog, then starts the large files scan on the fragment.
 */
public final class LargeFilesScanCompletion extends ef.i implements lf.p_2 {
    public final BackDialogFragment worker;
    public final LargeFilesScanFragment fragment;

    public LargeFilesScanCompletion(cf.f_2 continuation, LargeFilesScanFragment largeFilesScanFragment, BackDialogFragment backDialogFragment) {
        super(2, continuation);
        this.worker = backDialogFragment;
        this.fragment = largeFilesScanFragment;
    }

    @Override
    public final cf.f_2 create(Object obj, cf.f_2 continuation) {
        // Argument order is continuation, fragment, dialog, unlike the field order.
        return new LargeFilesScanCompletion(continuation, this.fragment, this.worker);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LargeFilesScanCompletion completion = (LargeFilesScanCompletion) create((wf.z_2) obj, (cf.f_2) obj2);
        ye.z_2 unit = ye.z_2.a;
        completion.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ye.a_2.f(obj);
        // Dismissed first, so the dialog is closed before startScan is called.
        this.worker.dismissSafely();
        LargeFilesScanFragment.startScan(this.fragment);
        return ye.z_2.a;
    }
}
