/*
 * Runs a screen that lists empty directories. The user ticks entries, and a clean button shows how
 * many are ticked. onCreateView inflates through j_2 and keeps it until onDestroyView.
 * onViewCreated registers back handling, reads "from_type" for analytics, and sets up the
 * RecyclerView with the lazily built adapter, spacing and header provider. It then observes
 * largeFilesSource. refreshButtonState takes the current item list, sets the count text, and
 * copies the ticked entries' item strings into selectedDirs.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.empty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ImageView
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.CallbackWrapper
import app.alsalor.AlsaLorViewModelProvider
import app.zenbebex.StorageViewModel
import recycler.SpaceItemDecoration
import app.util.AppUtils
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import analytics.SystemUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.j_2
import com.facebook.appevents.i
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import settings.SettingsHolder
import emptydir.EmptyDirAdapter
import emptydir.EmptyDirClickListener
import emptydir.EmptyDirItem
import emptydir.EmptyDirListHandler as JunkItemClickListener
import emptydir.EmptyDirInitializer as SpaceHolder

class FCEmptyDirFragment : Fragment() {

    // ViewBinding (nullable / set-null pattern)
    var binding: j_2? = null

    var fromType: Int = 0

    var hasEmptyDirs = false

    val viewModel by i.e(
        this,
        StorageViewModel::class,
        AlsaLorViewModelProvider(10, this),
        AlsaLorViewModelProvider(11, this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = j_2.j(inflater, container)
        // If binding were null, this cast would throw instead of returning null to the fragment
        // manager.
        return binding?.b as RelativeLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding?.i as AppToolbar?)?.backBtn?.setOnClickListener(EmptyDirClickListener(this, 0))

        // Registered with viewLifecycleOwner, so it is removed along with the view.
        val backPressedCallback = lazy(SpaceHolder(this, 4))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressedCallback.value as OnBackPressedCallback)

        arguments?.let {
            fromType = it.getInt("from_type", 0)
        }

        if(fromType == 1) {
            AnalyticsLogger.logEvent2("DEEP_FILES_PAGE")
        } else if(fromType == 2) {
            AnalyticsLogger.logEvent2("DEEP_MORE_FILES_PAGE")
        }

        AppUtils.logFilePage()


        binding?.let {
            (it.i as AppToolbar).setColorResId(R.color.bl_6)
            val rv = it.h as RecyclerView
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.adapter = adapter
            // The spacing is 90dp converted to pixels through the application context. Each
            // onViewCreated gets a new RecyclerView, so decorations do not stack.
            rv.addItemDecoration(
                SpaceItemDecoration(
                    SystemUtils.dpToPx(SettingsHolder.appContext(), 90F).toInt(),
                    1
                )
            )

            (it.c as FrameLayout).setOnClickListener(EmptyDirClickListener(this, 1))

            adapter.headerProvider = SpaceHolder(this, 2)
        }

        // Updates arrive only while the view exists, because the observer is bound to
        // viewLifecycleOwner.
        viewModel.largeFilesSource.observe(viewLifecycleOwner, CallbackWrapper(8, JunkItemClickListener(this, 1)))

        (binding?.e as ImageView?)?.setOnClickListener(EmptyDirClickListener(this, 2))

    }

    /**
     * Built on first access, which happens when onViewCreated assigns the adapter.
     */
    val adapterLazy = lazy(SpaceHolder(this, 3))
    val adapter: EmptyDirAdapter
        get() = adapterLazy.value as EmptyDirAdapter
    /**
     * Holds the item strings of the ticked entries and is emptied whenever nothing is ticked.
     */
    val selectedDirs = ArrayList<String>()
    val cleanDialog = lazy(SpaceHolder(this, 1))
    val loadingDialog = lazy(SpaceHolder(this, 0))

    /**
     * Example: five items with two ticked give the count text for 5 and selectedDirs of size 2.
     * The button is enabled and the label reads the clean text followed by 2.
     */
    fun refreshButtonState(list: List<EmptyDirItem>) {
        binding?.let {
            val empty = getString(R.string.empty_files_data, list.size)
            (it.k as TextView).text = empty

            val cleanText = it.j as TextView
            val checkIcon = it.f as ImageView
            val cleanButton = it.c as FrameLayout
            val cleanAnim = it.g as LottieAnimationView

            if (list.isEmpty() || list.none { it.checked }) {
                selectedDirs.clear()
                cleanButton.isEnabled = false
                checkIcon.isEnabled = false
                cleanAnim.cancelAnimation()
                cleanAnim.visibility = View.GONE
                cleanText.text = getString(R.string.junk_clean_btn)
            } else {
                selectedDirs.clear()
                selectedDirs.addAll(list.filter { it.checked }.map { it.item })

                cleanButton.isEnabled = true
                checkIcon.isEnabled = true
                // The check-all image is set only when some but not all entries are ticked.
                // Ticking every entry leaves the image as it was.
                if (list.size != selectedDirs.size && selectedDirs.isNotEmpty()) {
                    binding?.let {
                        (it.e as ImageView?)?.setImageResource(R.drawable.ic_check_all)
                    }
                }


                cleanAnim.visibility = View.VISIBLE
                NavigationHelper.playAnimation(cleanAnim, "btn_anim.json", -1)

                // This count always equals selectedDirs.size, since both count the same ticked
                // entries.
                var tempCount = 0
                list.forEach { item ->
                    if (item.checked) tempCount++
                }

                cleanText.text =
                    "${getString(R.string.junk_clean_btn)} $tempCount"
            }
        }
    }

    /** The permission sheet shown from the back button (built by EmptyDirInitializer kind 0). */
    val permissionDialog: Lazy<Any>
        get() = loadingDialog

    /** The leave sheet back shows (BackPressCallback kind 20): the permission sheet. */
    val dirAdapter: Lazy<Any>
        get() = loadingDialog

    /** The delete confirmation of the clean button (EmptyDirInitializer kind 1). */
    val deleteDialog: Lazy<Any>
        get() = cleanDialog

    /**
     * JvmName is needed because the adapter property already generates a JVM getAdapter(). Java
     * sees this function as requireAdapter.
     */
    @JvmName("requireAdapter")
    fun getAdapter(): EmptyDirAdapter = adapter

    @JvmName("requireViewModel")
    fun getViewModel(): StorageViewModel = viewModel
}
