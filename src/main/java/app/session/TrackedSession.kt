package app.session

import android.view.View
import java.lang.ref.WeakReference

/** An ad session tracking one view; the view is held weakly so a closed screen can go. */
class TrackedSession(view: View) {
    val viewRef = WeakReference<View>(view)
}
