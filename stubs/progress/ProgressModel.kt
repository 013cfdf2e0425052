// Stand-in for a library's progress holder (not identified, not served here; no app code constructs DispatchRunnable kind 12): keeps the last progress.
package progress

class ProgressModel {
    var progress = 0.0
        private set

    fun setProgress(value: Double) {
        progress = value
    }
}
