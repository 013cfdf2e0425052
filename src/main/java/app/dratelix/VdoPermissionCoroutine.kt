/*
 * Checks storage access before loading the video list, and without access it shows a dialog and
 * requests permission, finishing VdoActivity on a refusal. With access it shows the loading
 * layout, queries MediaStore on IO, waits for the activity's back dialog, then launches the list
 * update and shows the content again.
 */
package app.dratelix

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import analytics.SystemUtils
import views.ViewFinder
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VdoPermissionCoroutine(private val fragment: VdoListFragment) {
    suspend fun run(scope: CoroutineScope) {
        val context = fragment.requireContext()
        // API 30+ needs all-files access. Older versions check WRITE_EXTERNAL_STORAGE.
        val hasStorage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (!hasStorage) {
            val fragManager = fragment.parentFragmentManager
            val confirmed = SystemUtils.showDialogAndAwait(fragManager)
            // requestStoragePermission runs only after the dialog is confirmed, and any result but
            // true, null included, closes the activity.
            if (!confirmed || fragment.requestStoragePermission(VdoActivity::class.java) != true) {
                val vdoActivity = fragment.activity as? VdoActivity
                if (vdoActivity != null) {
                    vdoActivity.finish()
                    vdoActivity.overridePendingTransition(R.anim.fragment_translate_left_enter, R.anim.fragment_translate_left_exit)
                }
                // Returning here leaves the layouts as they were and loads nothing.
                return
            }
        }
        (fragment.binding?.contentLayout as ConstraintLayout?)?.let {
            // Content stays hidden and loading stays shown until the query and the dialog wait
            // finish.
            it.visibility = View.GONE
        }
        (fragment.binding?.loadingLayout as ConstraintLayout?)?.let {
            it.visibility = View.VISIBLE
        }
        ViewFinder.skipRefresh = true
        // The activity's view model is made here on the main thread, not by the IO query while the
        // list's collector makes its own.
        fragment.viewModel.value
        val computeDirs = scope.launch(Dispatchers.IO) { VdoMediaQueryCoroutine(fragment).run() }
        // join holds the list update until vdoList is filled.
        computeDirs.join()
        (fragment.activity as? VdoActivity)?.backDialog?.value?.awaitShown()
        val activity = fragment.activity
        // With no activity, the loading layout stays visible and the content stays hidden.
        activity?.let {
            // The update is launched, not awaited, so the layouts below may switch before the
            // adapter receives the list.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                VdoListUpdateCoroutine(fragment, it).update()
            }
            (fragment.binding?.contentLayout as ConstraintLayout?)?.let {
                it.visibility = View.VISIBLE
            }
            (fragment.binding?.loadingLayout as ConstraintLayout?)?.let {
                it.visibility = View.GONE
            }
        }
    }
}
