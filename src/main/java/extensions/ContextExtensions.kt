package extensions

import android.content.Context
import com.jallavan.junkfiles.mireria.junk.dradavo.App

/** The activity on screen, or the app when none is tracked. */
val App.currentContext: Context
    get() = currentActivity ?: this
