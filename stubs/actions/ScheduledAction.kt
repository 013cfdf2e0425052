// Stand-in for a library's scheduled action (not identified, not served here; no app code constructs DispatchRunnable kind 13): runs nothing.
package actions

class ScheduledAction {
    companion object {
        @JvmStatic
        fun execute(action: ScheduledAction) {
        }
    }
}
