package androidx.navigation

import analytics.NavigationHelper
import app.dialogs.BackDialogFragment
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import kotlin.jvm.internal.Lambda

/**
 * R8-merged no-argument lambda group (kind, a, b); not a navigation class. Kind 12: the user quit
 * the junk scan from its dialog (a): the dialog closes and the scan screen (b) returns home.
 */
class l_2(private val kind: Int, private val first: Any?, private val second: Any?) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            12 -> {
                (first as BackDialogFragment).dismissSafely()
                val fragment = second as ZenbeBexFragment
                c_2.h(fragment)?.let { NavigationHelper.navigateTo(it, R.id.MainFragment) }
            }
            else -> throw IllegalArgumentException("l_2 kind $kind")
        }
    }
}
