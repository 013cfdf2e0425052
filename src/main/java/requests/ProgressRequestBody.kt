package requests

import android.os.Handler
import app.core.AppHelper
import callbacks.SpeedTestListener
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import speedtest.ProgressEvent
import java.util.Random

/**
 * The body of the speed test's upload: up to [UPLOAD_BYTES] random bytes, written in chunks while
 * the throughput is measured. Every window of more than 500 ms posts one sample in Mbit/s to
 * [callback] on the main thread (through the client's handler); after 19 samples the upload ends
 * early, as the download does. The length is left open (chunked), since the upload may stop
 * before all bytes are sent. The end marker is posted once the server has answered (see
 * app.core.UploadCallback).
 */
class ProgressRequestBody(private val client: AppHelper, private val callback: SpeedTestListener) : RequestBody() {

    override fun contentType(): MediaType = "application/octet-stream".toMediaType()

    override fun contentLength(): Long = -1L

    override fun writeTo(sink: BufferedSink) {
        val handler = client.secondary as Handler
        val chunk = ByteArray(CHUNK_SIZE)
        Random().nextBytes(chunk)
        var samples = 0
        var sent = 0L
        var windowBytes = 0L
        var windowStart = System.currentTimeMillis()
        while (sent < UPLOAD_BYTES && samples < MAX_SAMPLES) {
            val size = minOf(CHUNK_SIZE.toLong(), UPLOAD_BYTES - sent).toInt()
            sink.write(chunk, 0, size)
            // Flushing hands the bytes to the socket, so the time measured is the sending time.
            sink.flush()
            sent += size
            windowBytes += size
            val now = System.currentTimeMillis()
            val elapsed = now - windowStart
            // A sample is posted on the first write after the window has run for 500 ms; a body
            // sent faster than that posts one sample for the whole transfer at its end.
            if (elapsed > 500L || (sent >= UPLOAD_BYTES && samples == 0)) {
                val seconds = maxOf(elapsed, 1L) / 1000.0
                val megabits = windowBytes * 8.0 / 1.048576E06 / seconds
                // Two decimals, rounded without a locale's separator.
                val speed = Math.round(megabits * 100.0) / 100.0
                handler.post(ProgressEvent(callback, speed))
                samples++
                windowBytes = 0L
                windowStart = now
            }
        }
    }

    companion object {
        /** The size the upload URL announces: 25,000,000 bytes. */
        const val UPLOAD_BYTES = 25000000L

        private const val CHUNK_SIZE = 64 * 1024

        private const val MAX_SAMPLES = 19
    }
}
