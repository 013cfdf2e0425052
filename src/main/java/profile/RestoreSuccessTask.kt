package profile

import app.ui.profile.ProfileFragment
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on the main thread after the profile's restore found a purchase: tells the user the
 * purchase was restored. Skipped once the fragment has left its activity.
 */
class RestoreSuccessTask(private val fragment: ProfileFragment) : suspend (CoroutineScope) -> Unit {

    constructor(fragment: ProfileFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.context ?: return
        c_2.r(context, fragment.getString(R.string.restores_success))
    }
}
