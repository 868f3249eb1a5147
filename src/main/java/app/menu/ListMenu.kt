package app.menu

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.SubMenu

/**
 * A simple implementation of a Menu as a data bag for menu items.
 * It does not support a lot of the features of Android menus (nested menus, groups, etc).
 * The purpose is to be able to inflate a XML menu from resources and pass it to renderers to produce views.
 */
internal class ListMenu : Menu {
    private val items = ArrayList<ListMenuItem>()

    override fun add(titleRes: Int): MenuItem = unsupported()

    override fun add(groupId: Int, itemId: Int, order: Int, titleRes: Int): MenuItem = unsupported()

    /**
     * This is the only add overload that works, because menu inflation passes the already-resolved
     * title here. Group and order are dropped, and items stay in insertion order.
     */
    override fun add(groupId: Int, itemId: Int, order: Int, title: CharSequence?): MenuItem =
        ListMenuItem(itemId, 0, title).also { items.add(it) }

    override fun add(title: CharSequence?): MenuItem = unsupported()

    override fun addIntentOptions(
        groupId: Int,
        itemId: Int,
        order: Int,
        caller: ComponentName?,
        specifics: Array<Intent>?,
        intent: Intent?,
        flags: Int,
        outSpecificItems: Array<MenuItem>?
    ): Int = unsupported()

    override fun addSubMenu(titleRes: Int): SubMenu = unsupported()

    override fun addSubMenu(groupId: Int, itemId: Int, order: Int, titleRes: Int): SubMenu = unsupported()

    override fun addSubMenu(groupId: Int, itemId: Int, order: Int, title: CharSequence?): SubMenu = unsupported()

    override fun addSubMenu(title: CharSequence?): SubMenu = unsupported()

    override fun clear() = items.clear()

    override fun close() {}

    /**
     * When several items share an id, the first one added is returned.
     */
    override fun findItem(id: Int): MenuItem? = items.firstOrNull { it.id == id }

    override fun getItem(index: Int): MenuItem = items[index]

    /**
     * Item visibility is not checked, so any non-empty menu counts as having visible items.
     */
    override fun hasVisibleItems(): Boolean = items.isNotEmpty()

    override fun isShortcutKey(keyCode: Int, event: KeyEvent?): Boolean = false

    /**
     * Items are only data for renderers, so performing actions through the menu itself fails.
     */
    override fun performIdentifierAction(id: Int, flags: Int): Boolean = unsupported()

    override fun performShortcut(keyCode: Int, event: KeyEvent?, flags: Int): Boolean = unsupported()

    override fun removeGroup(groupId: Int): Unit = unsupported()

    /**
     * removeIf needs API 24; the lint warning is suppressed here.
     */
    @SuppressLint("NewApi")
    override fun removeItem(itemId: Int) {
        items.removeIf { it.id == itemId }
    }

    override fun setGroupCheckable(groupId: Int, checkable: Boolean, exclusive: Boolean): Unit = unsupported()

    override fun setGroupEnabled(groupId: Int, enabled: Boolean): Unit = unsupported()

    override fun setGroupVisible(groupId: Int, visible: Boolean): Unit = unsupported()

    override fun setQwertyMode(isQwerty: Boolean): Unit = unsupported()

    override fun size(): Int = items.size

    /**
     * Returns a list of [ListMenuItem]s contained in this menu.
     */
    fun getItems(): List<ListMenuItem> = items

    /**
     * Any menu feature beyond plain items fails loudly instead of being silently ignored. The
     * generic return type lets this one helper satisfy every overridden signature.
     */
    private fun <T> unsupported(): T =
        throw RuntimeException("More menu cannot be created from menu resource. Only simple menu items with icon and string resource title are supported.")
}
