package com.jallavan.junkfiles.mireria.junk.dradavo.reminder

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.notify.list.SwitchChangeListener
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import settings.SettingsHolder

/**
 * The toolbar notification's setting row: its title and a switch that saves the setting and shows
 * or removes the notification (SwitchChangeListener).
 */
class ReminderSettingItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    val switch = SwitchCompat(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val title = TextView(context)
        title.setText(R.string.reminder_toolbar_notification)
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(switch)
        switch.isChecked = SettingsHolder.prefs().notifyEnabled
        switch.setOnCheckedChangeListener(SwitchChangeListener(this, 1))
    }
}
