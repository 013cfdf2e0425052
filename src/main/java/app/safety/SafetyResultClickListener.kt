/*
 * Click handler for the scan result screen, chosen by type. Type 0 navigates to
 * SafetyWhiteFragment, 1 shows the exit dialog, and any other value navigates to ResultFragment
 * with from_type 4 and logs the tap.
 */
package app.safety

import android.os.Bundle
import android.view.View
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyResultFragment
import analytics.AnalyticsLogger
import analytics.NavigationHelper as NavigationUtils

internal class SafetyResultClickListener(
    private val safetyResultFragment: SafetyResultFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Navigation happens only when c_2.h returns a non-null value for this fragment;
                // otherwise the tap does nothing.
                val navController = c_2.h(safetyResultFragment)
                if (navController != null) {
                    NavigationUtils.navigate(navController, R.id.action_SafetyResultFragment_to_SafetyWhiteFragment)
                }
            }
            1 -> {
                val fragmentManager = safetyResultFragment.parentFragmentManager
                safetyResultFragment.exitDialog.showDialog(fragmentManager)
            }
            else -> {
                val bundle = Bundle()
                bundle.putInt("from_type", 4)
                val navController = c_2.h(safetyResultFragment)
                if (navController != null) {
                    NavigationUtils.navigate(navController, R.id.action_SafetyResultFragment_to_ResultFragment, bundle)
                }
                // The event is logged even when navigation was skipped.
                AnalyticsLogger.logEvent("VIRUS_DONE_CLK")
            }
        }
    }
}
