package network

import android.os.Handler
import app.core.AppHelper
import app.speedtest.callback.SpeedTestCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * The ping step of the speed test: one small request to the server's hello address. The round
 * trip, from [startTime] (taken when the call was enqueued) to the arrival of the whole response,
 * is delivered in milliseconds to [callback] on the main thread through the client's handler.
 */
class ResponseCallback(
    private val client: AppHelper,
    private val startTime: Long,
    private val callback: SpeedTestCallback
) : Callback {

    override fun onResponse(call: Call, response: Response) {
        val handler = client.secondary as Handler
        try {
            response.use {
                // The body is read to its end, so the time covers the whole answer.
                it.body?.bytes()
                val elapsed = System.currentTimeMillis() - startTime
                if (it.isSuccessful) {
                    handler.post { callback.onSpeedSample(elapsed) }
                } else {
                    handler.post { callback.onStatusText("HTTP " + it.code) }
                }
            }
        } catch (e: IOException) {
            onFailure(call, e)
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        // As with the download, a failure is reported only while a network is connected; a lost
        // network is handled by the connectivity callback instead.
        if (AppHelper.isNetworkConnected()) {
            val handler = client.secondary as Handler
            handler.post { callback.onStatusText(e.toString()) }
        }
    }
}
