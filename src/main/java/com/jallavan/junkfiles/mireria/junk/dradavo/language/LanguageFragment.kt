/*
 * Shows a language picker. The layout is inflated and validated into a binding, the list is filled
 * with a fixed set of language items, and the OK button starts disabled. buildLanguageList reads
 * the saved language, or failing that the device locale, and passes it with the list to
 * applyLanguage. It then marks the first item selected and records that item's code and name on
 * the selection object. LanguageStore and LanguageSelection are the same class imported under two
 * names, so getSelection and applyLanguage belong to one type. languageList belongs to the
 * fragment: it is cleared and refilled on each view creation and cleared again in onDestroy.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.language

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import adapters.FragmentActionLambda
import analytics.AnalyticsLogger
import app.lists.ScannedTopHolder as LanguageStore
import layouts.PrivacyInfoBinding
import app.lists.ItemFactory
import app.lists.LanguageAdapter
import app.lists.LanguageClickListener
import app.lists.LanguageItem
import app.lists.ScannedTopHolder as LanguageSelection
import app.lists.MultiActionLambda
import app.lists.SpacingDecoration
import settings.SettingsHolder
import misc.MiscHolder as HashUtil
import views.ViewFinder as ViewLookup
import java.util.Locale

class LanguageFragment : Fragment() {
    /**
     * Set only when all three required children are found in onCreateView.
     */
    var binding: PrivacyInfoBinding? = null
    val languageList: ArrayList<LanguageItem> = ArrayList()
    /**
     * Created on first access by ItemFactory.ADAPTER_FACTORY and cast to LanguageAdapter; the cast
     * throws if the factory returns another type.
     */
    val adapter: LanguageAdapter by lazy { ItemFactory.ADAPTER_FACTORY() as LanguageAdapter }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_language, container, false)
        // Tracks the id of the first required child that could not be found
        var missingId = R.id.language_rv
        val languageRecyclerView = ViewLookup.findChildView(R.id.language_rv, rootView) as RecyclerView?
        if (languageRecyclerView != null) {
            missingId = R.id.opt_btn
            val optButton = ViewLookup.findChildView(R.id.opt_btn, rootView) as Button?
            if (optButton != null) {
                missingId = R.id.tool_bar
                val toolbar = ViewLookup.findChildView(R.id.tool_bar, rootView) as AppToolbar?
                if (toolbar != null) {
                    // The root of fragment_language must be a RelativeLayout, or this cast throws.
                    val rootLayout = rootView as RelativeLayout
                    binding = PrivacyInfoBinding(rootLayout, languageRecyclerView, optButton, toolbar, 12)
                    return rootLayout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    /**
     * The list is cleared here, in onDestroy, not in onDestroyView. It therefore survives view
     * recreation, which is why onViewCreated clears it before refilling.
     */
    override fun onDestroy() {
        super.onDestroy()
        languageList.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding?.toolbar as AppToolbar?)?.backBtn?.setOnClickListener(LanguageClickListener(this, 1))
        val backHandler by lazy(FragmentActionLambda(this, 18))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backHandler as OnBackPressedCallback)

        binding?.apply {
            (toolbar as AppToolbar).setColorResId(R.color.tv_main)
            val languageRecyclerView = recyclerView as RecyclerView
            (languageRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            languageRecyclerView.layoutManager = LinearLayoutManager(languageRecyclerView.context)
            languageRecyclerView.adapter = adapter
            languageRecyclerView.addItemDecoration(SpacingDecoration(this@LanguageFragment, languageRecyclerView, 0))
        }

        // Clearing before addAll stops a recreated view from doubling the entries. With no context
        // attached, the list is not rebuilt and the adapter gets no new list.
        context?.let { ctx ->
            languageList.clear()
            languageList.addAll(buildLanguageList(ctx))
            adapter.submitList(languageList)
        }
        // The callback is set after submitList, so it is in place for every click made after the
        // view is shown.
        adapter.callback = MultiActionLambda(this, 0)
        binding?.apply {
            val optButton = button as Button
            // The OK button starts disabled each time the view is created. Its listener is
            // LanguageClickListener selector 0; the toolbar back button uses selector 1.
            optButton.isEnabled = false
            optButton.setOnClickListener(LanguageClickListener(this@LanguageFragment, 0))
        }

        AnalyticsLogger.logEvent2("LANG_PAGE")
    }

    /**
     * Builds 37 entries in a fixed order, each pairing a localised title with the value
     * HashUtil.codeFor returns for that entry's argument. It then lets applyLanguage act on the
     * list with one language code, and finally marks index 0 as the current choice.
     */
    private fun buildLanguageList(context: Context): ArrayList<LanguageItem> {
        // Fetched before the list is built; its current code and name are overwritten at the end
        // of this method.
        val selection: LanguageSelection = LanguageStore.getSelection()
        val list = ArrayList<LanguageItem>()
        list.add(LanguageItem(context.getString(R.string.language_title_case_da), HashUtil.codeFor(1)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_de), HashUtil.codeFor(2)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_en), HashUtil.codeFor(9)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_es), HashUtil.codeFor(10)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_fil), HashUtil.codeFor(21)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_fr), HashUtil.codeFor(6)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_in), HashUtil.codeFor(14)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_it), HashUtil.codeFor(19)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_lt), HashUtil.codeFor(5)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_hu), HashUtil.codeFor(31)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_ms), HashUtil.codeFor(11)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_nl), HashUtil.codeFor(23)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_nb), HashUtil.codeFor(37)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_pl), HashUtil.codeFor(7)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_pt), HashUtil.codeFor(12)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_ru), HashUtil.codeFor(15)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_ro), HashUtil.codeFor(20)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_sk), HashUtil.codeFor(29)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_fi), HashUtil.codeFor(4)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_sv), HashUtil.codeFor(28)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_vi), HashUtil.codeFor(16)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_tr), HashUtil.codeFor(30)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_be), HashUtil.codeFor(32)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_cs), HashUtil.codeFor(34)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_ja), HashUtil.codeFor(8)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_ko), HashUtil.codeFor(13)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_zh), HashUtil.codeFor(33)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_uk), HashUtil.codeFor(3)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_th), HashUtil.codeFor(17)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_my), HashUtil.codeFor(35)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_ar), HashUtil.codeFor(18)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_iw), HashUtil.codeFor(36)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_kk), HashUtil.codeFor(22)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_hi), HashUtil.codeFor(24)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_bn), HashUtil.codeFor(25)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_ur), HashUtil.codeFor(26)))
        list.add(LanguageItem(context.getString(R.string.language_title_case_pa), HashUtil.codeFor(27)))

        // A non-empty saved setting takes priority over the device locale.
        val savedLangCode = "${SettingsHolder.prefs().language()}"
        if (savedLangCode.isNotEmpty()) {
            LanguageSelection.applyLanguage(savedLangCode, list)
        } else {
            // Keep only the language part of the locale, e.g. "en" from "en_US"
            var detectedLangCode = Locale.getDefault().toString()
            // A locale string without an underscore, such as "fr", is used whole.
            if (detectedLangCode.contains("_", false)) {
                detectedLangCode = detectedLangCode.split("_")[0]
            }
            // If the locale string is empty, applyLanguage is not called and the list stays in its
            // built order.
            if (detectedLangCode.isNotEmpty()) {
                LanguageSelection.applyLanguage(detectedLangCode, list)
            }
        }

        // Whatever sits at index 0 after applyLanguage is marked selected. If applyLanguage leaves
        // the order alone, that is the language_title_case_da entry. The list holds 37 entries at
        // this point unless applyLanguage removes some.
        list[0].selected = true
        // The code and name are written onto the object from getSelection, so later readers of
        // that object see the first item's values.
        selection.currentLangCode = list[0].code
        selection.currentLangName = list[0].languageName

        return list
    }
}
