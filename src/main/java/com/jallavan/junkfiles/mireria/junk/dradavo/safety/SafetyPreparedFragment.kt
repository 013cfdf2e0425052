package com.jallavan.junkfiles.mireria.junk.dradavo.safety

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.NavOptions

import app.dialogs.SafetyChanceDialog
import app.mireria.scan.FragmentBackCallback
import app.safety.SafetyPreparedClickListener
import app.safety.ScanActionDispatcher
import app.safety.ScanModeLambda
import app.zenbebex.StoragePermissionFragment as BaseFragment

import com.google.android.gms.measurement.internal.a_2
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R

import options.PageOptions

import analytics.AnalyticsLogger as EventLogger

import views.ViewFinder as ViewLookup

/**
 * The safety scan's choice page, opened once the loading page has run: it shows the network the
 * phone is on (with a way to the Wi-Fi settings) and starts the scan after the user picked a
 * normal scan (installed apps) or a deep scan (apps and the files on storage). The scanner started
 * by the loading page keeps running meanwhile.
 */
class SafetyPreparedFragment : BaseFragment() {
    private var toolbar: AppToolbar? = null
    private var networkText: TextView? = null

    /** Set when the Wi-Fi settings were opened; the network line is refreshed on return. */
    var isGoingToSettings = false

    /** Asks for the scan mode: enable starts a deep scan, cancel a normal one. */
    val choiceDialog: SafetyChanceDialog by lazy {
        SafetyChanceDialog().apply {
            onEnable = ScanModeLambda(this@SafetyPreparedFragment, 0)
            onCancel = ScanModeLambda(this@SafetyPreparedFragment, 1)
        }
    }

    /** The leave-the-page dialog: leaving returns to the main screen. */
    val exitDialog: PageOptions by lazy {
        a_2.n(true).apply {
            action = { }
            resultCallback = ScanActionDispatcher.secondHandler
        }
    }

    /** The back handler's name for [exitDialog]. */
    val promptDialog: PageOptions
        get() = exitDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventLogger.log("VIRUS_PREPARED_PAGE")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val inflate = inflater.inflate(R.layout.fragment_safety_prepared, container, false)
        var id = R.id.btn_network
        val btnNetwork = ViewLookup.findChildViewById(id, inflate) as TextView?
        if (btnNetwork != null) {
            id = R.id.btn_scan
            val btnScan = ViewLookup.findChildViewById(id, inflate) as TextView?
            if (btnScan != null) {
                id = R.id.toolbar
                val toolbarView = ViewLookup.findChildViewById(id, inflate) as AppToolbar?
                if (toolbarView != null) {
                    id = R.id.tv_network
                    val tvNetwork = ViewLookup.findChildViewById(id, inflate) as TextView?
                    if (tvNetwork != null) {
                        val rootLayout = inflate as LinearLayout
                        toolbar = toolbarView
                        networkText = tvNetwork
                        btnNetwork.setOnClickListener(SafetyPreparedClickListener(this, 0))
                        btnScan.setOnClickListener(SafetyPreparedClickListener(this, 1))
                        toolbarView.backBtn.setOnClickListener(SafetyPreparedClickListener(this, 2))
                        return rootLayout
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.setColorResId(R.color.tv_main)
        // Back asks before leaving, like the toolbar's back button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, FragmentBackCallback(24, this))
        showNetwork()
    }

    override fun onResume() {
        super.onResume()
        if (isGoingToSettings) {
            isGoingToSettings = false
            showNetwork()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        toolbar = null
        networkText = null
    }

    /** Writes whether the phone is on Wi-Fi, and which one, into the network line. */
    private fun showNetwork() {
        val context = context ?: return
        val text = networkText ?: return
        val onWifi = try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        text.text = if (onWifi) {
            getString(R.string.safety_network_wifi)
        } else {
            getString(R.string.safety_network_none)
        }
    }

    companion object {
        /**
         * Opens the engine page that runs the scan: [deep] also rates the files on storage. The
         * choice page leaves the back stack.
         */
        @JvmStatic
        fun navigateToScan(fragment: SafetyPreparedFragment, deep: Boolean) {
            if (!fragment.isAdded) return
            val navController = com.bumptech.glide.c_2.h(fragment) ?: return
            val args = Bundle()
            args.putBoolean(SafetyEngineScanFragment.ARG_DEEP_SCAN, deep)
            val options = NavOptions.Builder()
                .setPopUpTo(R.id.SafetyPreparedFragment, true)
                .build()
            try {
                navController.navigate(R.id.SafetyEngineScanFragment, args, options)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
