/*
 * Handles package-manager queries and the billing connection. onBillingResult marks
 * PurchaseHandler connected and then queries subscriptions, while the companion holds a lazily
 * created shared instance, launcher and system-app checks, and a factory for zero-valued counters.
 */
package analytics

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import com.android.billingclient.api.BillingResult
import com.jallavan.junkfiles.mireria.junk.dradavo.App

class PackageHelper {
    fun onBillingResult(billingResult: BillingResult) {
        billingResult.toString()
        PurchaseHandler.connected = true
        PurchaseHandler.querySubscriptions(null, null)
    }

    companion object {
        @JvmField
        var instance: PackageHelper? = null

        @JvmStatic
        fun getInstance(): PackageHelper? {
            if (instance == null) {
                instance = PackageHelper()
            }
            return instance
        }

        @JvmStatic
        fun hasLauncherActivity(context: Context, packageName: String?): Boolean {
            val mainIntent = Intent()
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            mainIntent.action = Intent.ACTION_MAIN
            // With a null packageName the intent is not limited to one package, so the result is
            // true if any launcher activity is found.
            if (packageName != null) {
                mainIntent.setPackage(packageName)
            }
            val pm = context.packageManager
            val activityInfos = pm.queryIntentActivities(mainIntent, 0).size
            return activityInfos > 0
        }

        @JvmStatic
        fun isSystemApp(packageName: String): Boolean {
            val packageManager = App.appContext.packageManager
            // Any failure, such as an unknown package or a null applicationInfo hitting the !!
            // check, is printed and answered with false.
            return try {
                (packageManager.getPackageInfo(
                    packageName,
                    0
                ).applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) != 0
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        @JvmStatic
        fun createCounter(): LongCounter = LongCounter(0L)
    }
}
