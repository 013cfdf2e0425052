package listeners

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Completion listeners of Play tasks, picked by kind. Kind 4 ends the in-app review flow of the
 * rating dialog: Play reports no outcome of the review itself, so only the end is logged.
 */
class CompleteListeners(val kind: Int) : OnCompleteListener<Void?> {
    override fun onComplete(task: Task<Void?>) {
        when (kind) {
            4 -> Log.d("RatingReview", "review flow finished, successful=" + task.isSuccessful)
        }
    }
}
