/*
 * Reads the configuration from the application context on every call rather than keeping a copy.
 */
package config

import android.content.res.Configuration
import com.jallavan.junkfiles.mireria.junk.dradavo.App

object ConfigStore {
    /** The app's current configuration. */
    @JvmStatic
    fun instance(): Configuration = App.appContext.resources.configuration
}
