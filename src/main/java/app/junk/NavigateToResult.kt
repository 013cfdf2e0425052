/*
 * Opens the result screen with from_type 2 once backDialog.awaitShown() returns. It navigates only
 * when c_2.h gives a non-null value for this fragment.
 */
package app.junk

import analytics.NavigationHelper
import android.os.Bundle
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment

internal suspend fun MireRiaFragment.navigateToResult() {
    val mBundle = Bundle()
    mBundle.putInt("from_type", 2)
    backDialog.awaitShown()
    com.bumptech.glide.c_2.h(this)?.let {
        NavigationHelper.navigate(
            it,
            R.id.action_MireRiaFragment_to_ResultFragment,
            mBundle
        )
    }

}
