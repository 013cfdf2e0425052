package app.clean.scan;

import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScannedFragment;

import analytics.FileSizeFormatter;
import analytics.FormattedSize;
import app.view.binding.MainScreenBinding;

/**
 * Shows the scan total held in deleteTimestamp as a value and a unit, in two separate text views.
 */
public final class SizeLabelUpdater extends ef.i implements lf.p_2 {
    public final AppCleanScannedFragment fragment;

    public SizeLabelUpdater(AppCleanScannedFragment appCleanScannedFragment, cf.f_2 continuation) {
        super(2, continuation);
        this.fragment = appCleanScannedFragment;
    }

    @Override
    public final cf.f_2 create(Object obj, cf.f_2 continuation) {
        return new SizeLabelUpdater(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SizeLabelUpdater updater = (SizeLabelUpdater) create((wf.z_2) obj, (cf.f_2) obj2);
        ye.z_2 unit = ye.z_2.a;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ye.a_2.f(obj);
        AppCleanScannedFragment appCleanScannedFragment = this.fragment;
        // Reads the total without changing it.
        long totalSize = appCleanScannedFragment.getViewModel().deleteTimestamp;
        MainScreenBinding mainScreenBinding = appCleanScannedFragment.binding;
        // The binding is null when the fragment has no view, and then neither label is updated.
        if (mainScreenBinding != null) {
            FormattedSize formattedSize = FileSizeFormatter.format(totalSize);
            mainScreenBinding.valueText.setText(String.valueOf(formattedSize.value));
            mainScreenBinding.subtitleText.setText(formattedSize.unit);
        }
        return ye.z_2.a;
    }
}
