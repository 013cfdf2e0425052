// Stand-in for a Play services Tasks internal (not served here): a group of pending task sources guarded by one lock.
package tasks

import com.google.android.gms.tasks.TaskCompletionSource

class TaskGroup {
    @JvmField
    val lock = Any()

    @JvmField
    val sources: MutableList<TaskCompletionSource<*>> = ArrayList()
}
