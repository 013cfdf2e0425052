package com.jallavan.junkfiles.mireria.junk.dradavo.notify.data

import app.notify.model.AppData
import app.notify.model.NotifyItem

/**
 * The rows of the notification cleaner's apps list (NotifyListAdapter mode 0): the head with the
 * collect switch, then the common (social) apps and the other apps, each under its title. A
 * checked app has its notifications collected.
 */
sealed class DataItem : NotifyItem() {

    /** The head of the list, holding the switch that turns collecting on or off. */
    class Switch : DataItem() {
        override fun equals(other: Any?): Boolean = other is Switch
        override fun hashCode(): Int = 1
    }

    /** The title over the common (social) apps. */
    class SocialTitle : DataItem() {
        override fun equals(other: Any?): Boolean = other is SocialTitle
        override fun hashCode(): Int = 2
    }

    /** The title over the other apps. */
    class ThirdPartyTitle : DataItem() {
        override fun equals(other: Any?): Boolean = other is ThirdPartyTitle
        override fun hashCode(): Int = 3
    }

    /** A common (social) app. */
    data class SocialItem(val info: AppData, var checked: Boolean) : DataItem() {
        val appData: AppData
            get() = info
    }

    /** Any other launcher app. */
    data class ThirdPartyItem(val info: AppData, var checked: Boolean) : DataItem() {
        val appData: AppData
            get() = info
    }
}
