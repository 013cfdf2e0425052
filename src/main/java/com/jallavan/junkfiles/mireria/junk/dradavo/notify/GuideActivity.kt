/*
 * Shows a tip screen. onCreate inflates the guide layout and fills the tips text from a string
 * resource formatted with the app name. A tap anywhere on the root layout finishes the activity.
 * Once the window is attached, the decor view is stretched to fill the parent in both directions.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.notify

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.jallavan.junkfiles.mireria.junk.dradavo.R

class GuideActivity : Activity() {

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val window = window
        val decorView = window.decorView
        // The cast holds because an activity's decor view is added through the WindowManager, so
        // once attached its params are WindowManager.LayoutParams.
        val params = decorView.layoutParams as WindowManager.LayoutParams
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER or Gravity.BOTTOM
        // The decor view is already attached at this point, so the new params only take effect
        // through updateViewLayout; assigning fields alone would not re-lay out the window.
        windowManager.updateViewLayout(decorView, params)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        val rootView = findViewById<RelativeLayout>(R.id.ll_guide)
        findViewById<TextView>(R.id.tips_tv).text =
            getString(R.string.guide_tips, getString(R.string.app_name))
        rootView.setOnClickListener { finish() }
    }
}
