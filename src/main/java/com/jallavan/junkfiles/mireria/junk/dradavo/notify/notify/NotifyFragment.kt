/*
 * Shows stored notifications in a list and, while notification access is off, adds two placeholder
 * rows and a tip prompting the user to turn it on. onCreateView resolves every required view and
 * fails with a NullPointerException naming the first missing one. onViewCreated seeds the
 * placeholders, configures the list and its listeners, and starts LoadNotifyCoroutine once the
 * fragment is started. onResume removes the placeholders after access is granted and switches
 * between the list and the empty view. items, adapter and dialog are fragment fields, so they
 * outlive each view and are shared with the listeners and loader that receive this fragment.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.notify.notify

import ads2.NativeAdManager
import analytics.AnalyticsLogger
import analytics.SystemUtils.areNotificationsEnabled2
import analytics.navigateIfNeeded
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.UiUpdateLambda as p0_2
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zenbebex.StoragePermissionFragment
import bindings.TipsBinding
import app.notify2.LoadNotifyCoroutine
import app.notify2.NotifyClickListener
import app.notify2.NotifyLazyProvider
import app.notify2.NotifyScrollListener
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.bumptech.glide.j_2
import com.google.android.gms.measurement.internal.a_2
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import settings.SettingsHolder
import app.lists.SpacingDecoration
import flags.DebugFlags
import app.ui.actions.FragmentActionLambda
import app.notify.list.NotifyListAdapter
import app.notify.model.NotifyItem
import app.ui.animation.ReorderTouchCallback
import views.ViewFinder

class NotifyFragment : StoragePermissionFragment() {

    /**
     * Set in onCreateView and read through safe calls; it is never cleared in this class.
     */
    var binding: j_2? = null
    var waitingForSettings = false
    /**
     * The dialog is built once per fragment instance and reused on every show. Its resultCallback
     * is bound to this fragment with code 22.
     */
    val dialog = a_2.n(true).apply {
        resultCallback = FragmentActionLambda(this@NotifyFragment, 22)
    }

    /**
     * Holds the placeholder rows added in onViewCreated. It is a fragment field, so it survives
     * view recreation.
     */
    val items = ArrayList<NotifyItem>()
    val adapter = NotifyListAdapter(1, this)

    /**
     * If the list has at least one row, it shows the dialog instead of leaving. Otherwise it
     * navigates to MainFragment, and navigation errors are printed rather than thrown.
     */
    fun checkEmptyAndExit() {

        if ((binding?.i as RecyclerView?)?.adapter?.itemCount!! > 0) {
            dialog.showSafely(parentFragmentManager)
        } else {
            try {
                val navController = c_2.h(this)
                if (navController != null) {
                    navController.navigateIfNeeded(R.id.MainFragment)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_notify, container, false)
        // Follows the same missingId pattern as the other lookups. ic_noti_go, title_tv and tv_go
        // are only checked for presence and are not kept in the binding.
        var missingId = R.id.clear_btn
        val clearBtn = ViewFinder.find(R.id.clear_btn, view) as TextView?
        if (clearBtn != null) {
            missingId = R.id.ic_noti_go
            if ((ViewFinder.find(R.id.ic_noti_go, view) as ImageView?) != null) {
                missingId = R.id.id_include
                val includeView = ViewFinder.find(R.id.id_include, view)
                if (includeView != null) {
                    val tips = TipsBinding.bind(includeView)
                    missingId = R.id.ll_have_list
                    val llHaveList = ViewFinder.find(R.id.ll_have_list, view) as RelativeLayout?
                    if (llHaveList != null) {
                        missingId = R.id.ll_no_noti_per
                        val llNoNotiPer = ViewFinder.find(R.id.ll_no_noti_per, view) as LinearLayout?
                        if (llNoNotiPer != null) {
                            missingId = R.id.lottie_view
                            val lottieView = ViewFinder.find(R.id.lottie_view, view) as LottieAnimationView?
                            if (lottieView != null) {
                                missingId = R.id.no_data_view
                                val noDataView = ViewFinder.find(R.id.no_data_view, view) as LinearLayout?
                                if (noDataView != null) {
                                    missingId = R.id.recyclerView
                                    val recyclerView = ViewFinder.find(R.id.recyclerView, view) as RecyclerView?
                                    if (recyclerView != null) {
                                        missingId = R.id.rl_no_noti_per
                                        val rlNoNotiPer = ViewFinder.find(R.id.rl_no_noti_per, view) as RelativeLayout?
                                        if (rlNoNotiPer != null) {
                                            missingId = R.id.title_tv
                                            if ((ViewFinder.find(R.id.title_tv, view) as TextView?) != null) {
                                                missingId = R.id.toolbar
                                                val toolbar = ViewFinder.find(R.id.toolbar, view) as AppToolbar?
                                                if (toolbar != null) {
                                                    missingId = R.id.tv_go
                                                    if ((ViewFinder.find(R.id.tv_go, view) as TextView?) != null) {
                                                        // The inflated root must be a RelativeLayout, or
                                                        // this cast throws.
                                                        val root = view as RelativeLayout
                                                        binding = j_2(
                                                            root, clearBtn, tips, llHaveList, llNoNotiPer, lottieView,
                                                            noDataView, recyclerView, rlNoNotiPer, toolbar, 7
                                                        )
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val message = "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        throw NullPointerException(message)
    }

    override fun onResume() {
        super.onResume()

        // Returns early when the fragment is detached, since the permission checks below need a
        // context.
        val context = context ?: return

        // With two or more items and notifications now on, for example after returning from system
        // settings, both placeholders are dropped and the enabled look is applied. If no
        // placeholders are present nothing here runs.
        if (items.size >= 2 && items.contains(NotifyItem(0, "", "", "", 0, 1)) && areNotificationsEnabled2(context)) {
            items.remove(NotifyItem(0, "", "", "", 0, 1))
            items.remove(NotifyItem(0, "", "", "", 0, 2))
            adapter.notifyDataSetChanged()
            binding?.apply {
                (i as RecyclerView).clearOnScrollListeners()
                ((d as TipsBinding).rlNoPerTips as RelativeLayout).visibility = View.GONE
                (f as LinearLayout).visibility = View.GONE
                val toolbar = k as AppToolbar
                toolbar.setBackgroundResource(R.color.transparent)
                toolbar.setColorResId(R.color.tv_main)
            }

            // This update runs only when the placeholders were just removed. For example, with
            // only the two placeholders present, items becomes empty, so the no-data view is shown
            // and the list container and clear button are hidden.
            binding?.apply {
                val empty = items.isEmpty()
                val clearBtn = c as TextView
                val llHaveList = e as RelativeLayout
                val noDataView = h as LinearLayout
                if (empty) {
                    noDataView.visibility = View.VISIBLE
                    llHaveList.visibility = View.GONE
                    clearBtn.visibility = View.GONE
                } else {
                    noDataView.visibility = View.GONE
                    llHaveList.visibility = View.VISIBLE
                    clearBtn.visibility = View.VISIBLE
                }
            }
        }

        // The flag is cleared before the check, so NC_NOTI_GO_SUC is logged at most once each time
        // the flag is set, and only if notifications are now enabled.
        if (waitingForSettings) {
            waitingForSettings = false

            if (areNotificationsEnabled2(context)) {
                AnalyticsLogger.logEvent("NC_NOTI_GO_SUC")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!c_2.l(this)) c_2.n(this)
        if (!NativeAdManager.isAdAvailable()) c_2.o(this)

        AnalyticsLogger.logEvent("NC_COLLECT_PAGE")
        DebugFlags.enabled = false

        (binding?.k as AppToolbar?)?.apply {
            backBtn.setOnClickListener(NotifyClickListener(this@NotifyFragment, 3))
            navigateBtn.setOnClickListener(NotifyClickListener(this@NotifyFragment, 4))
        }

        // Tied to viewLifecycleOwner, so each recreated view registers exactly one live callback.
        val backCallback = lazy(NotifyLazyProvider(this, 0))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback.value as OnBackPressedCallback
        )

        // The click callback is set before the adapter is attached to the RecyclerView.
        adapter.clickCallback = NotifyLazyProvider(this, 1)

        if (!areNotificationsEnabled2(requireContext())) {
            // Placeholders are found by equals on a newly built instance. Because items outlives
            // the view, this guard stops a recreated view from adding a second pair; with
            // notifications still off, size stays 2 instead of growing to 4.
            if (!items.contains(NotifyItem(0, "", "", "", 0, 1))) {
                items.add(NotifyItem(0, "", "", "", 0, 1))
                items.add(NotifyItem(0, "", "", "", 0, 2))
            }
            AnalyticsLogger.logEvent("NC_NOTI_OFF")
        } else {
            AnalyticsLogger.logEvent("NC_NOTI_ON")
        }

        binding?.apply {
            // The same layout manager is given to the tip scroll listener below, so the listener
            // reads the positions the list actually uses.
            val layoutManager = LinearLayoutManager(this@NotifyFragment.context)
            val recyclerView = i as RecyclerView
            recyclerView.layoutManager = layoutManager
            // The adapter gets its selection callbacks before it is attached. Drag and swipe
            // handling comes from an ItemTouchHelper driven by ReorderTouchCallback over the same
            // adapter.
            recyclerView.addItemDecoration(SpacingDecoration(this@NotifyFragment, recyclerView, 1))
            adapter.selectedItem = FragmentActionLambda(recyclerView, 23)
            adapter.selectedApp = p0_2(16, this@NotifyFragment, recyclerView)
            recyclerView.adapter = adapter
            ItemTouchHelper(ReorderTouchCallback(adapter)).attachToRecyclerView(recyclerView)
            recyclerView.itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()

            val tips = d as TipsBinding
            // With notifications off, scrolling drives the tip view and the tip and the j layout
            // become click targets. Otherwise the tips and the f layout are hidden and the toolbar
            // gets the transparent look that onResume applies once access is granted.
            if (!areNotificationsEnabled2(requireContext())) {
                val rlNoPerTips = tips.rlNoPerTips as RelativeLayout
                recyclerView.addOnScrollListener(
                    app.notify2.NotifyTipScrollListener(
                        layoutManager,
                        this@NotifyFragment,
                        rlNoPerTips
                    )
                )
                rlNoPerTips.setOnClickListener(NotifyClickListener(this@NotifyFragment, 0))
                (j as RelativeLayout).setOnClickListener(NotifyClickListener(this@NotifyFragment, 1))
            } else {
                recyclerView.addOnScrollListener(NotifyScrollListener())
                (tips.rlNoPerTips as RelativeLayout).visibility = View.GONE
                (f as LinearLayout).visibility = View.GONE
                val toolbar = k as AppToolbar
                toolbar.setBackgroundResource(R.color.transparent)
                toolbar.setColorResId(R.color.tv_main)
            }

            (c as TextView).setOnClickListener(NotifyClickListener(this@NotifyFragment, 2))
        }
        // This uses the fragment's lifecycleScope rather than the view's. The block starts once
        // the fragment reaches STARTED and is suspended whenever it drops below that state.
        lifecycleScope.launchWhenStarted(LoadNotifyCoroutine(this, null))
    }

    companion object {
        // Deletes the stored notification with the given id inside a transaction.
        @JvmStatic
        fun deleteNotification(notifyFragment: NotifyFragment, timestamp: Int) {
            val appContext = App.context
            val dao = SettingsHolder.database().notifyDao()
            val db = dao.db
            // Room throws here if this runs inside a suspending transaction, where a blocking
            // transaction could deadlock.
            db.assertNotSuspendingTransaction()
            val deleteStatement = dao.deleteStatement
            // The id is bound as the statement's first parameter. The statement is handed back in
            // finally, so it is released whether or not the delete succeeds.
            val statement = deleteStatement.acquire()
            statement.bindLong(1, timestamp.toLong())
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the delete back.
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
                deleteStatement.release(statement)
            }
        }
    }
}
