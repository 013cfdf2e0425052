/*
 * Runs the upload stage. It reports stage 2, waits 1.1 seconds, starts the upload icon blinking,
 * and posts a mixed multipart body through the primary OkHttpClient via Firebase Performance.
 * ProgressRequestBody and UploadCallback receive the same upload-kind SpeedTestResultCallback,
 * whose end value launches StateUpdateCoroutine.
 */
package app.speedtest

import android.widget.ImageView
import app.core.AppHelper
import app.core.UploadCallback
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.SpeedTestFragment
import kotlinx.coroutines.delay
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import requests.ProgressRequestBody
import java.util.UUID

class UploadTestCoroutine(val fragment: SpeedTestFragment) {
    suspend fun run() {
        fragment.updateResult(2)
        delay(1100L)
        fragment.binding?.let { b ->
            b.titleText.text = fragment.getString(R.string.speed_test_mbps)
            (b.ivUpload as ImageView).let { SpeedTestFragment.startBlink(it) }
            // The random UUID makes each upload URL distinct, and guid ties it to the session
            // started in StartNetworkTestCoroutine.
            val serverURL = fragment.baseUrl + "upload?" + UUID.randomUUID().toString() + "&guid=" + fragment.guid
            val client = AppHelper.getInstance()
            val callback = SpeedTestResultCallback(fragment, b, arrayListOf(), 1)
            val requestBody = ProgressRequestBody(client, callback)
            val multipartBody = MultipartBody.Builder()
                .setType(MultipartBody.MIXED)
                .addPart(requestBody)
                .build()
            val request = Request.Builder()
                .url(serverURL)
                .addHeader("Content-Type", "application/octet-stream")
                .addHeader("Content-Length", 25000000L.toString())
                .post(multipartBody)
                .build()
            FirebasePerfOkHttpClient.enqueue((client.primary as OkHttpClient).newCall(request), UploadCallback(client, callback))
        }
    }
}
