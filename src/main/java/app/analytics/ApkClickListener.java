package app.analytics;

import analytics.AnalyticsLogger;
import ui.ScannedTopHolder;
import ui.SpaceHolder;

public final class ApkClickListener implements SpaceHolder {
    @Override
    public final void onEvent(ScannedTopHolder it) {
        // Null holders and every type other than 1 are dropped without logging.
        if (it != null && it.type == 1) {
            String type = "AppMoni_Apk_Click";
            AnalyticsLogger.logEvent(type);
        }
    }
}
