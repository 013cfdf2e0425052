/*
 * Builds a value chosen by kind each time it is invoked: either a new MediatorLiveData that merges
 * several CleanViewModel LiveData sources through SizeSumObserver instances, or the
 * StorageStatsManager. Each call returns a separate mediator with its own source registrations. A
 * mediator only receives source updates while it has an active observer.
 */
package app.zenbebex

import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.Build
import app.dispatch2.CallbackWrapper

// Kind 0 sums file sizes, kinds 1 and 2 count files, any other kind returns the storage stats service.
class LiveDataFactory(private val owner: CleanViewModel, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        var statsManager: StorageStatsManager? = null
        return when (kind) {
            0 -> {
                val cleanableLive = androidx.lifecycle.MediatorLiveData<Any?>()
                // Observer 0 overwrites the value with the total size of the large files, and
                // observers 1 to 4 add their totals on top. A total added by observers 1 to 4
                // before observer 0 fires is overwritten when it does.
                cleanableLive.addSource(owner.largeFilesState, CallbackWrapper(7, SizeSumObserver(cleanableLive, 0)))
                cleanableLive.addSource(owner.duplicatesSource, CallbackWrapper(7, SizeSumObserver(cleanableLive, 1)))
                cleanableLive.addSource(owner.oldFilesSource, CallbackWrapper(7, SizeSumObserver(cleanableLive, 2)))
                cleanableLive.addSource(owner.unusedAppsSource, CallbackWrapper(7, SizeSumObserver(cleanableLive, 3)))
                cleanableLive.addSource(owner.duplicatesState, CallbackWrapper(7, SizeSumObserver(cleanableLive, 4)))
                cleanableLive
            }
            1 -> {
                val screenshotsLive = androidx.lifecycle.MediatorLiveData<Any?>()
                // Observer 5 replaces the value with its list's item count, and observers 6 and 7
                // add their counts to it.
                screenshotsLive.addSource(owner.largeFilesState, CallbackWrapper(7, SizeSumObserver(screenshotsLive, 5)))
                screenshotsLive.addSource(owner.unusedAppsSource, CallbackWrapper(7, SizeSumObserver(screenshotsLive, 6)))
                screenshotsLive.addSource(owner.duplicatesState, CallbackWrapper(7, SizeSumObserver(screenshotsLive, 7)))
                screenshotsLive
            }
            2 -> {
                val mediaLive = androidx.lifecycle.MediatorLiveData<Any?>()
                // None of observers 8 to 11 resets the value, so each emission adds its list size
                // to the running count, starting from 0.
                mediaLive.addSource(owner.duplicatesSource, CallbackWrapper(7, SizeSumObserver(mediaLive, 8)))
                mediaLive.addSource(owner.oldFilesSource, CallbackWrapper(7, SizeSumObserver(mediaLive, 9)))
                mediaLive.addSource(owner.screenshotsLive, CallbackWrapper(7, SizeSumObserver(mediaLive, 10)))
                mediaLive.addSource(owner.largeFilesSource, CallbackWrapper(7, SizeSumObserver(mediaLive, 11)))
                mediaLive
            }
            else -> {
                // Null below API 26.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    statsManager = owner.application.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager?
                }
                statsManager
            }
        }
    }
}
