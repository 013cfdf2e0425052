/*
 * Final step after the upload average, reporting stage 3 to the fragment.
 */
package app.speedtest

import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.SpeedTestFragment

class StateUpdateCoroutine(val fragment: SpeedTestFragment) {
    suspend fun run() {
        fragment.updateResult(3)
    }
}
