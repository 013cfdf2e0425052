package com.google.android.gms.measurement.internal

/**
 * R8-merged static holder (only the members called here). t is the outlined checked cast the
 * billing flow applies to a SkuDetails value before reading it; here it hands the value back.
 */
object a_2 {
    @JvmStatic
    fun t(value: Any?): Any? = value

    /** The app's back/quit confirmation dialog, cancelable or not. */
    @JvmStatic
    fun n(cancelable: Boolean): app.dialogs.BackDialogFragment =
        app.dialogs.BackDialogFragment().apply { isCancelable = cancelable }
}
