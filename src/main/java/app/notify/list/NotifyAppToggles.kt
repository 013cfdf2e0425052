package app.notify.list

import analytics.AnalyticsLogger
import app.notify.model.AppData
import notify.CollectNotifyApp
import settings.SettingsHolder

/*
 * The CollectNotifyApp table holds the packages whose notifications are left alone (the collect
 * service skips them): turning an app's switch on removes its row, turning it off adds one.
 */

/** Saves the switch of a common (social) app. */
fun updateSocialToggle(isChecked: Boolean, appData: AppData) {
    saveCollectState(isChecked, appData.packageName)
    AnalyticsLogger.logEvent(if (isChecked) "NC_APP_ON" else "NC_APP_OFF")
}

/** Saves the switch of any other app. */
fun updateThirdPartyToggle(isChecked: Boolean, appData: AppData) {
    saveCollectState(isChecked, appData.packageName)
    AnalyticsLogger.logEvent(if (isChecked) "NC_APP_ON" else "NC_APP_OFF")
}

private fun saveCollectState(collect: Boolean, packageName: String) {
    val dao = SettingsHolder.database().getUsageDialogBinding()
    if (collect) {
        dao.delete(CollectNotifyApp(packageName))
    } else {
        dao.insert(CollectNotifyApp(packageName))
    }
}

/** NotifyAppsFragment's name for the list it fills: the apps-list adapter (mode 0). */
typealias ScannedTopHolder = NotifyListAdapter
