/*
 * Records an analytics event and then sends the large-files scan screen to the notification guide
 * destination. The body never suspends, so invoke logs and navigates in one step.
 */
package app.largefiles;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesScanFragment;

import analytics.AnalyticsLogger;

public final class LargeFilesScanNavigation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LargeFilesScanFragment fragment;

    public LargeFilesScanNavigation(LargeFilesScanFragment largeFilesScanFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = largeFilesScanFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Only the fragment is carried over; the continuation is the one passed in.
        return new LargeFilesScanNavigation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LargeFilesScanNavigation navigation = (LargeFilesScanNavigation) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        navigation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Logged before navigating, so the event is recorded even if the navigate call throws.
        AnalyticsLogger.logEvent("LAR_SCAN_RT");
        this.fragment.navigate(R.id.action_LargeFilesScanFragment_to_NotifyGuideFragment);
        return kotlin.Unit.INSTANCE;
    }
}
