/*
 * Shows the clock guide page. onCreateView inflates the layout, requires its try-now button and
 * ClockGuideToolbar, and packs them with the root into a UsagePermissionDialogBinding.
 * onViewCreated logs the page event and hands both taps to ClockGuideClickListener, with code 0
 * for close and 1 for try-now.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.clock

import analytics.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import app.zenbebex.StoragePermissionFragment
import bindings.UsagePermissionDialogBinding
import clock.ClockGuideClickListener
import views.ViewFinder

class ClockGuideFragment : StoragePermissionFragment() {
    var binding: UsagePermissionDialogBinding? = null

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_clock_guide, container, false)
        // Either missing view stops onCreateView with a NullPointerException that names the
        // resource id.
        val tryNow = ViewFinder.findChildViewById(R.id.clock_guide_try_now, rootView) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.clock_guide_try_now)
            )
        val toolbar = ViewFinder.findChildViewById(R.id.toolbar, rootView) as ClockGuideToolbar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.toolbar)
            )
        val layout = rootView as LinearLayout
        binding = UsagePermissionDialogBinding(layout, tryNow, toolbar, 27)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent2("CS_GUIDE_PAGE")
        // Listeners are attached only while binding is set; the casts assume the holder keeps the
        // same views built in onCreateView.
        binding?.apply {
            (toolbar as ClockGuideToolbar).close.setOnClickListener(ClockGuideClickListener(this@ClockGuideFragment, 0))
            (actionButton as TextView).setOnClickListener(ClockGuideClickListener(this@ClockGuideFragment, 1))
        }
    }
}
