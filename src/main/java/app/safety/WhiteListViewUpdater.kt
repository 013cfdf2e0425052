/*
 * Fills the white list page: an empty list shows the empty view, otherwise the fragment's adapter
 * is attached, given restore and ignore click handlers, and fed the list. The handlers edit the
 * fragment's whiteList in place and then either refresh the adapter or switch to the empty view.
 * Deletions and ignores are written to the database on Dispatchers.IO after the list changes. For
 * app and developer-settings items, the restore handler only sets the state, isEmpty or isLoading
 * fields and opens another screen. WhiteListRefreshTask reads those fields when the page resumes.
 */
package app.safety

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger.logEvent2
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyWhiteFragment
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

private fun SafetyWhiteFragment.updateWhiteListView() {
    // In the empty case no adapter is attached and no listeners are set.
    if (whiteList.isEmpty()) {
        binding?.let {
            it.emptyView.visibility = View.VISIBLE
            it.recyclerView.visibility = View.GONE
        }
        logEvent2("IGNORE_EMPTY")
    } else {
        logEvent2("IGNORE_CONTENT")
        val itemAdapter = adapter
        // If adapter is null no handlers are installed, yet the steps below still show the
        // recycler view.
        itemAdapter?.let { listAdapter ->
            binding?.let { view -> view.recyclerView.adapter = listAdapter }
            listAdapter.restoreListener = { item ->
                logEvent2("IGNORED_RESTORE_CLK")
                when (item.kind) {
                    // Installed app: open the uninstall screen and re-check on return.
                    2 -> {
                        val data = item.virusData
                        if (data != null) {
                            val pkg = data.pkg
                            // These fields are what WhiteListRefreshTask reads on return. It then
                            // decides from data.pkg whether to drop this item and record it.
                            this@updateWhiteListView.state = item
                            this.isEmpty = true
                            val intent = Intent(Intent.ACTION_DELETE)
                            // The package: URI names the app for ACTION_DELETE.
                            // FLAG_ACTIVITY_NEW_TASK is needed because the application context,
                            // not an activity, starts it.
                            intent.data = Uri.parse("package:$pkg")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            App.appContext.startActivity(intent)
                        }
                    }

                    // Developer options: open the settings and re-check on return.
                    1 -> {
                        // The refresh task checks this flag and may then remove the
                        // ActionRequest(1) entry.
                        this@updateWhiteListView.isLoading = true
                        startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
                    }

                    // Risky file: delete it and drop it from the list.
                    3 -> {
                        // The item leaves the list even when the path is null or the file is
                        // already gone. The result of delete is not checked before the path is
                        // recorded.
                        val path = item.fileRiskDetail?.path
                        if (path != null) {
                            val file = File(path)
                            if (file.exists()) {
                                file.delete()
                            }
                            lifecycleScope.launch(Dispatchers.IO) {
                                App.appContext.dataBase.appDao().recordVirusPath(path)
                            }
                        }
                        whiteList.remove(item)
                        if (whiteList.isEmpty()) {
                            binding?.let { view ->
                                view.emptyView.visibility = View.VISIBLE
                                view.recyclerView.visibility = View.GONE
                            }
                            logEvent2("IGNORE_EMPTY")
                        } else {
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }

            // The item is removed and the view updated on the main thread first. The whole item is
            // then recorded on the IO dispatcher, so the UI does not wait for the write.
            listAdapter.ignoreListener = { item ->
                logEvent2("IGNORED_RECOVERY_CLK")
                whiteList.remove(item)
                if (whiteList.isEmpty()) {
                    binding?.let { view ->
                        view.emptyView.visibility = View.VISIBLE
                        view.recyclerView.visibility = View.GONE
                    }
                    logEvent2("IGNORE_EMPTY")
                } else {
                    adapter?.notifyDataSetChanged()
                }
                lifecycleScope.launch(Dispatchers.IO) {
                    App.appContext.dataBase.appDao().recordVirusAction(item)
                }
            }
        }
        // The same whiteList instance that the handlers later edit in place is passed here, and
        // they refresh it with notifyDataSetChanged.
        adapter?.submitList(whiteList)
        binding?.let { view -> view.recyclerView.visibility = View.VISIBLE }
        // This resets any empty-view visibility left over from an earlier empty state.
        binding?.let { view -> view.emptyView.visibility = View.GONE }
    }
}

/**
 * Shows the loaded ignore list on the white list page (run on the main dispatcher once
 * [VirusDataLoader] has set the items).
 */
internal class WhiteListViewUpdater(private val fragment: SafetyWhiteFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.updateWhiteListView()
}
