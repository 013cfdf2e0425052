package app.zenbebex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

// Sums three sizes computed in parallel and publishes the total
suspend fun totalSizeJob(scope: CoroutineScope, viewModel: StorageViewModel) {
    // Each async gets a fresh Job(), so these are not children of scope. Cancelling scope does not
    // cancel them, and one failing does not cancel the others. await rethrows the failure here.
    val storageSizeDeferred: Deferred<Long> = scope.async(Job() + Dispatchers.Default) {
        directorySizeCoroutine(viewModel)
    }

    val cacheSizeDeferred: Deferred<Long> = scope.async(Job() + Dispatchers.Default) {
        refreshJob()
    }

    val junkSizeDeferred: Deferred<Long> = scope.async(Job() + Dispatchers.Default) {
        currentTimeCoroutine()
    }

    // Example: 100 + 20 + 5 gives a total of 125.
    val combinedSize = storageSizeDeferred.await() + cacheSizeDeferred.await() + junkSizeDeferred.await()

    viewModel.cacheSize = combinedSize
    viewModel.emptyFolderState.value = combinedSize
}

/** The other apps' cache size, through the scanner's coroutine block. */
private suspend fun CoroutineScope.directorySizeCoroutine(viewModel: StorageViewModel): Long =
    (DirectorySizeCoroutine(viewModel, null) as suspend CoroutineScope.() -> Long).invoke(this)

/** This app's cache size, through the scanner's coroutine block. */
private suspend fun CoroutineScope.currentTimeCoroutine(): Long =
    (CurrentTimeCoroutine(2, null) as suspend CoroutineScope.() -> Long).invoke(this)
