/*
 * Work happens in one pass of transcode, called from doInBackground: a MediaExtractor feeds the
 * video decoder, each decoded frame in the wanted span is scaled plane by plane by scalePlane
 * straight into an encoder input image, and drainEncoder moves encoded samples to the MediaMuxer.
 * The muxer can start only after the encoder reports its output format, so both output tracks are
 * added at that moment and the muxing flag records it. Audio samples are copied after the whole
 * video pass, using the same extractor. The finally block releases codecs, muxer and extractor
 * whether the pass ended normally or threw.
 */
package app.task

import android.media.Image
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.AsyncTask
import callback.LoadCallback
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Video compressor: execute(inputPath, outputPath) decodes the first video track, scales each frame
 * down (status 1: two thirds of the width and height, other values: half) and encodes it as H.264
 * at a lower bitrate into an MP4; the first audio track is copied as it is. rangeStart/rangeEnd (ms,
 * -1 = from the start / to the end) limit the output to that span. Runs on AsyncTask's background
 * executor; progress (0-100), success and failure reach callback on the main thread. Any failure
 * (no codec, unreadable file) is reported through onFail and the partial output is deleted.
 */
class CompressTask : AsyncTask<String, Float, Boolean>() {
    /**
     * Read only in onProgressUpdate and onPostExecute, so it may be set or cleared while the task
     * runs.
     */
    @JvmField var callback: LoadCallback? = null
    @JvmField var status = 1
    /**
     * Values of 0 or below count as "no limit" in transcode, the same as -1.
     */
    @JvmField var rangeStart = -1L
    @JvmField var rangeEnd = -1L

    /** The size estimate's names for [status], [rangeStart] and [rangeEnd]. */
    var mode: Int get() = status; set(value) { status = value }
    var startMs: Long get() = rangeStart; set(value) { rangeStart = value }
    var endMs: Long get() = rangeEnd; set(value) { rangeEnd = value }

    /**
     * Every failure, including the CancellationException thrown when the task is cancelled,
     * becomes false here; the output path is then deleted so no half-written MP4 remains.
     */
    override fun doInBackground(vararg params: String?): Boolean = try {
        transcode(params[0]!!, params[1]!!)
        true
    } catch (e: Throwable) {
        e.printStackTrace()
        params.getOrNull(1)?.let { File(it).delete() }
        false
    }

    override fun onProgressUpdate(vararg values: Float?) {
        // A null progress value is reported as 0.
        callback?.onProgress(values[0] ?: 0f)
    }

    override fun onPostExecute(result: Boolean) {
        if (result) callback?.onSuccess() else callback?.onFail()
    }

