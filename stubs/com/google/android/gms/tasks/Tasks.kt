// Stand-in for Google Play services Tasks (not served here): builds already-completed tasks.
package com.google.android.gms.tasks

object Tasks {
    @JvmStatic
    fun <TResult> forResult(result: TResult): Task<TResult> {
        val task = StandInTask<TResult>()
        task.complete(result, null)
        return task
    }
}
