// Stand-in for a Play services Tasks internal (not served here; no app code constructs DispatchRunnable kind 15): runs nothing.
package tasks

class PendingTask {
    companion object {
        @JvmStatic
        fun execute(task: PendingTask) {
        }
    }
}
