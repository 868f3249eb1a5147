/*
 * Builds a bottom sheet that lists profile-picture actions plus a trailing cancel row, and routes
 * a tapped row to a ProfilePictureListener. createSheet wraps a ProfileMenuAdapter in a ListView
 * and sets that list as the dialog's content. The adapter reports one more row than it has
 * actions, and getItem returns null for that extra row, which getView labels with the platform
 * cancel string. On a click, the handler runs the row's action only when both the item and the
 * listener are non-null, then cancels the dialog.
 */
package api

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import com.brarator.wohnbauprenzlaufriedrich.R
import com.google.android.material.bottomsheet.BottomSheetDialog

object ProfileImageBottomSheetDialog {

    /**
     * Menu entry titled with the picture-action string; a tap is forwarded to onPickPicture.
     */
    private class PickAction : ProfileMenuAdapter.MenuItem2 {
        override fun getTitle(context: Context) = context.getString(R.string.action_profile_picture)

        override fun performAction(clickListener: ProfilePictureListener) {
            clickListener.onPickPicture()
        }
    }

    /**
     * Menu entry titled with the delete string; a tap is forwarded to onDeletePicture.
     */
    private class DeleteAction : ProfileMenuAdapter.MenuItem2 {
        override fun getTitle(context: Context) = context.getString(R.string.action_profile_picture_delete)

        override fun performAction(clickListener: ProfilePictureListener) {
            clickListener.onDeletePicture()
        }
    }

    /**
     * Callbacks the sheet invokes. createSheet accepts a null listener, in which case a tap only
     * closes the sheet.
     */
    interface ProfilePictureListener {
        fun onPickPicture()
        fun onDeletePicture()
    }

    /**
     * parent is used only for its context; the caller must show the returned dialog itself.
     */
    fun createSheet(parent: ViewGroup, listener: ProfilePictureListener?): BottomSheetDialog {
        val adapter = ProfileMenuAdapter()

        val listView = ListView(parent.context)
        listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        listView.adapter = adapter
        listView.divider = null

        // Only in night mode does the list get an explicit background color; otherwise it keeps
        // the default.
        if (parent.context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            listView.setBackgroundColor(parent.context.getColor(R.color.content_background))
        }

        val dialog = BottomSheetDialog(parent.context)
        dialog.setContentView(listView)
        // getItemAtPosition delegates to the adapter's getItem, so the cancel row at position 2
        // yields null and no action runs.
        listView.setOnItemClickListener { parent1, view, position, _ ->
            listener?.let {
                (parent1.getItemAtPosition(position) as ProfileMenuAdapter.MenuItem2?)?.performAction(it)
            }
            dialog.cancel() // always dismiss on selection
        }
        return dialog
    }

    class ProfileMenuAdapter : BaseAdapter() {

        /**
         * The order here fixes row order: position 0 is pick and position 1 is delete.
         */
        private val items = listOf(PickAction(), DeleteAction())

        interface MenuItem2 {

            fun getTitle(context: Context): String

            fun performAction(clickListener: ProfilePictureListener)
        }

        /**
         * The extra slot is the cancel row, so with two actions the count is 3.
         */
        override fun getCount() = items.size + 1

        /**
         * Any position at or past items.size, which is the cancel row, yields null.
         */
        override fun getItem(position: Int): MenuItem2? = if (position < items.size) items[position] else null

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val itemView: View
            val viewHolder: ViewHolder
            // Padding and the holder tag are set only when a view is inflated; recycled views keep
            // both and reuse the tag.
            if (convertView == null) {
                itemView = LayoutInflater.from(parent.context)
                        .inflate(android.R.layout.simple_selectable_list_item, parent, false)
                viewHolder = ViewHolder(itemView)
                val dimen = parent.context.resources.getDimensionPixelSize(R.dimen.large)
                viewHolder.label.setPadding(dimen, 0, dimen, 0)
                itemView.tag = viewHolder
            } else {
                itemView = convertView
                viewHolder = convertView.tag as ViewHolder
            }
            // A null item means the cancel row, which gets the platform cancel text instead of a
            // menu title.
            getItem(position)?.let { menuItem ->
                viewHolder.label.text = menuItem.getTitle(parent.context)
            } ?: viewHolder.label.setText(android.R.string.cancel)
            return itemView
        }

        /**
         * Caches the text1 lookup so recycled rows skip findViewById.
         */
        private class ViewHolder(itemView: View) {
            val label: TextView = itemView.findViewById(android.R.id.text1)
        }
    }
}
