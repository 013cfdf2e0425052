package util

import android.content.Context
import app.core.AppCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ScanResult

/**
 * The junk size the app last measured, in bytes: the home scan's size, else the latest background
 * scan's; 0 when none has run yet.
 */
fun getJunkSize(context: Context): Long =
    AppCore.lazyInstance.value.junkSize ?: cache.ScanResultHolder.result?.junkSize ?: 0L

/**
 * Measures the junk (app caches, ad caches, APK and residual files) off the main thread and hands
 * the result to callback on the main thread; the measured size also becomes AppCore's junk size.
 */
fun scanJunk(context: Context, callback: (ScanResult) -> Unit) {
    val appContext = context.applicationContext ?: context
    CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
        val core = AppCore.lazyInstance.value
        val size = core.scanJunkSize(appContext)
        withContext(Dispatchers.Main) {
            core.junkSize = size
            callback(ScanResult(size, System.currentTimeMillis()))
        }
    }
}
