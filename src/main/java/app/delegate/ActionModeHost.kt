package app.delegate

import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder

/** The window host of an action menu: closes the menu and owns the window whose callback hears of submenus. */
interface ActionModeHost {
    val window: Window

    fun closeActionMenu(menu: MenuBuilder)
}
