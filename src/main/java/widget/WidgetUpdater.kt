package widget

import analytics.FileSizeFormatter
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.JunkWidget

/**
 * Puts a junk size that is already known on every placed junk widget, without the rescan that
 * d_2.updateWidgetData runs.
 */
object WidgetUpdater {
    @JvmStatic
    fun updateJunkSize(context: Context, size: Long) {
        try {
            val manager = AppWidgetManager.getInstance(context)
            val ids = manager.getAppWidgetIds(ComponentName(context, JunkWidget::class.java)) ?: return
            val formatted = FileSizeFormatter.format(size)
            for (id in ids) {
                com.bumptech.glide.d_2.c(context, manager, id, formatted)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
