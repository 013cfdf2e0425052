// Stand-in for Google Play services Tasks (not served here): listener told when a task completes.
package com.google.android.gms.tasks

fun interface OnCompleteListener<in TResult> {
    fun onComplete(task: Task<TResult>)
}
