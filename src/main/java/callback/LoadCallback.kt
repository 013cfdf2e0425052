package callback

/** Completion of a background job (such as a sample compression): it either succeeded or failed. */
interface LoadCallback {
    fun onSuccess()

    fun onFail()
}
