package app.junk

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import kotlinx.coroutines.delay

internal suspend fun ZenbeBexFragment.resetBusyFlag() {
    // isBusy clears after 3 seconds, whatever the scan state.
    delay(3000L)
    isBusy = false
}
