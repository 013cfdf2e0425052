/*
 * Moves the scan page from its progress layout to its footer layout once invoked, and fills it for
 * the fragment's current mode. The coroutine body clears scanReady, restyles the toolbar and
 * writes the formatted total size into the header. The fragment's isMoreMode flag then picks which
 * size total, tab styling, result sections and view-model streams are used, and the clean button
 * is refreshed at the end. All view work is skipped when the fragment has no binding.
 */
package app.alsalor;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import analytics.FileSizeFormatter;
import analytics.FormattedSize;
import scanbinding.ScanHeaderBinding;
import app.dispatch2.CallbackWrapper;
import app.zenbebex.StorageViewModel;
import app.view.binding.ScanPageBinding;
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar;
import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScanUiUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlsaLorScanFragment scanFragment;

    public ScanUiUpdater(AlsaLorScanFragment scanFragment, Continuation continuation) {
        super(2, continuation);
        this.scanFragment = scanFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScanUiUpdater(this.scanFragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScanUiUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AlsaLorScanFragment alsaLorScanFragment = this.scanFragment;
        // Cleared first and outside the binding check, so it is reset even when the fragment has
        // no view.
        alsaLorScanFragment.scanReady = false;
        ScanPageBinding binding = alsaLorScanFragment.binding;
        // A null binding means the fragment has no view. The whole UI update is then skipped, and
        // only scanReady changes.
        if (binding != null) {
            AppToolbar toolbar = binding.toolbar;
            toolbar.setColorResId(R.color.white);
            binding.scanProgressLayout.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.VISIBLE);
            toolbar.setBackgroundResource(R.color.red_1);
            FormattedSize formattedSize;
            // More mode reports getMoreTotalBytes and sets hasPendingResult, while basic mode
            // reports getTotalBytes and sets isDeepScan. Neither branch clears the flag that the
            // other branch sets.
            if (alsaLorScanFragment.isMoreMode) {
                alsaLorScanFragment.hasPendingResult = true;
                // The formatter returns a value and a unit, which are written below into two
                // separate text views.
                formattedSize = FileSizeFormatter.format(alsaLorScanFragment.getViewModel().getMoreTotalBytes());
            } else {
                alsaLorScanFragment.isDeepScan = true;
                formattedSize = FileSizeFormatter.format(alsaLorScanFragment.getViewModel().getTotalBytes());
            }
            // Example: with isMoreMode true, basicTab gets color2 and moreTab gets color. With
            // isMoreMode false, the two colours swap.
            int color = alsaLorScanFragment.getResources().getColor(R.color.scan_start);
            int color2 = alsaLorScanFragment.getResources().getColor(R.color.bl_7);
            ScanHeaderBinding loadingManager = binding.loadingManager;
            ((TextView) loadingManager.sizeValueText).setText(String.valueOf(formattedSize.value));
            ((TextView) loadingManager.sizeUnitText).setText(formattedSize.unit);
            // The tab of the current mode gets the highlight colour and bold text
            TextView basicTab = (TextView) loadingManager.basicTabText;
            basicTab.setTextColor(alsaLorScanFragment.isMoreMode ? color2 : color);
            TextView moreTab = (TextView) loadingManager.moreTabText;
            moreTab.setTextColor(!alsaLorScanFragment.isMoreMode ? color2 : color);
            // Each branch sets the typeface on both tabs, so a bold left over from the other mode
            // is always cleared.
            if (alsaLorScanFragment.isMoreMode) {
                moreTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                basicTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                basicTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                moreTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            ((View) loadingManager.moreTabIndicator).setVisibility(alsaLorScanFragment.isMoreMode ? View.VISIBLE : View.GONE);
            ((View) loadingManager.basicTabIndicator).setVisibility(alsaLorScanFragment.isMoreMode ? View.GONE : View.VISIBLE);
            ((FrameLayout) loadingManager.secondTabFrame).setOnClickListener(new AlsaLorClickListener(alsaLorScanFragment, 8));
            ((FrameLayout) loadingManager.firstTabFrame).setOnClickListener(new AlsaLorClickListener(alsaLorScanFragment, 9));
            // The binding is read from the fragment a second time and null-checked on its own. The
            // sections, observers and clean button below depend on this second read, not on the
            // earlier local.
            ScanPageBinding currentBinding = alsaLorScanFragment.binding;
            if (currentBinding != null) {
                // More mode shows sections four, two and seven and hides one, five, three and six.
                // Basic mode inverts exactly that split, so all seven sections are set on every
                // run.
                if (alsaLorScanFragment.isMoreMode) {
                    ((LinearLayout) currentBinding.sectionFour.root).setVisibility(View.VISIBLE);
                    ((LinearLayout) currentBinding.sectionTwo.root).setVisibility(View.VISIBLE);
                    ((LinearLayout) currentBinding.sectionSeven.root).setVisibility(View.VISIBLE);
                    ((LinearLayout) currentBinding.sectionOne.root).setVisibility(View.GONE);
                    ((LinearLayout) currentBinding.sectionFive.root).setVisibility(View.GONE);
                    ((LinearLayout) currentBinding.sectionThree.root).setVisibility(View.GONE);
                    ((LinearLayout) currentBinding.sectionSix.root).setVisibility(View.GONE);

                    // Observers are tied to getViewLifecycleOwner rather than to the fragment.
                    // Each stream gets its own handler code (1 to 3 here, 4 to 7 in basic mode),
                    // and each handler is wrapped in a CallbackWrapper with code 4.
                    StorageViewModel viewModel = alsaLorScanFragment.getViewModel();
                    viewModel.moreFirstData.observe(alsaLorScanFragment.getViewLifecycleOwner(), new CallbackWrapper(4, new AlsaLorScanHandler(alsaLorScanFragment, 1)));
                    viewModel.moreSecondData.observe(alsaLorScanFragment.getViewLifecycleOwner(), new CallbackWrapper(4, new AlsaLorScanHandler(alsaLorScanFragment, 2)));
                    viewModel.moreThirdData.observe(alsaLorScanFragment.getViewLifecycleOwner(), new CallbackWrapper(4, new AlsaLorScanHandler(alsaLorScanFragment, 3)));
                } else {
                    ((LinearLayout) currentBinding.sectionFour.root).setVisibility(View.GONE);
                    ((LinearLayout) currentBinding.sectionTwo.root).setVisibility(View.GONE);
                    ((LinearLayout) currentBinding.sectionSeven.root).setVisibility(View.GONE);
                    ((LinearLayout) currentBinding.sectionOne.root).setVisibility(View.VISIBLE);
                    ((LinearLayout) currentBinding.sectionFive.root).setVisibility(View.VISIBLE);
                    ((LinearLayout) currentBinding.sectionThree.root).setVisibility(View.VISIBLE);
                    ((LinearLayout) currentBinding.sectionSix.root).setVisibility(View.VISIBLE);
                    // Only basic mode sets a header click listener. More mode leaves the header's
                    // listener unchanged.
                    currentBinding.headerLayout.setOnClickListener(new com.applovin.impl.a.a.b_2(currentBinding, 13));

                    // Basic mode observes four streams rather than three, in the same pattern as
                    // the more-mode branch.
                    StorageViewModel viewModel2 = alsaLorScanFragment.getViewModel();
                    viewModel2.basicFirstData.observe(alsaLorScanFragment.getViewLifecycleOwner(), new CallbackWrapper(4, new AlsaLorScanHandler(alsaLorScanFragment, 4)));
                    viewModel2.basicSecondData.observe(alsaLorScanFragment.getViewLifecycleOwner(), new CallbackWrapper(4, new AlsaLorScanHandler(alsaLorScanFragment, 5)));
                    viewModel2.basicThirdData.observe(alsaLorScanFragment.getViewLifecycleOwner(), new CallbackWrapper(4, new AlsaLorScanHandler(alsaLorScanFragment, 6)));
                    viewModel2.basicFourthData.observe(alsaLorScanFragment.getViewLifecycleOwner(), new CallbackWrapper(4, new AlsaLorScanHandler(alsaLorScanFragment, 7)));
                }
                // Runs after the sections and observers are set, and only when the second binding
                // read is non-null.
                alsaLorScanFragment.updateCleanButton();
            }
            // Set outside the second null check, so it needs only the first binding to be present.
            binding.adContainer.setOnClickListener(new AlsaLorClickListener(alsaLorScanFragment, 10));
        }
        return Unit.INSTANCE;
    }
}
