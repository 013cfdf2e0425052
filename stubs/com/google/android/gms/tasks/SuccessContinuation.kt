// Stand-in for Google Play services Tasks (not served here): maps a task's result to a new task.
package com.google.android.gms.tasks

fun interface SuccessContinuation<TResult, TContinuationResult> {
    fun then(result: TResult): Task<TContinuationResult>
}
