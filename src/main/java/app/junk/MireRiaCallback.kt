package app.junk

import adapters.FragmentActionLambda
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment
import androidx.lifecycle.lifecycleScope

class MireRiaCallback(
    val fragment: MireRiaFragment,
    val kind: Int,
) : () -> Any {
    /**
     * Kind 0 only builds an action. Any other kind passes a MireRiaCoroutine for the fragment to
     * the lifecycle helper and returns Unit.
     */
    override fun invoke(): Any = when (kind) {
        0 -> adapters.BackPressCallback(22, fragment)
        else -> {
            val b = fragment
            b.lifecycleScope.launchWhenStarted(MireRiaCoroutine(b, null))
            Unit
        }
    }
}
