package ya

import android.os.Handler
import android.os.Looper

/** A Handler on the main looper, for work that must run on the UI thread. */
object MainHandler {
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(runnable: Runnable): Boolean = handler.post(runnable)
}
