/*
 * Builds the rows of an overflow "more" list from menu resources and shows each row as a title
 * with a tinted icon. updateItems inflates the bottom navigation menu to learn which destinations
 * are already there. It then inflates three more menus into one list, filters that list by feature
 * flags and by that set, and submits the result. DiffUtil matches rows by itemId, and a click
 * passes the row's itemId to listener.
 */
package app.menu

import android.annotation.SuppressLint
import android.content.Context
import android.view.MenuInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.attachment.WebComponent
import app.attrs.AppAttributes
import app.binding.NavigationMoreItemBinding
import app.ui.BindingViewHolder
import com.brarator.wohnbauprenzlaufriedrich.R

class NavigationMoreAdapter(
    context: Context,
    private val listener: (Int) -> Unit
) : ListAdapter<ListMenuItem, BindingViewHolder<NavigationMoreItemBinding>>(object : DiffUtil.ItemCallback<ListMenuItem>() {
    /**
     * Rows count as the same entry when their itemId matches, so a retitled item is shown as a
     * change rather than a removal and an insertion.
     */
    override fun areItemsTheSame(oldItem: ListMenuItem, newItem: ListMenuItem): Boolean {
        return oldItem.itemId == newItem.itemId
    }

    /**
     * Content comparison relies on ListMenuItem equality; with identity equality every submit would
     * rebind all rows.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ListMenuItem, newItem: ListMenuItem): Boolean {
        return oldItem == newItem
    }
}) {

    private val menuInflater = MenuInflater(context)

    // Each call inflates every menu again, so the result depends only on the arguments and the
    // flag, not on earlier calls.
    fun updateItems(savings: Boolean, terms: Boolean, termsLabel: String?, webComponents: Set<WebComponent>, disclaimer: Boolean) {
        val menu = ListMenu()
        // AppAttributes.eedNavigationEnabled picks the resource that defines the bottom bar, so
        // the set of hidden entries follows that flag.
        menuInflater.inflate(if (AppAttributes.eedNavigationEnabled) R.menu.bottom_navigation_eed else R.menu.bottom_navigation, menu)
        val navigationIds = menu.getItems().map(ListMenuItem::id)

        val moreMenu = ListMenu()
        // The order matters because distinctBy keeps the first item for each itemId, so an entry
        // in more_custom wins over one with the same id in more or global.
        menuInflater.inflate(R.menu.more_custom, moreMenu)
        menuInflater.inflate(R.menu.more, moreMenu)
        menuInflater.inflate(R.menu.global, moreMenu)

        // Hide entries that are already on the bottom navigation or whose feature is unavailable
        moreMenu.getItems()
            .distinctBy { it.itemId }
            .filter {
                // Each case keeps an entry only if its feature is on and, where a bottom tab
                // exists, that tab is absent. For example, menu_saving shows only when savings is
                // true and navigation_saving is not in navigationIds. Any id not listed here is
                // always kept.
                when (it.itemId) {
                    R.id.menu_saving -> savings && R.id.navigation_saving !in navigationIds
                    R.id.menu_eed -> WebComponent.ENERGY_EFFICIENCY_DIRECTIVE in webComponents && R.id.navigation_eed !in navigationIds
                    R.id.menu_contact -> R.id.navigation_contact !in navigationIds
                    R.id.menu_enquiries -> R.id.navigation_enquiries !in navigationIds
                    R.id.menu_custom -> R.id.navigation_custom_tab !in navigationIds
                    R.id.menu_terms -> terms
                    R.id.menu_disclaimer -> disclaimer
                    R.id.menu_faq -> WebComponent.FAQ in webComponents
                    R.id.menu_marketplace -> WebComponent.MARKETPLACE in webComponents
                    R.id.menu_calendar -> WebComponent.CALENDAR in webComponents
                    R.id.menu_warn_monitor -> WebComponent.WARN_MONITOR in webComponents && R.id.navigation_warn_monitor !in navigationIds
                    R.id.menu_image_gallery -> WebComponent.IMAGE_GALLERY in webComponents
                    else -> true
                }
            }
            .onEach {
                // A null termsLabel leaves the title that comes from the menu resource.
                if (it.itemId == R.id.menu_terms && termsLabel != null) {
                    it.setTitle(termsLabel)
                }
            }
            .let {
                submitList(it)
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(parent, NavigationMoreItemBinding::inflate)

    override fun onBindViewHolder(holder: BindingViewHolder<NavigationMoreItemBinding>, position: Int) {
        val item = getItem(position)
        holder.binding.title.text = item.title
        // An icon of 0 means no resource, so the image is cleared. Otherwise mutate() gives this
        // row its own drawable, so tinting it with colorSecondary does not change other users of
        // that resource.
        holder.binding.icon.setImageDrawable(if (item.icon != 0) {
            ContextCompat.getDrawable(holder.binding.icon.context, item.icon)
                ?.mutate()
                ?.also {
                    DrawableCompat.setTint(it, ContextCompat.getColor(holder.binding.root.context, R.color.colorSecondary))
                }
        } else {
            null
        })
        // The item is captured at bind time, and a later rebind replaces this listener.
        holder.itemView.setOnClickListener {
            listener(item.itemId)
        }
    }
}
