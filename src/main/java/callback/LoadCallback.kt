package callback

/** Completion of a background job (such as a sample compression): it either succeeded or failed. */
interface LoadCallback {
    fun onSuccess()

    fun onFail()

    /** Progress of the job in percent (0-100), on the main thread; jobs without progress ignore it. */
    fun onProgress(progress: Float) {}
}
