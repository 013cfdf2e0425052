package app.notify

import kotlinx.coroutines.Dispatchers

internal suspend fun preloadData() {
    val set = NotifyBoxBuilder.socialAppPackages
    // Package data collection runs on IO, off the caller's thread.
    kotlinx.coroutines.withContext(Dispatchers.IO) {
        collectPackageData()
    }
}
