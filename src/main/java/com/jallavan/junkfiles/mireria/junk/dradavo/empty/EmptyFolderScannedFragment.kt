/*
 * Lists the empty folders a scan found, lets the user tick them and opens the delete dialog for
 * the ticked ones. Results come from the activity-scoped StorageViewModel's emptyDirFiles and are
 * handed to ScanResultConsumer. The adapter, its header provider and the delete dialog all come
 * from ScannedFragmentFactory, chosen by its integer argument. updateUi keeps the screen in step
 * with the items' checked flags: it rebuilds selectedPaths and enables or disables the controls,
 * and it runs after every select-all tap.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.empty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.j_2
import app.zenbebex.StorageViewModel
import recycler.SpaceItemDecoration
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import settings.SettingsHolder
import emptydir.EmptyDirAdapter
import emptydir.EmptyDirItem
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import analytics.dpToPx

class EmptyFolderScannedFragment : Fragment() {

    val viewModel: StorageViewModel by activityViewModels()
    /**
     * Holds the state the select-all tap last applied. updateUi never changes it, so ticking rows
     * one by one leaves it as it was.
     */
    var hasSelection = false
    /**
     * Rebuilt from scratch on every updateUi call, holding the item of each checked entry.
     */
    val selectedPaths = arrayListOf<String>()
    val adapter by lazy {
        app.dradavo.fragments.ScannedFragmentFactory(this, 3)() as EmptyDirAdapter
    }

    val checkAllLazy = lazy { layoutInflater.inflate(R.layout.item_check_all, null) }

    /**
     * Inflated on first request with no parent, and that same View is returned on every later call
     * of emptyProvider.
     */
    val emptyViewLazy = lazy { layoutInflater.inflate(R.layout.layout_empty_view, null) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return j_2.j(
            inflater, container
        )
            .also { binding = it }.b as RelativeLayout
    }

    /**
     * Cleared in onDestroyView so the destroyed view tree is not kept; all uses go through a null
     * check.
     */
    var binding: j_2? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding?.i as AppToolbar?)?.backBtn?.setOnClickListener {
            findNavController().popBackStack()
        }

        val onBackCallback = lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackCallback.value
        )
        AnalyticsLogger.logEvent2("EMP_MID_PAGE")

        binding?.let { binding ->
            (binding.i as AppToolbar).setColorResId(R.color.bl_6)
            (binding.h as RecyclerView).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@EmptyFolderScannedFragment.adapter
                // With no item animator, the bulk check changes redraw without change animations.
                itemAnimator = null
                addItemDecoration(
                    SpaceItemDecoration(
                        SettingsHolder.appContext().dpToPx(90f).toInt(),
                        1
                    )
                )
            }

            (binding.c as FrameLayout).setOnClickListener {
                // Asks first; the clean deletes the paths updateUi collected from checked items;
                // the layout is disabled when there are none.
                (app.dradavo.fragments.ScannedFragmentFactory(this@EmptyFolderScannedFragment, 1)() as app.dialogs.LargeFilesDeleteDialogFragment).showSafely(parentFragmentManager)
            }
            adapter.emptyProvider = {
                emptyViewLazy.value
            }
            adapter.headerProvider = app.dradavo.fragments.ScannedFragmentFactory(this@EmptyFolderScannedFragment, 2)
        }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. observe already
        // delivers on the main thread, where runOnUiThread runs the block at once.
        viewModel.emptyDirFiles.observe(viewLifecycleOwner) { items ->
            requireActivity().runOnUiThread {
                app.dradavo.fragments.ScanResultConsumer(this, 1)(items)
            }
        }

        (binding?.e as ImageView?)?.setOnClickListener {
            // Example with three rows and the flag false: all three become checked, and updateUi
            // finds three checked and labels the button with 3. The next tap unchecks all three
            // and takes the empty-selection path.
            val newSelectionState = !hasSelection
            hasSelection = newSelectionState

            adapter.currentList.forEach { item->
                item.checked=newSelectionState
            }
            // The items are changed in place, so every row is rebound explicitly rather than a new
            // list being submitted.
            adapter.notifyDataSetChanged()

            updateUi(this, adapter.currentList)
        }
    }

    companion object {
        /**
         * Takes the fragment as an argument and reads its views through the binding. It does
         * nothing when the view has already been destroyed.
         */
        fun updateUi(fragment: EmptyFolderScannedFragment, items: List<EmptyDirItem>) {
            with(fragment.binding) {
                if (this == null) return

                // Update the summary text
                val dataStr = fragment.getString(R.string.empty_files_data, items.size)
                (k as TextView).text = dataStr

                val cleanButton = j as TextView
                val checkAllButton = f as ImageView
                val cleanLayout = c as FrameLayout
                val lottieView = g as LottieAnimationView

                // Handle no selection scenario
                val hasSelection = items.any { it.checked }
                // An empty list also lands here, since any is false when there are no items.
                if (!hasSelection) {
                    fragment.selectedPaths.clear()
                    cleanLayout.isEnabled = false
                    checkAllButton.isEnabled = false
                    lottieView.cancelAnimation()
                    lottieView.visibility = View.GONE

                    cleanButton.text = fragment.getString(R.string.junk_clean_btn)
                    return
                }

                // Handle selection scenario
                fragment.selectedPaths.clear()

                // Keeps the list order and any duplicates among the checked items.
                fragment.selectedPaths.addAll(
                    items.filter { it.checked }
                        .map { it.item }
                )
                cleanLayout.isEnabled = true

                checkAllButton.isEnabled = true

                // Update the checkAll icon based on the state
                if (items.size != fragment.selectedPaths.size && fragment.selectedPaths.isNotEmpty()) {
                    (fragment.binding?.e as ImageView?)?.setImageResource(R.drawable.ic_check_all)
                }
                lottieView.visibility = View.VISIBLE

                // Starts the button animation again on every call that has at least one checked
                // item.
                lottieView.let {
                    NavigationHelper.playAnimation(it, "btn_anim.json", -1)
                }

                // Update cleanButton text with the count of selected items
                val selectedCount = items.count { it.checked }
                cleanButton.text =
                    fragment.getString(R.string.junk_clean_btn) + " " + selectedCount.toString()
            }
        }
    }
}
