package binding

import callback.LoadCallback

/**
 * R8-merged class named after one of its kinds. Kind 19: the listener of a video compression
 * (app.task.CompressTask) for the compress list: success runs successAction, failure passes 1 to
 * errorAction, progress passes the percent to progressAction.
 */
class UsagePermissionDialogBinding(
    @JvmField val successAction: Function0<*>,
    @JvmField val errorAction: Function1<Any?, *>,
    @JvmField val progressAction: Function1<Any?, *>,
    @JvmField val kind: Int
) : LoadCallback {
    override fun onSuccess() {
        successAction.invoke()
    }

    override fun onFail() {
        errorAction.invoke(1)
    }

    override fun onProgress(progress: Float) {
        progressAction.invoke(progress)
    }
}
