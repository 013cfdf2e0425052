package com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress

import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.dialogs.BackDialogFragment
import app.zenbebex.BaseActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.R

/**
 * Video compression. Hosts its own nav host on the app's graph, started at VdoListFragment; the
 * pages list, compress, preview and replace the videos. Home (and the result page) start it for a
 * result: RESULT_OK with from_type and space_save once videos were replaced.
 */
class VdoActivity : BaseActivity() {

    /**
     * The leave prompt shown when a page asks to exit. Pages wait on it (awaitShown) before they
     * go on, so nothing moves under an open prompt.
     */
    val backDialog: Lazy<BackDialogFragment> = lazy {
        com.google.android.gms.measurement.internal.a_2.n(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vdo)
        val existing = supportFragmentManager.findFragmentById(R.id.vdo_nav_host) as NavHostFragment?
        val navHost = existing ?: NavHostFragment().also {
            supportFragmentManager.beginTransaction()
                .replace(R.id.vdo_nav_host, it)
                .setPrimaryNavigationFragment(it)
                .commitNow()
        }
        // A recreated host restores its own graph and back stack.
        if (existing == null) {
            val navController = navHost.navController
            val graph = navController.navInflater.inflate(R.xml.nav_graph)
            graph.setStartDestination(R.id.VdoListFragment)
            navController.graph = graph
        }
    }

    /**
     * Asks before leaving: result 2 leaves (running [action] first, e.g. the cleanup of temporary
     * files), result 1 stays on the page.
     */
    fun exitPage(action: (() -> Any?)?) {
        val dialog = backDialog.value
        dialog.resultCallback = { shown, result ->
            shown.dismissSafely()
            if (result == 2) {
                runAction(action)
            }
        }
        dialog.showSafely(supportFragmentManager)
    }

    /** Runs [action] (if any) and closes the compression pages. */
    fun runAction(action: (() -> Any?)?) {
        action?.invoke()
        closePage(null)
    }

    /**
     * Closes the activity, handing [result] back as RESULT_OK when given, with the slide-out
     * transition.
     */
    fun closePage(result: Intent?) {
        if (result != null) {
            setResult(RESULT_OK, result)
        }
        finish()
        overridePendingTransition(R.anim.fragment_translate_left_enter, R.anim.fragment_translate_left_exit)
    }
}
