/*
 * Continues ResultActionSupplier flows after an ad or prompt reports a Boolean outcome. Ids 1 and
 * 3 (the default) open a prompt that chains to id 0 or id 2. Id 0 navigates to JunkFragment, and
 * id 2 calls finishResult. Each branch casts the result to Boolean, so a null or non-Boolean value
 * throws.
 */
package resultactions

import analytics.NavigationHelper
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment

class ResultBooleanCallback(
    private val f: ResultFragment,
    private val `$externalId`: Int
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (`$externalId`) {
            0 -> {
                val shouldNavigate = result as Boolean
                if (shouldNavigate) {
                    c_2.h(f)?.let { navController ->
                        NavigationHelper.navigate(
                            navController,
                            R.id.action_ResultFragment_to_JunkFragment
                        )
                    }
                }
            }

            1 -> {
                val tip = result as Boolean
                if (tip) {
                    // Chains to id 0, so JunkFragment opens only after both the ad and the prompt
                    // report true.
                    f.showPrompt(ResultBooleanCallback(f, 0))
                }
            }

            2 -> {
                val show = result as Boolean
                if (show) {
                    f.finishResult()
                }
            }

            else -> {
                val fine = result as Boolean
                if (fine) {
                    // Chains to id 2, so finishResult runs only after two true outcomes in a row.
                    f.showPrompt(ResultBooleanCallback(f, 2))
                }
            }
        }
    }
}
