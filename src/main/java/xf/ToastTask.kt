package xf

import android.content.Context
import android.widget.Toast

/**
 * The Runnables R8 merged into one class, picked by kind. Kind 7 shows message as a short
 * toast on the app context (posted to the main thread by c_2.showToast when called elsewhere).
 */
class ToastTask(private val kind: Int, private val context: Context, private val message: String?) : Runnable {
    override fun run() {
        when (kind) {
            7 -> Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
            else -> throw IllegalStateException("ToastTask: unknown kind $kind")
        }
    }
}
