// Stand-in for the Facebook SDK's application-context holder (not served here): the app's own context.
package indexing

import android.content.Context

object ContextHolder {
    @JvmStatic
    fun context(): Context = settings.SettingsHolder.context()
}
