/*
 * Function object whose single shared instance backs BatteryUtils.contextLazy. Each call returns
 * SettingsHolder.defaultInstance().
 */
package app.device.ui

import com.jallavan.junkfiles.mireria.junk.dradavo.App
import settings.SettingsHolder

/**
 * Supplies the application context for [BatteryUtils].
 */
class ContextProvider private constructor() : () -> Any? {

    override fun invoke(): Any? {
        val context = App.appContext
        return SettingsHolder.defaultInstance()
    }

    companion object {
        val instance = ContextProvider()
    }
}
