package app.dratelix

import androidx.fragment.app.FragmentActivity

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import analytics.AnalyticsLogger
import app.core.AppHelper
import app.task.CompressTask
import app.util.PathHelper

/**
 * Compresses a short sample to a file and stores the result in compressedSize. estimating is true
 * meanwhile, and the file is deleted afterwards.
 */
suspend fun estimateSizeCoroutine(
    item: VdoUiItem,
    activity: FragmentActivity
) {
    item.video.estimating = true
    val inputFilePath = item.video.path
    val duration = item.video.duration
    // Suspends until resumed with the output path, either by the AppHelper callback or by the
    // error paths below.
    val outputFilePath = suspendCoroutine<String> { continuation ->
        val extension = android.support.v4.media.session.a_2.k(inputFilePath)
        val outputPath = PathHelper.buildPath(
            inputFilePath,
            extension,
            extension + "_size"
        )
        try {
            val outputFile = File(outputPath)
            // A leftover file from an earlier run is removed, so its size can't be read as this
            // result.
            if (outputFile.exists()) {
                outputFile.delete()
            }
            // Compress a short sample from the middle of the video to estimate the result size
            val startTime = duration / 2 - 1000L / 2
            val endTime = 1000L + startTime
            try {
                val callback = AppHelper(continuation, outputPath)
                val compressTask = CompressTask()
                compressTask.callback = callback
                compressTask.mode = 1
                compressTask.startMs = startTime
                compressTask.endMs = endTime
                compressTask.execute(inputFilePath, outputPath)
            } catch (compressException: Exception) {
                compressException.message
                compressException.printStackTrace()
                continuation.resume(outputPath)
            }
        } catch (fileException: Exception) {
            fileException.message
            fileException.printStackTrace()
            continuation.resume(outputPath)
        }
    }
    val outputFile = File(outputFilePath)
    // A missing output file counts as 0, so compressedSize becomes 0 and the row shows no
    // estimate.
    val fileSize = if (outputFile.exists()) outputFile.length() else 0L
    // The sample covers 1000 ms of the video, so the whole video scales by duration / 1000.
    item.video.compressedSize = fileSize * item.video.duration / 1000L
    outputFile.delete()
    // Logs whether the estimate is at least the original size.
    if (item.video.compressedSize >= item.video.size) {
        AnalyticsLogger.logEvent("VC_EST_GREATER")
    } else {
        AnalyticsLogger.logEvent("VC_EST_LESS")
    }
    item.video.estimating = false
}
