package events

import androidx.lifecycle.MutableLiveData

/**
 * Tells the screens which paths were just deleted, so their lists can drop them. Each send posts a
 * new list, so it may be called from a background thread.
 */
class DeleteSignal : MutableLiveData<List<String>>() {
    fun send(deletedPaths: List<String>) {
        postValue(ArrayList(deletedPaths))
    }
}
