/*
 * Shows a first-open permission guide screen and sends the user on to MainActivity. onCreate
 * builds the binding only after checking that every required view exists, then draws edge to edge,
 * wires the two buttons to FirstOpenClickListener, renders the HTML tip text and animates the
 * allow button. openMain starts MainActivity, shows an interstitial if one is cached and clears
 * the first-open preference; the back key and skipPermissionGuide both call it and then finish.
 * Permission results for request 1001, including those from the all-files settings page, which
 * onActivityResult turns into a single grant code, deep-link to JunkFragment on success.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.splash

import adapters.FragmentActionLambda
import ads2.InterstitialManager
import analytics.AnalyticsLogger
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.y_2
import app.zenbebex.BaseActivity
import app.splash.ConstantUnitLambda
import app.splash.FirstOpenClickListener
import bindings.DialogViewBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.MainActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import settings.SettingsHolder
import androidx.navigation.NavDeepLinkBuilder
import views.ViewFinder

class FirstOpenActivity : BaseActivity() {
    /**
     * Null until onCreate builds it, so every later use goes through a safe call.
     */
    var binding: DialogViewBinding? = null

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the root is cast to ConstraintLayout only after all checks
        // pass, and that cast throws if the layout root is some other type.
        val root = layoutInflater.inflate(R.layout.activity_first_open, null, false)
        // Id of the view checked last, reported if it is missing from the layout
        var missingId = R.id.iv_center
        // Each nested check first moves missingId to the next view. If tv_center_tips is absent,
        // missingId is tv_center_tips when the chain stops, so the exception at the end names that
        // view.
        if (ViewFinder.findChildViewById(R.id.iv_center, root) as ImageView? != null) {
            missingId = R.id.tv_allow
            val allow = ViewFinder.findChildViewById(R.id.tv_allow, root) as TextView?
            if (allow != null) {
                missingId = R.id.tv_center_tips
                val tips = ViewFinder.findChildViewById(R.id.tv_center_tips, root) as TextView?
                if (tips != null) {
                    missingId = R.id.tv_later
                    val later = ViewFinder.findChildViewById(R.id.tv_later, root) as TextView?
                    if (later != null) {
                        missingId = R.id.tv_skip
                        if (ViewFinder.findChildViewById(R.id.tv_skip, root) as TextView? != null) {
                            val layout = root as ConstraintLayout
                            binding = DialogViewBinding(layout, allow, tips, later, 6)
                            setContentView(layout)

                            // Clearing translucent status and adding
                            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the transparent
                            // statusBarColor apply while the layout extends under the status bar.
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                            window.decorView.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            window.statusBarColor = Color.TRANSPARENT

                            AnalyticsLogger.logEvent("GUIDE_PERM_PAGE")

                            (binding?.later as TextView?)?.setOnClickListener(FirstOpenClickListener(this, 0))
                            (binding?.allow as TextView?)?.setOnClickListener(FirstOpenClickListener(this, 1))

                            // FROM_HTML_MODE_LEGACY exists only from API 24; older devices use the
                            // single-argument form.
                            val tipsText = if (Build.VERSION.SDK_INT >= 24) {
                                Html.fromHtml(getString(R.string.first_open_tips), Html.FROM_HTML_MODE_LEGACY)
                            } else {
                                Html.fromHtml(getString(R.string.first_open_tips))
                            }
                            (binding?.tips as TextView?)?.text = tipsText

                            val scaleAnim = AnimationUtils.loadAnimation(this, R.anim.scale_result_first_btn)
                            (binding?.allow as TextView?)?.startAnimation(scaleAnim)
                            return
                        }
                    }
                }
            }
        }
        // Reached only when one of the five views is missing, so the screen never runs with a
        // partial binding.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    fun openMain() {
        // MainActivity is started first, so any interstitial shown next appears over the new task
        // state.
        val intent = Intent(this@FirstOpenActivity, MainActivity::class.java)
        startActivity(intent)
        if (InterstitialManager.isAdAvailable()) {
            InterstitialManager.show(
                this@FirstOpenActivity,
                ConstantUnitLambda.leading,
                FragmentActionLambda(this@FirstOpenActivity, 13)::invoke,
                ConstantUnitLambda.trailing
            )
        }
        // Must follow startActivity to replace the animation of that transition.
        overridePendingTransition(R.anim.fragment_translate_right_enter, R.anim.fragment_translate_right_exit)
        // Written on every exit path, since back and skip also go through openMain.
        SettingsHolder.appPrefs().isFirstOpen = false
    }

    /** "Later": the app without the permission. */
    fun skipPermissionGuide() {
        openMain()
        // Finishing after openMain removes the guide from the back stack.
        finish()
    }

    override fun onBackPressed() {
        AnalyticsLogger.logEvent("GUIDE_PERM_BACK")
        openMain()
        finish()
    }

    /** On API 30+ the all-files settings page answers request 1001 here; the grant is read afresh. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Below API 30 this is always false, so the result is -1 and the failure event is logged.
        val granted = Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()
        // grantResults always has one element here, so the isNotEmpty check in
        // onRequestPermissionsResult passes even with an empty permissions array.
        onRequestPermissionsResult(requestCode, emptyArray(), intArrayOf(if (granted) 0 else -1))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 0 is PERMISSION_GRANTED. Example: code 1001 with grantResults [0] takes the success
        // path, while [-1] or any other request code logs GUIDE_PERM_FAIL.
        if (requestCode == 1001 && grantResults.isNotEmpty() && grantResults[0] == 0) {
            AnalyticsLogger.logEvent("GUIDE_PERM_SUC")
            // Builds a PendingIntent into MainActivity's nav graph at JunkFragment and sends it at
            // once, instead of using a plain activity intent.
            NavDeepLinkBuilder(this@FirstOpenActivity).apply {
                setGraph(R.xml.nav_graph)
                setDestination(R.id.JunkFragment)
                setComponentName(MainActivity::class.java)
                createPendingIntent().send()
            }
            overridePendingTransition(
                R.anim.fragment_translate_right_enter, R.anim.fragment_translate_right_exit
            )
        } else {
            AnalyticsLogger.logEvent("GUIDE_PERM_FAIL")
        }
    }
}
