// Stand-in for a Facebook codeless view-scan task (not served here): holds its activity weakly.
package viewscan

import android.app.Activity
import java.lang.ref.WeakReference

class ViewScanTask(activity: Activity?) {
    @JvmField
    val activityRef = WeakReference<Activity?>(activity)
}
