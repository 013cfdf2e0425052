package com.facebook.appevents

import android.content.Context
import android.content.Intent
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.GuideActivity

/**
 * Static helpers the compiler gathered here (not a Facebook class).
 */
object m_2 {
    /**
     * Opens the guide page over the system settings page the app just opened, telling the user to
     * switch this app's access on there.
     */
    @JvmStatic
    fun x(context: Context) {
        val intent = Intent(context, GuideActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        context.startActivity(intent)
    }

    /** The argument check of a value class's constructor: the wrapped value may not be null. */
    @JvmStatic
    fun c(value: Any?) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: value")
    }
}
