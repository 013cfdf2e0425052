/*
 * Suspends for one second, then clears the fragment's progressStarted flag.
 */
package app.alsalor

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.delay

suspend fun AlsaLorScanFragment.resetProgressFlag() {
    delay(1000L)
    progressStarted = false
}
