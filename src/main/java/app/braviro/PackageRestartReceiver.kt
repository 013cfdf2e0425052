package app.braviro

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BoostScannedFragment
import views.ViewFinder

/**
 * Listens on the boost scanned page for a package being restarted (the user stopped it from its
 * settings page): the app's row is greyed out, the running count and the memory use are updated.
 */
class PackageRestartReceiver(private val fragment: BoostScannedFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != Intent.ACTION_PACKAGE_RESTARTED) return
        val pkg = intent.data?.schemeSpecificPart ?: return
        val list = fragment.appList ?: return
        var changed = false
        for (entry in list) {
            val item = entry as? BoostItem ?: continue
            if (item.path == pkg && item.selected) {
                item.selected = false
                changed = true
            }
        }
        if (!changed || !fragment.isAdded) return
        fragment.adapter?.notifyDataSetChanged()
        val running = list.count { (it as? BoostItem)?.selected == true }
        fragment.binding?.let {
            (it.i as TextView).text = ViewFinder.toStyledText(
                fragment.getString(R.string.current_process_total, running, list.size)
            )
        }
        fragment.updateRamUsage()
    }
}
