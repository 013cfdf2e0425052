package app.datastore

import android.content.Context

// Callback that accepts a Context and does nothing with it.
object ContextCallback : (Context) -> Unit {
    /**
     * Body stays empty, so invoking it never touches the Context.
     */
    override fun invoke(context: Context) {
    }
}
