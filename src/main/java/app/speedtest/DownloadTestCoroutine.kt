/*
 * Runs the download stage of the speed test. It reports stage 1 to the fragment, waits 1.1
 * seconds, switches the screen to the Mbps view with a blinking download icon, and enqueues an
 * asynchronous GET on the primary OkHttpClient through Firebase Performance. Samples go to a
 * download-kind SpeedTestResultCallback that starts with an empty list, and that callback later
 * launches the upload stage.
 */
package app.speedtest

import android.view.View
import android.widget.ImageView
import app.core.AppHelper
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.SpeedTestFragment
import app.battery2.TaggedHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.UUID
import kotlin.coroutines.Continuation

class DownloadTestCoroutine(val fragment: SpeedTestFragment) : suspend (CoroutineScope) -> Unit {
    /** The form launched through CoroutineLauncher; the continuation slot of the compiled lambda is unused. */
    constructor(fragment: SpeedTestFragment, continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        fragment.updateResult(1)
        delay(1100L)
        fragment.binding?.let { b ->
            b.titleText.text = fragment.getString(R.string.speed_test_mbps)
            (b.ivDownload as ImageView).let { SpeedTestFragment.startBlink(it) }
            b.mainCenterText.visibility = View.VISIBLE
            b.titleText.visibility = View.VISIBLE
            // A new random nocache value gives each request a distinct URL, and guid ties the
            // 25,000,000-byte download to the fragment's current session.
            val speedTestURL = fragment.baseUrl + "download?nocache=" + UUID.randomUUID().toString() + "&guid=" + fragment.guid + "&size=25000000"

            val client = AppHelper.getInstance()
            val callback = SpeedTestResultCallback(fragment, b, arrayListOf(), 0)
            val request = Request.Builder().url(speedTestURL).build()
            FirebasePerfOkHttpClient.enqueue((client.primary as OkHttpClient).newCall(request), TaggedHolder(7, client, callback))
        }
    }
}
