/*
 * Lists the entries the user has chosen to ignore in the safety scan, and lets other code change
 * that list. onViewCreated wires up back handling and the list layout, shows either the empty view
 * or the list based on the adapter's current data, and then, on the IO dispatcher, loads the
 * stored ignore lists into the repository and runs VirusDataLoader for this fragment. Loaders and
 * handlers work through the public fields ignoredItems, state, isEmpty and isLoading, and through
 * whiteList and listAdapter. Each onResume launches WhiteListRefreshTask and redraws the list.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.safety

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapters.IgnoreListAdapter

import app.zenbebex.StoragePermissionFragment as BaseFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R

import app.safety.LoadSafetyStateCoroutine
import app.safety.VirusDataLoader
import app.safety.WhiteListRefreshTask
import common.VirusRepositoryHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ui.IgnoreState

import analytics.AnalyticsLogger as EventLogger

import views.ViewFinder as ViewLookup

import widgets.IgnoreViewBinding

class SafetyWhiteFragment : BaseFragment() {
    var binding: IgnoreViewBinding? = null
    var ignoredItems: List<*>? = null
    var state: IgnoreState? = null
    /**
     * Created on first access with the list ignoredItems holds at that moment; a later
     * reassignment of ignoredItems, such as whiteList may make, does not reach this constructor
     * argument.
     */
    val adapter by lazy {
        IgnoreListAdapter(
            ignoredItems
        )
    }
    var isEmpty = false
    var isLoading = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventLogger.log("IGNORED_PAGE")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.fragment_safety_white, container, false)
        // id tracks the current lookup, so the exception below names the first missing view; the
        // layout's root must be a RelativeLayout.
        var id = R.id.fl_empty
        val flEmpty = ViewLookup.findChildViewById(id, inflate) as FrameLayout?
        if (flEmpty != null) {
            id = R.id.rv_ignore_list
            val rvIgnoreList = ViewLookup.findChildViewById(id, inflate) as RecyclerView?
            if (rvIgnoreList != null) {
                id = R.id.toolbar
                val toolbar = ViewLookup.findChildViewById(id, inflate) as AppToolbar?
                if (toolbar != null) {
                    val rootLayout = inflate as RelativeLayout
                    binding = IgnoreViewBinding(rootLayout, flEmpty, rvIgnoreList, toolbar, 9)
                    return rootLayout
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + inflate.resources.getResourceName(id)
        )
    }

    /**
     * Runs each time the page comes to the foreground, which the first time is after
     * onViewCreated.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Re-checks an entry whose uninstall screen or settings page the user is coming back from.
        lifecycleScope.launch(block = WhiteListRefreshTask(this@SafetyWhiteFragment))
        lifecycleScope.launch {
            // A null list and an empty list both count as empty and show the empty view; otherwise
            // the list view is shown.
            isEmpty = ignoredItems.isNullOrEmpty()
            binding?.let {
                adapter.notifyDataSetChanged()
                if (isEmpty) {
                    it.flEmpty.visibility = View.VISIBLE
                } else {
                    (it.rvIgnoreList as RecyclerView).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding?.toolbar as AppToolbar?)?.backBtn?.setOnClickListener {
            this.findNavController().popBackStack()
        }
        val backCallback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@SafetyWhiteFragment.findNavController().popBackStack()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        binding?.let {
            (it.toolbar as AppToolbar).setColorResId(R.color.tv_main)
            (it.rvIgnoreList as RecyclerView).layoutManager =
                LinearLayoutManager(App.APP_CONTEXT)

        }

        // Reads the adapter's data off the main thread, then switches to Main before touching
        // views; a null data list and an empty one both show the empty view.
        lifecycleScope.launch(Dispatchers.IO) {
            adapter.data?.toMutableList().let {
                withContext(Dispatchers.Main) {
                    if (it.isNullOrEmpty()) {
                        binding?.flEmpty?.visibility = View.VISIBLE
                    } else {
                        (binding?.rvIgnoreList as RecyclerView?)?.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Reads the stored ignore lists into the repository, then builds and shows the entries.
        lifecycleScope.launch(Dispatchers.IO) {
            // Both steps run in sequence in one coroutine, so VirusDataLoader starts only after
            // the state load has returned.
            @Suppress("UNCHECKED_CAST")
            (LoadSafetyStateCoroutine(VirusRepositoryHolder.get(), null) as suspend CoroutineScope.() -> Unit).invoke(this)
            VirusDataLoader(this@SafetyWhiteFragment).invoke(this)
        }
    }

    /**
     * The ignored entries shown, as the list the page's handlers change in place (the list
     * [ignoredItems] holds once loaded).
     */
    @Suppress("UNCHECKED_CAST")
    val whiteList: MutableList<IgnoreState>
        get() {
            // When ignoredItems is already a mutable list, it is returned as is, with no check of
            // its elements. Otherwise only its IgnoreState elements are copied into a new mutable
            // list, which is stored back so that later calls share that one list; a null
            // ignoredItems becomes a new empty list.
            val items = ignoredItems
            if (items is MutableList<*>) return items as MutableList<IgnoreState>
            val copy = items?.filterIsInstance<IgnoreState>()?.toMutableList() ?: mutableListOf()
            ignoredItems = copy
            return copy
        }

    /**
     * Returns the page's adapter, creating it on the first call.
     */
    fun listAdapter(): IgnoreListAdapter {
        return adapter
    }
}