    private fun transcode(inputPath: String, outputPath: String) {
        val extractor = MediaExtractor()
        var decoder: MediaCodec? = null
        var encoder: MediaCodec? = null
        var muxer: MediaMuxer? = null
        var muxing = false
        try {
            extractor.setDataSource(inputPath)
            val tracks = (0 until extractor.trackCount).map { extractor.getTrackFormat(it) }
            val videoTrack = tracks.indexOfFirst { it.getString(MediaFormat.KEY_MIME)!!.startsWith("video/") }
            val audioTrack = tracks.indexOfFirst { it.getString(MediaFormat.KEY_MIME)!!.startsWith("audio/") }
            require(videoTrack >= 0) { "No video track in $inputPath" }
            val inFormat = tracks[videoTrack]
            val srcWidth = inFormat.getInteger(MediaFormat.KEY_WIDTH)
            val srcHeight = inFormat.getInteger(MediaFormat.KEY_HEIGHT)
            // Example: a 1920x1080 source at status 1 gives 1280x720 (both already multiples of
            // 16); at status 2 it gives 960 and 540, which rounds down to 528.
            val (times, divider) = if (status == 1) 2 to 3 else 1 to 2
            // Encoders want sizes in multiples of 16.
            val outWidth = (srcWidth * times / divider / 16 * 16).coerceAtLeast(16)
            val outHeight = (srcHeight * times / divider / 16 * 16).coerceAtLeast(16)
            // A source format with no frame rate is encoded as 30 fps.
            val frameRate = if (inFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) inFormat.getInteger(MediaFormat.KEY_FRAME_RATE) else 30
            // Example: rangeStart 2000 and rangeEnd 5000 give startUs 2,000,000, endUs 5,000,000
            // and durationUs 3,000,000; with no end and no duration key, durationUs is 0 and
            // progress stays at 0 until the final 100.
            val startUs = if (rangeStart > 0) rangeStart * 1000 else 0L
            val endUs = if (rangeEnd > 0) rangeEnd * 1000 else Long.MAX_VALUE
            val durationUs = if (endUs != Long.MAX_VALUE) endUs - startUs
                else if (inFormat.containsKey(MediaFormat.KEY_DURATION)) inFormat.getLong(MediaFormat.KEY_DURATION) - startUs else 0L

            val outFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, outWidth, outHeight)
            outFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)
            // About 0.1 bit per pixel and frame: 1280x720 at 30 fps gives 2.8 Mbit/s.
            outFormat.setInteger(MediaFormat.KEY_BIT_RATE, (outWidth * outHeight * frameRate / 10).coerceAtLeast(200_000))
            outFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
            outFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2)
            val videoEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC).also { encoder = it }
            videoEncoder.configure(outFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            videoEncoder.start()
            // The decoder is asked for flexible YUV so getOutputImage can return its frames as
            // three planes.
            inFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)
            val videoDecoder = MediaCodec.createDecoderByType(inFormat.getString(MediaFormat.KEY_MIME)!!).also { decoder = it }
            videoDecoder.configure(inFormat, null, null, 0)
            videoDecoder.start()
            val mp4 = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4).also { muxer = it }
            // Copying the rotation hint keeps a portrait video upright, since frames are scaled
            // without rotating them.
            if (inFormat.containsKey(MediaFormat.KEY_ROTATION)) mp4.setOrientationHint(inFormat.getInteger(MediaFormat.KEY_ROTATION))

            val info = MediaCodec.BufferInfo()
            val encoded = MediaCodec.BufferInfo()
            // Both indices stay -1 until drainEncoder sees the encoder's output format; audioOut
            // also stays -1 when there is no audio track or the muxer rejects it.
            var videoOut = -1
            var audioOut = -1
            var inputDone = false
            var decodeDone = false
            var encodeDone = false
            var lastPercent = -1
            // Writes what the encoder has ready; its output format adds both tracks and starts the muxer.
            fun drainEncoder() {
                val index = videoEncoder.dequeueOutputBuffer(encoded, TIMEOUT_US)
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    videoOut = mp4.addTrack(videoEncoder.outputFormat)
                    // An audio codec MP4 can't hold is left out rather than failing the video.
                    if (audioTrack >= 0) audioOut = try { mp4.addTrack(tracks[audioTrack]) } catch (e: Exception) { -1 }
                    mp4.start()
                    muxing = true
                } else if (index >= 0) {
                    // Codec config buffers are skipped because the muxer already has that data
                    // from the encoder's output format.
                    if (encoded.size > 0 && encoded.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0) {
                        mp4.writeSampleData(videoOut, videoEncoder.getOutputBuffer(index)!!, encoded)
                    }
                    encodeDone = encoded.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                    videoEncoder.releaseOutputBuffer(index, false)
                }
            }
            // Waits for a free encoder input buffer, draining encoder output meanwhile so a full
            // output queue cannot block the input side.
            fun encoderInput(): Int {
                while (true) {
                    val index = videoEncoder.dequeueInputBuffer(TIMEOUT_US)
                    if (index >= 0) return index
                    drainEncoder()
                }
            }

            extractor.selectTrack(videoTrack)
            // Decoding starts at the sync frame before startUs; frames earlier than startUs are
            // decoded but dropped by the range check below.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            while (!encodeDone) {
                if (isCancelled) throw CancellationException()
                if (!inputDone) {
                    val index = videoDecoder.dequeueInputBuffer(TIMEOUT_US)
                    if (index >= 0) {
                        val size = extractor.readSampleData(videoDecoder.getInputBuffer(index)!!, 0)
                        // Input ends at the end of the file or at the first sample after endUs.
                        if (size < 0 || extractor.sampleTime > endUs) {
                            videoDecoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            videoDecoder.queueInputBuffer(index, 0, size, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }
                if (!decodeDone) {
                    val index = videoDecoder.dequeueOutputBuffer(info, TIMEOUT_US)
                    if (index >= 0) {
                        val pts = info.presentationTimeUs
                        val last = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0 || pts > endUs
                        // Only frames inside the span reach the encoder; each is copied one plane
                        // at a time.
                        if (info.size > 0 && pts in startUs..endUs) {
                            val inIndex = encoderInput()
                            val capacity = videoEncoder.getInputBuffer(inIndex)!!.capacity()
                            val frame = videoDecoder.getOutputImage(index)!!
                            val target = videoEncoder.getInputImage(inIndex)!!
                            val crop = frame.cropRect
                            for (plane in 0..2) {
                                // The two chroma planes of YUV 4:2:0 have half the width and
                                // height, so their crop and output sizes are halved by the shift.
                                val shift = if (plane == 0) 0 else 1
                                scalePlane(frame.planes[plane], crop.left shr shift, crop.top shr shift, crop.width() shr shift,
                                    crop.height() shr shift, target.planes[plane], outWidth shr shift, outHeight shr shift)
                            }
                            frame.close()
                            // Timestamps are shifted by startUs so the output starts at 0.
                            videoEncoder.queueInputBuffer(inIndex, 0, capacity, pts - startUs, 0)
                            // Example: pts 3,500,000 with startUs 2,000,000 and durationUs
                            // 3,000,000 gives 1,500,000 * 100 / 3,000,000 = 50; a value equal to
                            // the last one is not published again.
                            val percent = if (durationUs > 0) ((pts - startUs) * 100 / durationUs).toInt().coerceIn(0, 100) else 0
                            if (percent != lastPercent) {
                                lastPercent = percent
                                publishProgress(percent.toFloat())
                            }
                        }
                        videoDecoder.releaseOutputBuffer(index, false)
                        if (last) {
                            // Decoder end of stream, or a frame past endUs, sends end of stream to
                            // the encoder; the loop then runs until drainEncoder sees it come out.
                            videoEncoder.queueInputBuffer(encoderInput(), 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                            decodeDone = true
                        }
                    }
                }
                drainEncoder()
            }
            // If the encoder never produced an output format, the muxer never started and the file
            // holds no video, so the task fails and the output is deleted.
            check(muxing) { "No frame of $inputPath was encoded" }

            // The audio of the same span is copied sample by sample.
            if (audioOut >= 0) {
                // Each audio sample is read into this 1 MiB buffer before it is written.
                val buffer = java.nio.ByteBuffer.allocate(1 shl 20)
                extractor.unselectTrack(videoTrack)
                extractor.selectTrack(audioTrack)
                // Audio seeks to the sync sample closest to startUs; samples before startUs are
                // skipped below.
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
                while (true) {
                    val size = extractor.readSampleData(buffer, 0)
                    val pts = extractor.sampleTime
                    if (size < 0 || pts > endUs) break
                    if (pts >= startUs) {
                        // Only the key-frame bit of the extractor's flags is passed on, and the
                        // timestamp is shifted like the video's.
                        info.set(0, size, pts - startUs, extractor.sampleFlags and MediaCodec.BUFFER_FLAG_KEY_FRAME)
                        mp4.writeSampleData(audioOut, buffer, info)
                    }
                    extractor.advance()
                }
            }
            publishProgress(100f)
        } finally {
            // runCatching keeps a failing stop or release of one codec from skipping the other
            // codec and the muxer.
            for (codec in listOf(decoder, encoder)) {
                runCatching { codec?.stop() }
                runCatching { codec?.release() }
            }
            // A muxer that was started and stops without error has written a complete file.
            try {
                // stop is called only on a started muxer, since stopping one that never started
                // throws; the inner finally still releases the muxer and the extractor if stop
                // throws.
                if (muxing) muxer?.stop()
            } finally {
                runCatching { muxer?.release() }
                extractor.release()
            }
        }
    }

    companion object {
        /**
         * Each dequeue waits at most 10 ms, so the loop keeps checking isCancelled and both codec
         * sides.
         */
        private const val TIMEOUT_US = 10_000L

        /** Nearest-neighbour copy of a (x, y, width, height) part of one YUV plane onto a whole plane of another size. */
        private fun scalePlane(from: Image.Plane, x: Int, y: Int, width: Int, height: Int, to: Image.Plane, toWidth: Int, toHeight: Int) {
            val source = from.buffer
            val target = to.buffer
            for (row in 0 until toHeight) {
                // Example: scaling 1080 source rows to 720 output rows, output row 100 reads
                // source row y + 100 * 1080 / 720 = y + 150.
                val sourceRow = (y + row * height / toHeight) * from.rowStride
                val targetRow = row * to.rowStride
                for (column in 0 until toWidth) {
                    // Offsets use each plane's rowStride and pixelStride, so interleaved chroma
                    // layouts are addressed correctly in both planes.
                    target.put(targetRow + column * to.pixelStride, source.get(sourceRow + (x + column * width / toWidth) * from.pixelStride))
                }
            }
        }
    }
}
