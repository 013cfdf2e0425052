/*
 * Shows a view model's deleteTimestamp, the total size AppCacheScanAction writes there, on the
 * scanned-results screen. The number from FileSizeFormatter goes into the center text and its unit
 * into the subtitle.
 */
package app.clean.scan;

import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScannedFragment;

import analytics.FileSizeFormatter;
import analytics.FormattedSize;
import app.view.binding.MainScreenBinding;

public final class SizeLabelUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AppCleanScannedFragment fragment;

    public SizeLabelUpdater(AppCleanScannedFragment appCleanScannedFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = appCleanScannedFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SizeLabelUpdater(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SizeLabelUpdater updater = (SizeLabelUpdater) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        AppCleanScannedFragment appCleanScannedFragment = this.fragment;
        // Read once per run, so a later change to deleteTimestamp only shows after another run.
        long totalSize = appCleanScannedFragment.getViewModel().deleteTimestamp;
        MainScreenBinding mainScreenBinding = appCleanScannedFragment.getBinding();
        // When getBinding returns null, no label is updated and Unit is still returned.
        if (mainScreenBinding != null) {
            FormattedSize formattedSize = FileSizeFormatter.format(totalSize);
            // The value is turned into text with String.valueOf, so it appears exactly as its type
            // prints; the unit text is set as given.
            mainScreenBinding.getMainCenterText().setText(String.valueOf(formattedSize.value));
            mainScreenBinding.getSubtitleText().setText(formattedSize.unit);
        }
        return kotlin.Unit.INSTANCE;
    }
}
