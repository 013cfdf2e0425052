package app.callback

/** A single action to run when its trigger fires. */
interface ActionCallback {
    fun onAction()
}
