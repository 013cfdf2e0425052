package app.alsalor

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.FullCleaningFragment
import kotlinx.coroutines.delay

class DelayedViewReveal(

    private val fragment: FullCleaningFragment

) {

    suspend fun run() {

        delay(500)

        // The null-checked chain skips the update if the binding is gone after the wait.
        fragment.binding ?.lottieView

            ?.visibility = View.VISIBLE

    }

}
