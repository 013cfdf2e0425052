package app.core

import android.os.Handler
import callbacks.SpeedTestListener
import events.CompleteEvent
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import tasks.ErrorRunnable
import java.io.IOException

/**
 * The answer to the upload step of the speed test. The samples were posted while the body was
 * written (see requests.ProgressRequestBody); once the server has taken the whole body and
 * answered, the -1.0 end marker tells [callback] that the stage has finished. A failed upload
 * reaches [callback] as an error, on the main thread through the client's handler.
 */
class UploadCallback(private val client: AppHelper, private val callback: SpeedTestListener) : Callback {

    override fun onResponse(call: Call, response: Response) {
        val handler = client.secondary as Handler
        response.use {
            if (it.isSuccessful) {
                handler.post(CompleteEvent(callback, 9))
            } else {
                handler.post(ErrorRunnable(callback, IOException("HTTP " + it.code), 2))
            }
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        // Reported only while a network is connected, as the download does.
        if (AppHelper.isNetworkConnected()) {
            (client.secondary as Handler).post(ErrorRunnable(callback, e, 2))
        }
    }
}
