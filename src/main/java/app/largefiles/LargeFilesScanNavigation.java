package app.largefiles;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesScanFragment;

import analytics.AnalyticsLogger;

/**
 * Logs a scan event, then opens the notify guide screen.
 */
public final class LargeFilesScanNavigation extends ef.i implements lf.p_2 {
    public final LargeFilesScanFragment fragment;

    public LargeFilesScanNavigation(LargeFilesScanFragment largeFilesScanFragment, cf.f_2 continuation) {
        super(2, continuation);
        this.fragment = largeFilesScanFragment;
    }

    @Override
    public final cf.f_2 create(Object obj, cf.f_2 continuation) {
        return new LargeFilesScanNavigation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LargeFilesScanNavigation navigation = (LargeFilesScanNavigation) create((wf.z_2) obj, (cf.f_2) obj2);
        ye.z_2 unit = ye.z_2.a;
        navigation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ye.a_2.f(obj);
        // Logged before navigating, so the event is recorded even if navigation throws.
        AnalyticsLogger.logEvent("LAR_SCAN_RT");
        this.fragment.navigate(R.id.action_LargeFilesScanFragment_to_NotifyGuideFragment);
        return ye.z_2.a;
    }
}
