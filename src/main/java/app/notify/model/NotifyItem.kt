package app.notify.model

import com.jallavan.junkfiles.mireria.junk.dradavo.notify.data.DataItem

/**
 * A row of the notification cleaner's lists (NotifyListAdapter). The apps screen shows the collect
 * switch (SwitchItem), the two section titles and one row per launcher app; the notifications
 * screen shows NotifyContentItem rows, whose viewType tells a stored notification (0) from the
 * two placeholder rows shown while notification access is off (1 the top image, 2 the tip).
 */
abstract class NotifyItem {
    companion object {
        /** A row of the notifications screen: a stored notification, or a placeholder row. */
        operator fun invoke(
            id: Int,
            packageName: String,
            title: String,
            content: String,
            time: Long,
            viewType: Int
        ): NotifyContentItem = NotifyContentItem(id, packageName, title, content, time, viewType)
    }
}

/** An app whose notifications can be collected: its package and its launcher label. */
data class AppData(val packageName: String, val name: String) {
    /** The icon is loaded by package name. */
    val icon: String
        get() = packageName
}

// The apps list's rows under the adapter's names (see DataItem).
typealias SwitchItem = DataItem.Switch
typealias SocialHeaderItem = DataItem.SocialTitle
typealias ThirdPartyHeaderItem = DataItem.ThirdPartyTitle
typealias SocialAppItem = DataItem.SocialItem
typealias ThirdPartyAppItem = DataItem.ThirdPartyItem

/** A row of the notifications screen. */
data class NotifyContentItem(
    val id: Int,
    val packageName: String,
    val title: String,
    val content: String,
    val time: Long,
    val viewType: Int
) : NotifyItem() {
    /** When the notification was posted, in epoch milliseconds. */
    val timestamp: Long
        get() = time

    /** The posting app's icon is loaded by package name. */
    val iconUrl: String
        get() = packageName
}
