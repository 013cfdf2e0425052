/*
 * Fills the scan result screen. It builds the row list on the IO dispatcher, wires the adapter
 * callbacks, and switches between the safe layout and the list. It then sets the done button and
 * shows the ignored-entry count on the toolbar. withContext suspends until SafetyListBuilder
 * returns, so safetyList and bd are filled before anything below reads them.
 */
package app.safety

import safety.ScanResultAdapter
import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyResultFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import analytics.AnalyticsLogger

internal class SafetyResultUiLoader(private val fragment: SafetyResultFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // Receives the count written by SafetyListBuilder. It is read at the end for the toolbar
        // badge.
        val bd = Ref.IntRef()

        withContext(Dispatchers.IO, SafetyListBuilder(fragment, bd))

        // If the adapter is null the rows are not bound, but the layouts below are still updated.
        val value = fragment.adapterHolder.value as ScanResultAdapter?
        if (value != null) {
            val safetyResultFragment = fragment
            // Type 0 acts on a risky item and type 1 ignores it.
            value.onActionClick = SafetyItemActionLambda(safetyResultFragment, 0)
            value.onIgnoreClick = SafetyItemActionLambda(safetyResultFragment, 1)
            value.setItems(fragment.safetyList)
        }

        val items = fragment.safetyList
        // An empty list means SafetyListBuilder found no risk at all.
        if (items.isEmpty()) {
            AnalyticsLogger.logEvent("VIRUS_EXC_PAGE")
            val binding = fragment.binding
            if (binding != null) {
                binding.safeLayout.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                val appNum = fragment.appNum
                binding.virusSafeText.text = fragment.getString(R.string.virus_safe_content, appNum)
                // Without the file scan flag no files were counted, so the file summary is hidden.
                if (!fragment.scanTypeFlag) {
                    binding.fileSafeLayout.visibility = View.GONE
                } else {
                    val fileNum = fragment.fileNum
                    binding.fileSafeText.text = fragment.getString(R.string.file_safe_content, fileNum)
                }
                binding.safeAnimation.playAnimation()
            }
        } else {
            AnalyticsLogger.logEvent("VIRUS_DAN_PAGE")
            fragment.binding?.safeLayout?.visibility = View.GONE
            fragment.binding?.recyclerView?.visibility = View.VISIBLE
        }

        val binding = fragment.binding;
        if (binding != null) {
            // Type 2 navigates to the result screen.
            binding.doneButton?.setOnClickListener(SafetyResultClickListener(fragment, 2))
        }

        val binding2 = fragment.binding
        if (binding2 != null) {
            val num = bd.element
            val toolbar = binding2.toolbar
            // For example, two ignored entries show "2" on the badge, while zero hides it.
            if (num > 0) {
                toolbar.setNavigateTips(num.toString());
                toolbar.navigateBtnTips.visibility = View.VISIBLE;
            } else {
                toolbar.navigateBtnTips.visibility = View.GONE;
            }
        }
    }
}
