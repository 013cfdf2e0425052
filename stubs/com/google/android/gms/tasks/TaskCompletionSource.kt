// Stand-in for Google Play services Tasks (not served here): owns a pending task and completes it.
package com.google.android.gms.tasks

class TaskCompletionSource<TResult> {
    private val pendingTask = StandInTask<TResult>()

    val task: Task<TResult>
        get() = pendingTask

    fun setResult(result: TResult?) {
        check(pendingTask.complete(result, null)) { "Task is already complete" }
    }

    fun setException(e: Exception) {
        check(pendingTask.complete(null, e)) { "Task is already complete" }
    }
}
