/*
 * Shows the list of apps on the notification settings page. onCreateView inflates the layout and
 * builds the binding from the recycler view and toolbar. If either view is absent it throws a
 * NullPointerException naming the first missing one. onViewCreated wires the back handling,
 * attaches a NotifyListAdapter in mode 0 and starts NotifyAppsLoader on the IO dispatcher, giving
 * it the adapter. The binding is set only between onCreateView and onDestroyView. openNotifyPage
 * moves on to NotifyFragment and logs whether notify is enabled.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.notify.app

import adapters.FragmentActionLambda as BackPressCallbackProvider
import analytics.AnalyticsLogger
import analytics.navigateIfNeeded
import analytics.navigateSafely
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import bindings.UsagePermissionDialogBinding
import settings.SettingsHolder
import flags.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.notify.list.NotifyAppsLoader
import app.notify.list.NotifyListAdapter
import app.notify.list.ViewClickListener
import views.ViewFinder

class NotifyAppsFragment : Fragment() {

    /**
     * Non-null only while the view exists; onViewCreated reaches it through safe calls, so it must
     * run after onCreateView has set it.
     */
    var binding: UsagePermissionDialogBinding? = null

    fun openNotifyPage() {
        try {
            // If the first navigation call returns false, a second attempt goes through the
            // controller returned by c_2.h, and only when that is non-null.
            if (!DebugFlags.findNavController(this).navigateIfNeeded(R.id.NotifyFragment)) {
                val navController = c_2.h(this)
                if (navController != null) {
                    navController.navigateSafely(R.id.NotifyFragment)
                }
            }
            val appContext = App.context
            // The event is logged after navigation, based on the setting at that moment. Any
            // exception from navigation or logging is caught and printed, so the call never
            // propagates it.
            val notifyEnabled = SettingsHolder.settings().isNotifyEnabled()
            if (notifyEnabled) AnalyticsLogger.logEvent("NC_TURNON")
            else AnalyticsLogger.logEvent("NC_TURNOFF")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_notify_apps, container, false)
        // missingId always holds the id being looked up, so the error names the first absent view.
        // For example, with the recycler view present and the toolbar absent, the message names
        // the toolbar.
        var missingId = R.id.recyclerView
        val recyclerView = ViewFinder.find(R.id.recyclerView, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.toolbar
            val toolbar = ViewFinder.find(R.id.toolbar, view) as AppToolbar?
            if (toolbar != null) {
                // The layout root must be a LinearLayout; any other root type throws a
                // ClassCastException here.
                val root = view as LinearLayout
                binding = UsagePermissionDialogBinding(root, recyclerView, toolbar, 28)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("NC_SETTINGS_PAGE")
        (binding?.toolbar as AppToolbar?)?.backBtn?.setOnClickListener(ViewClickListener(this, 0))
        (binding?.toolbar as AppToolbar?)?.setColorResId(R.color.tv_main)

        // The callback is registered with viewLifecycleOwner, so it is removed when the view is
        // destroyed and re-added with the next view.
        val backCallback = lazy(BackPressCallbackProvider(this, 22))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback.value as OnBackPressedCallback
        )


        val adapter = NotifyListAdapter(0, this)
        val recyclerView = binding?.recyclerView as RecyclerView?
        recyclerView?.layoutManager = LinearLayoutManager(recyclerView?.context)
        recyclerView?.adapter = adapter
        // The loader runs on Dispatchers.IO inside the view lifecycle scope, so it is cancelled
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(
            Dispatchers.IO,
            block = NotifyAppsLoader(this, adapter, null)
        )
    }
}
