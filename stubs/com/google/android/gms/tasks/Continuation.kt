// Stand-in for Google Play services Tasks (not served here): maps a finished task to a value.
package com.google.android.gms.tasks

fun interface Continuation<TResult, TContinuationResult> {
    fun then(task: Task<TResult>): TContinuationResult
}
