/*
 * Shows a checkable file list with a clean button. Depending on fromType, the list holds audio
 * files, useless APKs or other files. onCreateView looks up each required child view by id and
 * stores them together in binding, or throws naming the first one missing. onViewCreated sets the
 * title, the list and the click handlers, then observes one view-model LiveData picked by
 * fromType. Selection changes reach updateSelectionUi, which rebuilds selectedPaths and the
 * button, count and select-all states. The adapter, two dialogs and the back callback are each
 * built lazily by AudioFragmentProvider under a different kind number.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.UiUpdateLambda
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.CallbackWrapper
import app.dispatch2.ClickDispatcher
import app.zenbebex.CleanViewModel
import recycler.SpaceItemDecoration
import app.util.AppUtils
import app.view.binding.AnimationStateHolder
import app.view.binding.LottieSizeBinding as IncludedBinding
import settings.SettingsHolder as AppContextProvider
import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import analytics.FileSizeFormatter
import app.zenbebex.FileItem
import app.dialogs.LargeFilesDeleteDialogFragment
import app.dialogs.PermissionSheetDialog
import analytics.NavigationHelper
import analytics.SystemUtils
import alsalor.audio.support.AudioAdapter
import alsalor.audio.support.AudioClickListener
import alsalor.audio.support.AudioFragmentProvider
import alsalor.audio.support.AudioItem
import alsalor.audio.support.ListUpdateHandler
import app.core.EmptyStateBinding as SimpleBinding
import views.ViewFinder as ViewLookup

class FCAudioFragment : Fragment() {

    /**
     * Scoped to the activity, so the lists come from the same view model as other screens of that
     * activity.
     */
    val viewModel: CleanViewModel by activityViewModels()

    /**
     * Built by provider kind 3 on the first read of adapter, then reused by the recycler and both
     * getters.
     */
    private val adapterLazy = lazy(AudioFragmentProvider(this, 3))

    val adapter: AudioAdapter
        get() = adapterLazy.value as AudioAdapter

    /**
     * Set only after every required view is found, and cleared in onDestroyView.
     */
    var binding: AnimationStateHolder? = null

    /**
     * 0 means audio, 1 means useless APKs and any other value means generic files. It picks both
     * the title and the observed LiveData.
     */
    var fromType = 0

    /**
     * Holds the fileData of the checked items, rebuilt on each updateSelectionUi call and emptied
     * when nothing is checked.
     */
    val selectedPaths = arrayListOf<FileItem>()

    var allChecked = false

    /**
     * Provider kind 1, exposed as checkAllAction.
     */
    private val cleanDialogLazy = lazy(AudioFragmentProvider(this, 1))

    /**
     * Provider kind 0, exposed as deleteAction.
     */
    private val loadingViewLazy = lazy(AudioFragmentProvider(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, because the fragment manager attaches the returned root itself.
        val view = inflater.inflate(R.layout.fragment_fc_audio, container, false)
        // id reported when a required child view is missing
        var missingId = R.id.all_check_iv
        // Before each lookup, missingId is set to the id being looked up. If count_tv is absent,
        // for example, the throw reports count_tv.
        val allCheckIv = ViewLookup.findChildViewById(R.id.all_check_iv, view) as ImageView?
        if (allCheckIv != null) {
            missingId = R.id.count_tv
            val countTv = ViewLookup.findChildViewById(R.id.count_tv, view) as TextView?
            if (countTv != null) {
                missingId = R.id.fl_btn
                val flBtn = ViewLookup.findChildViewById(R.id.fl_btn, view) as FrameLayout?
                if (flBtn != null) {
                    missingId = R.id.included
                    val included = ViewLookup.findChildViewById(R.id.included, view)
                    if (included != null) {
                        IncludedBinding.bind(included)
                        missingId = R.id.included_empty
                        val includedEmpty = ViewLookup.findChildViewById(R.id.included_empty, view)
                        if (includedEmpty != null) {
                            // This cast is unchecked, so a view of another type throws
                            // ClassCastException instead of the error below.
                            val emptyLayout = includedEmpty as LinearLayout
                            val emptyBinding = SimpleBinding(16, emptyLayout, emptyLayout)
                            missingId = R.id.iv_bg
                            val ivBg = ViewLookup.findChildViewById(R.id.iv_bg, view) as ImageView?
                            if (ivBg != null) {
                                missingId = R.id.lottie_clean_click
                                val lottieCleanClick =
                                    ViewLookup.findChildViewById(R.id.lottie_clean_click, view) as LottieAnimationView?
                                if (lottieCleanClick != null) {
                                    missingId = R.id.recycler_view
                                    val recyclerView =
                                        ViewLookup.findChildViewById(R.id.recycler_view, view) as RecyclerView?
                                    if (recyclerView != null) {
                                        missingId = R.id.rl_content
                                        val rlContent =
                                            ViewLookup.findChildViewById(R.id.rl_content, view) as RelativeLayout?
                                        if (rlContent != null) {
                                            missingId = R.id.size_tv
                                            val sizeTv = ViewLookup.findChildViewById(R.id.size_tv, view) as TextView?
                                            if (sizeTv != null) {
                                                missingId = R.id.toolbar
                                                val toolbar =
                                                    ViewLookup.findChildViewById(R.id.toolbar, view) as AppToolbar?
                                                if (toolbar != null) {
                                                    missingId = R.id.tv_clean
                                                    val tvClean =
                                                        ViewLookup.findChildViewById(R.id.tv_clean, view) as TextView?
                                                    if (tvClean != null) {
                                                        // The layout root must be a RelativeLayout, or this
                                                        // cast throws.
                                                        val root = view as RelativeLayout
                                                        binding = AnimationStateHolder(
                                                            root,
                                                            allCheckIv,
                                                            countTv,
                                                            flBtn,
                                                            emptyBinding,
                                                            ivBg,
                                                            lottieCleanClick,
                                                            recyclerView,
                                                            rlContent,
                                                            sizeTv,
                                                            toolbar,
                                                            tvClean,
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
        // Reached only when a lookup returns null. getResourceName gives the full
        // "package:id/name" form.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, fromType stays 0 and the screen shows audio files.
        arguments?.let {
            fromType = it.getInt("from_type", 0)
            val funType = it.getInt("from_type", 0)
        }


        AppUtils.logFilePage()

        // Goes through the dispatcher, so it reaches the same callback as the system back.
        binding?.toolbar?.backBtn?.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }


        // Provider kind 4, registered with viewLifecycleOwner so it is removed along with the
        // view.
        val callback = lazy(AudioFragmentProvider(this, 4))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback.value as OnBackPressedCallback
        )

        binding?.apply {

            toolbar.setTitle(
                when (fromType) {
                    // Title choice follows fromType: 0 gives audio files, 1 gives useless APK
                    // files and anything else gives files.
                    0 -> getString(R.string.full_clean_title_audio_files)
                    1 -> getString(R.string.useless_apk_files)
                    else -> getString(R.string.files)
                }
            )
            toolbar.setColorResId(R.color.bl_6)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
            val appContext = App.appContext
            // The 89dp spacing is converted to pixels with the context from SettingsHolder.
            recyclerView.addItemDecoration(
                SpaceItemDecoration(
                    SystemUtils.dpToPx(
                        AppContextProvider.getContext(),
                        89f
                    ).toInt(), 1
                )
            )

            flBtn.setOnClickListener(AudioClickListener(this@FCAudioFragment, 1))
            // Adapter callbacks are set after the adapter is attached, and they replace any
            // earlier ones.
            adapter.onSelectionChanged = AudioFragmentProvider(this@FCAudioFragment, 2)
            adapter.onItemClick = UiUpdateLambda(6, this, this@FCAudioFragment)
            allCheckIv.setOnClickListener(
                ClickDispatcher(7, this@FCAudioFragment, this)
            )
        }

        // Types 0 and 2 both observe duplicatesState, but with handler kinds 1 and 3. Type 1
        // observes screenshotsLive. Any other type observes nothing. Each observer is tied to
        // viewLifecycleOwner.
        when (fromType) {
            0 -> viewModel.duplicatesState.observe(viewLifecycleOwner, CallbackWrapper(5,
                ListUpdateHandler(
                    this,
                    1
                )
            ))
            1 -> viewModel.screenshotsLive.observe(viewLifecycleOwner, CallbackWrapper(5,
                ListUpdateHandler(
                    this,
                    2
                )
            ))
            2 -> viewModel.duplicatesState.observe(viewLifecycleOwner, CallbackWrapper(5,
                ListUpdateHandler(
                    this,
                    3
                )
            ))
        }

    }

    /**
     * Recomputes the clean button, the selection total and the select-all icon from the full
     * current list, not from a single change.
     */
    fun updateSelectionUi(audios: List<AudioItem>) {
        binding?.apply {
            // An empty list and a list with nothing checked are handled alike: the button is
            // disabled and the state is reset.
            if (audios.isEmpty() || !audios.any { it.checked }) {
                selectedPaths.clear()
                flBtn.isEnabled = false
                ivBg.isEnabled = false
                // The animation is cancelled before the view is hidden, so it does not keep
                // running while gone.
                lottieCleanClick.cancelAnimation()
                lottieCleanClick.visibility = View.GONE
                tvClean.text = getString(R.string.junk_clean_btn)
                allCheckIv.setImageResource(R.drawable.ic_uncheck)
            } else {
                flBtn.isEnabled = true
                ivBg.isEnabled = true
                lottieCleanClick.visibility = View.VISIBLE
                NavigationHelper.playLottie(lottieCleanClick, "btn_anim.json", -1)
                // For example, checked items of 1000 and 3000 give 4000, which is formatted and
                // appended to the button text.
                val size = audios.filter { it.checked }.sumOf { it.fileData.size }
                tvClean.text =
                    "${getString(R.string.junk_clean_btn)} ${FileSizeFormatter.format(size).toDisplayText()}"

                // Cleared first, so items that were unchecked do not linger in the selection.
                selectedPaths.clear()
                selectedPaths += audios.filter { it.checked }.map { it.fileData }
                // Compares the checked count with the whole list. With 3 items, all 3 checked
                // shows ic_junk_checked and 1 checked shows ic_check_all.
                allCheckIv.setImageResource(
                    if (selectedPaths.isEmpty()) {
                        R.drawable.ic_uncheck
                    } else if (selectedPaths.size == audios.size) {
                        R.drawable.ic_junk_checked
                    } else {
                        R.drawable.ic_check_all
                    }
                )
            }
        }
    }

    /** The list adapter, under the call form of the select-all click and the state lambda. */
    @JvmName("audioAdapter")
    fun getAdapter(): AudioAdapter = adapter

    /**
     * Returns the same lazily built instance as adapter.
     */
    fun getAudioAdapter(): AudioAdapter = adapter

    /** The selection-state lambda's name for [updateSelectionUi]. */
    fun updateSelectState(audios: List<AudioItem>) = updateSelectionUi(audios)

    /** The confirm-clean dialog (kind 1 of the provider), shown by the clean button. */
    val checkAllAction: Lazy<LargeFilesDeleteDialogFragment>
        /**
         * The cast is unchecked, so a wrong type surfaces only when the value is used.
         */
        @Suppress("UNCHECKED_CAST")
        get() = cleanDialogLazy as Lazy<LargeFilesDeleteDialogFragment>

    /** The permission sheet (kind 0 of the provider), shown before leaving with files left. */
    val deleteAction: Lazy<PermissionSheetDialog>
        /**
         * The cast is unchecked, so a wrong type surfaces only when the value is used.
         */
        @Suppress("UNCHECKED_CAST")
        get() = loadingViewLazy as Lazy<PermissionSheetDialog>
}
