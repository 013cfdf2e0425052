/*
 * A click listener that finishes the StopActivity it was given whenever the view it is attached to
 * is clicked.
 */
package app.notify

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.StopActivity

class StopActivityFinishListener(
    private val activity: StopActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.finish()
    }

}
