/*
 * Refreshes the fragment's compressed-results screen from its view model's list. It logs analytics
 * for each video, makes the first item current and shows how many succeeded. It then submits the
 * list to the adapter and calls the fragment's helpers to update the summary, start playback and
 * update size actions, in that order.
 */
package app.dratelix;

import android.widget.TextView;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCompressedFragment;

import java.util.ArrayList;

import analytics.AnalyticsLogger;
import app.view.binding.VdoCompressedBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class VdoCompressedRefreshLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VdoCompressedFragment fragment;

    public VdoCompressedRefreshLambda(VdoCompressedFragment vdoCompressedFragment, Continuation completion) {
        super(2, completion);
        this.fragment = vdoCompressedFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new VdoCompressedRefreshLambda(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        VdoCompressedRefreshLambda lambda = (VdoCompressedRefreshLambda) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        VdoCompressedFragment vdoCompressedFragment = this.fragment;
        ArrayList videoList = vdoCompressedFragment.getViewModel().getVdoCompressList();
        for (VdoCompressItem item : (ArrayList<VdoCompressItem>) videoList) {
            // Each item logs two events, VC_COM_VIDEOS and then VC_COM_SUC or VC_COM_FAIL; three
            // items with two successes give three, two and one events.
            AnalyticsLogger.logEvent("VC_COM_VIDEOS");
            if (item.isSuccess()) {
                AnalyticsLogger.logEvent("VC_COM_SUC");
            } else {
                AnalyticsLogger.logEvent("VC_COM_FAIL");
            }
        }
        // An empty list leaves currentItem null before playVideo runs.
        vdoCompressedFragment.currentItem = (VdoCompressItem) CollectionsKt.firstOrNull(videoList);
        VdoCompressedBinding mainScreenBinding = vdoCompressedFragment.binding;
        // With a null binding the count text is skipped, but the adapter and helpers below still
        // run.
        TextView textView = mainScreenBinding != null ? mainScreenBinding.valueText : null;
        if (textView != null) {
            ArrayList arrayList = new ArrayList();
            for (Object element : videoList) {
                if (((VdoCompressItem) element).isSuccess()) {
                    arrayList.add(element);
                }
            }
            // Only successful items are counted; 5 items with 3 successes format the tag with 3.
            textView.setText(vdoCompressedFragment.getString(R.string.compressed_num_tag, Integer.valueOf(arrayList.size())));
        }
        vdoCompressedFragment.getAdapter().submitList(videoList);
        VdoCompressedFragment.updateResultSummary(vdoCompressedFragment, videoList);
        VdoCompressedFragment.playVideo(vdoCompressedFragment);
        VdoCompressedFragment.updateSizeActions(vdoCompressedFragment, videoList);
        return Unit.INSTANCE;
    }
}
