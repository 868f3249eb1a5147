/*
 * Backs a custom list menu with a MenuItem that menu inflation can fill. Setters for attributes it
 * does not keep return the item unchanged, so inflation continues, and the matching getters report
 * fixed defaults. Setters it cannot honour throw through unsupported.
 */
package app.menu

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.ActionProvider
import android.view.ContextMenu
import android.view.MenuItem
import android.view.SubMenu
import android.view.View
import androidx.annotation.DrawableRes

/**
 * A menu item of [ListMenu]: only id, title and icon resource are kept, for renderers to read.
 * The other attributes menu inflation sets are ignored; features beyond that fail loudly.
 */
class ListMenuItem(
    val id: Int,
    @DrawableRes private var iconRes: Int,
    private var title: CharSequence?
) : MenuItem {

    /**
     * The icon as a drawable resource id, 0 for none.
     */
    val icon: Int
        /**
         * JvmName keeps this property from clashing with MenuItem.getIcon, which returns a
         * Drawable and here always returns null; Java callers read it as getIconRes.
         */
        @JvmName("getIconRes") get() = iconRes

    override fun getItemId(): Int = id

    override fun getGroupId(): Int = 0

    override fun getOrder(): Int = 0

    override fun setTitle(title: CharSequence?): MenuItem = apply { this.title = title }

    /**
     * The item holds no Context to resolve a string resource, so this throws; a title must arrive
     * as text.
     */
    override fun setTitle(title: Int): MenuItem = unsupported()

    override fun getTitle(): CharSequence? = title

    override fun setTitleCondensed(title: CharSequence?): MenuItem = this

    /**
     * The condensed title is the full title, since setTitleCondensed drops its value.
     */
    override fun getTitleCondensed(): CharSequence? = title

    override fun setIcon(icon: Drawable?): MenuItem = unsupported()

    /**
     * Only the resource id is stored; getIcon still returns null.
     */
    override fun setIcon(iconRes: Int): MenuItem = apply { this.iconRes = iconRes }

    override fun getIcon(): Drawable? = null

    override fun setIntent(intent: Intent?): MenuItem = unsupported()

    override fun getIntent(): Intent? = null

    override fun setShortcut(numericChar: Char, alphaChar: Char): MenuItem = this

    override fun setNumericShortcut(numericChar: Char): MenuItem = this

    override fun getNumericShortcut(): Char = 0.toChar()

    override fun setAlphabeticShortcut(alphaChar: Char): MenuItem = this

    override fun getAlphabeticShortcut(): Char = 0.toChar()

    override fun setCheckable(checkable: Boolean): MenuItem = this

    override fun isCheckable(): Boolean = false

    override fun setChecked(checked: Boolean): MenuItem = this

    override fun isChecked(): Boolean = false

    override fun setVisible(visible: Boolean): MenuItem = this

    override fun isVisible(): Boolean = true

    override fun setEnabled(enabled: Boolean): MenuItem = this

    override fun isEnabled(): Boolean = true

    override fun hasSubMenu(): Boolean = false

    override fun getSubMenu(): SubMenu? = null

    override fun setOnMenuItemClickListener(menuItemClickListener: MenuItem.OnMenuItemClickListener?): MenuItem = unsupported()

    override fun getMenuInfo(): ContextMenu.ContextMenuInfo? = null

    /**
     * Does nothing, just as setShowAsActionFlags returns the item without storing the flags.
     */
    override fun setShowAsAction(actionEnum: Int) {}

    override fun setShowAsActionFlags(actionEnum: Int): MenuItem = this

    override fun setActionView(view: View?): MenuItem = unsupported()

    override fun setActionView(resId: Int): MenuItem = unsupported()

    override fun getActionView(): View? = null

    override fun setActionProvider(actionProvider: ActionProvider?): MenuItem = unsupported()

    override fun getActionProvider(): ActionProvider? = null

    override fun expandActionView(): Boolean = false

    override fun collapseActionView(): Boolean = false

    override fun isActionViewExpanded(): Boolean = false

    override fun setOnActionExpandListener(listener: MenuItem.OnActionExpandListener?): MenuItem = unsupported()

    /**
     * Equal when id, title and icon are; lets the list's diff skip unchanged rows.
     */
    override fun equals(other: Any?): Boolean =
        other is ListMenuItem && other.id == id && other.iconRes == iconRes && other.title?.toString() == title?.toString()

    /**
     * Uses only id and iconRes. Since equals also requires both to match, equal items always hash
     * alike. The title is left out, and equals compares titles by their text, so different
     * CharSequence types with the same text still count as equal.
     */
    override fun hashCode(): Int = 31 * id + iconRes

    /**
     * Declared to return any T, so each unsupported setter can be written as an expression of the
     * needed type; it never returns.
     */
    private fun <T> unsupported(): T =
        throw RuntimeException("More menu cannot be created from menu resource. Only simple menu items with icon and string resource title are supported.")
}
