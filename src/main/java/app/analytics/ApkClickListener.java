package app.analytics;

import analytics.AnalyticsLogger;
import com.google.android.material.tabs.TabLayout;

public final class ApkClickListener implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabSelected(TabLayout.Tab it) {
        // Null tabs and every tab other than the APK one (position 1) are dropped without logging.
        if (it != null && it.getPosition() == 1) {
            String type = "AppMoni_Apk_Click";
            AnalyticsLogger.logEvent(type);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
