package app.safety

import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger.logEvent2
import analytics.onType
import analytics.removed
import app.database.ActionRequest
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyWhiteFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

// Re-checks the white list after returning from the uninstall screen or the developer settings.
private fun SafetyWhiteFragment.refreshWhiteList() {
    // isEmpty is set when the uninstall screen was opened for state. It is cleared first so this
    // check runs once per return.
    if (this.isEmpty) {
        this.isEmpty = false
        state?.let { item ->
            val data = item.virusData
            if (data != null) {
                // The entry is dropped only when removed returns false for its package.
                if (!App.appContext.removed(data.pkg)) {
                    whiteList.remove(this.state)
                    if (whiteList.isEmpty()) {
                        binding?.let {
                            it.emptyView.visibility = View.VISIBLE
                            it.recyclerView.visibility = View.GONE
                        }
                        logEvent2("IGNORE_EMPTY")
                    } else {
                        adapter?.notifyDataSetChanged()
                    }
                    // The list and views change first; the database write runs afterwards in a
                    // coroutine on Dispatchers.IO.
                    lifecycleScope.launch(Dispatchers.IO) {
                        App.appContext.dataBase.appDao().recordVirusName(data.pkg)
                    }
                }
            }
        }
    }
    // isLoading is set when developer settings were opened. It is reset first so the check runs
    // once per return.
    if (this.isLoading) {
        this.isLoading = false
        if (!App.appContext.onType()) {
            whiteList.remove(ActionRequest(1))
            if (whiteList.isEmpty()) {
                binding?.let {
                    it.emptyView.visibility = View.VISIBLE
                    it.recyclerView.visibility = View.GONE
                }
                logEvent2("IGNORE_EMPTY")
            } else {
                adapter?.notifyDataSetChanged()
            }
            lifecycleScope.launch(Dispatchers.IO) {
                App.appContext.dataBase.appDao().recordVirusFlagOne(2)
            }
        }
    }
}

/**
 * Re-checks the white list page when it comes back from the uninstall screen or the developer
 * settings (run from the page's onResume).
 */
internal class WhiteListRefreshTask(private val fragment: SafetyWhiteFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.refreshWhiteList()
}
