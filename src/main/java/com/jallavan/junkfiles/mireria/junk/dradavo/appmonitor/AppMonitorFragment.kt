/*
 * Inflates the app monitor screen, checks that its tab strip, toolbar and view pager are present,
 * and keeps them in a PrivacyInfoBinding. onViewCreated relies on that binding to log the page
 * event, wire the toolbar back button and system back handling, and attach an
 * AppMonitorPagerAdapter whose pages the tabs follow. onCreateView must have returned successfully
 * before onViewCreated runs, because a missing view throws instead of leaving a partial binding.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import app.analytics.ApkClickListener
import app.analytics.AppMonitorPagerAdapter
import app.zenbebex.StoragePermissionFragment
import adapters.FragmentActionLambda
import analytics.AnalyticsLogger
import layouts.PrivacyInfoBinding
import com.google.android.material.tabs.TabLayout
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import views.ViewFinder

class AppMonitorFragment : StoragePermissionFragment() {
    /**
     * Set only once all three views are found. A failed lookup throws before this is set, and
     * nothing in this class clears it.
     */
    private var binding: PrivacyInfoBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_app_monitor, container, false)
        // Id reported when the lookup in progress finds nothing
        var missingId = R.id.tabs
        val tabs = ViewFinder.findChildViewById(R.id.tabs, view) as TabLayout?
        if (tabs != null) {
            // Advanced before each lookup so the exception names the first view that is missing.
            // For example, if the tabs are found and the toolbar is null, the value stays
            // R.id.toolbar.
            missingId = R.id.toolbar
            val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as AppToolbar?
            if (toolbar != null) {
                missingId = R.id.view_pager
                val viewPager = ViewFinder.findChildViewById(R.id.view_pager, view) as ViewPager?
                if (viewPager != null) {
                    // The root is cast to LinearLayout, so a layout with a different root type
                    // fails here with ClassCastException.
                    val privacyInfoBinding = PrivacyInfoBinding(view as LinearLayout, tabs, viewPager, toolbar, 9)
                    binding = privacyInfoBinding
                    return view
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<StoragePermissionFragment>.onViewCreated(view, savedInstanceState)

        AnalyticsLogger.logEvent("AppMoni_Page")

        binding?.let { b ->
            // Setup Toolbar Back Button
            (b.toolbar as AppToolbar?)?.backBtn?.setOnClickListener {
                // When this fragment is the current destination, back finishes the whole activity
                // instead of popping the navigation stack.
                if (findNavController().currentDestination?.id == R.id.AppMonitorFragment) {
                    requireActivity().finish()
                } else {
                    findNavController().navigateUp()
                }
            }
        }

        // Handle back press
        val backCallback by lazy(FragmentActionLambda(this, 17))
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // Reading the lazy delegate here builds the callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback as OnBackPressedCallback)

        // childFragmentManager makes the pager's pages children of this fragment.
        val adapter = AppMonitorPagerAdapter(requireContext(), childFragmentManager)

        binding?.let { b ->
            val viewPager = b.viewPager as ViewPager
            viewPager.adapter = adapter
            val tabs = b.tabs as TabLayout
            // Builds the tabs from the adapter's page titles and keeps tab selection and pager
            // position in step.
            tabs.setupWithViewPager(viewPager)

            tabs.addOnTabSelectedListener(ApkClickListener())
        }
    }
}
