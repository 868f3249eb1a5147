/*
 * Builds a bottom sheet of actions for one contact. ContactMenuAdapter collects a MenuItem2 for
 * each detail the contact has, in a fixed order: navigate, enquiry, phones, email, website. It
 * then adds a cancel row that has no item behind it. createDialog puts the adapter in a ListView
 * inside a BottomSheetDialog, or returns null when only cancel would show. Tapping a row calls
 * perform on its item, which forwards to the matching ContactActionListener method, and then
 * closes the sheet.
 */
package de.miritra.brarator.contact

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import app.base.AppStrings
import app.contact.ContactListItem
import util.AddressSummary
import com.brarator.wohnbauprenzlaufriedrich.R
import com.google.android.material.bottomsheet.BottomSheetDialog

object ContactBottomSheetDialog {
    /**
     * Callers must handle a null result, which means the contact offers no actions.
     */
    fun createDialog(parent: ViewGroup, contact: ContactListItem, listener: ContactActionListener?): BottomSheetDialog? {
        val adapter = ContactMenuAdapter(contact)

        // Only the cancel entry would be shown, so no dialog is needed
        return if (adapter.count == 1) {
            null
        } else {
            val listView: ListView = ListView(parent.context)
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE)
            listView.setAdapter(adapter)
            listView.setDivider(null)
            // The list gets an explicit background only when the system is in night mode.
            if (parent.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                listView.setBackgroundColor(parent.context.getColor(R.color.content_background))
            }

            val dialog = BottomSheetDialog(parent.context)
            dialog.setContentView(listView)

            // The cancel row yields a null item, so the safe call skips it. With no listener,
            // tapping any row just closes the sheet.
            listView.setOnItemClickListener { adapterView, itemView, position, id ->
                if (listener != null) {
                    (adapterView.getItemAtPosition(position) as ContactMenuAdapter.MenuItem2?)?.perform(listener)
                }
                dialog.cancel()
            }

            dialog
        }
    }

    /**
     * The order of the checks in init is the order of the rows in the sheet.
     */
    class ContactMenuAdapter(contact: ContactListItem) :
            BaseAdapter() {
        private val items: MutableList<MenuItem2> = ArrayList()

        init {
            if (AddressSummary(contact).hasAddress()) {
                // The contact itself is passed as the address the navigate action hands on.
                items.add(AddressAction(contact))
            }
            // The enquiry entry appears only for contacts flagged as account manager.
            if (contact.accountManager) {
                items.add(EnquiryAction())
            }
            if (contact.phoneBusiness != null) {
                items.add(PhoneAction(R.string.phone_business, contact.phoneBusiness!!))
            }
            if (contact.phoneMobile != null) {
                items.add(PhoneAction(R.string.phone_mobil, contact.phoneMobile!!))
            }
            if (contact.phonePrivate != null) {
                items.add(PhoneAction(R.string.phone_private, contact.phonePrivate!!))
            }
            if (contact.email != null) {
                items.add(EmailAction(contact.email!!))
            }
            if (contact.website != null) {
                items.add(WebsiteAction(contact.website!!))
            }
        }

        /**
         * Only position items.size lies past the list. It returns null, which getView and the
         * click handler treat as cancel.
         */
        override fun getItem(position: Int): MenuItem2? {
            return if (position < items.size) {
                items[position]
            } else {
                null
            }
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        // One extra row for the cancel entry
        override fun getCount(): Int {
            return items.size + 1
        }

        /**
         * Inflated rows keep their ViewHolder in the tag, and the horizontal padding is applied
         * only when a row is first inflated.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: ViewHolder
            val view: View

            if (convertView == null) {
                view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_selectable_list_item, parent, false)
                holder = ViewHolder(view)
                val size = parent.context.resources.getDimensionPixelSize(R.dimen.large)
                holder.textView.setPadding(size, 0, size, 0)
                view.tag = holder
            } else {
                view = convertView
                holder = convertView.tag as ViewHolder
            }

            val item = getItem(position)
            if (item != null) {
                holder.textView.text = item.label(parent.context)
            } else {
                holder.textView.setText(android.R.string.cancel)
            }

            return view
        }

        private class ViewHolder(itemView: View) {
            val textView: TextView

            init {
                this.textView = itemView.findViewById(android.R.id.text1)
            }
        }

        interface MenuItem2 {
            fun label(context: Context): String
            fun perform(listener: ContactActionListener)
        }

        private class AddressAction(private val address: AppStrings) : MenuItem2 {
            override fun label(context: Context): String {
                return context.getString(R.string.action_navigate)
            }

            override fun perform(listener: ContactActionListener) {
                listener.onNavigateClick(address)
            }
        }

        private class EnquiryAction : MenuItem2 {
            override fun label(context: Context): String {
                return context.getString(R.string.action_write_enquiry)
            }

            override fun perform(listener: ContactActionListener) {
                listener.onEnquiryClick()
            }
        }

        /**
         * prefix is a string resource id. The label joins that text with the action_call string
         * formatted with the number.
         */
        private class PhoneAction(private val prefix: Int, private val phone: String) : MenuItem2 {
            override fun label(context: Context): String {
                val label = context.getString(prefix)
                return "$label: ${context.getString(R.string.action_call, phone)}"
            }

            override fun perform(listener: ContactActionListener) {
                listener.onPhoneClick(phone)
            }
        }

        private class EmailAction(private val email: String) : MenuItem2 {
            override fun label(context: Context): String {
                return context.getString(R.string.action_email)
            }

            override fun perform(listener: ContactActionListener) {
                listener.onEmailClick(email)
            }
        }

        class WebsiteAction(private val website: String) : MenuItem2 {
            override fun label(context: Context): String {
                return context.getString(R.string.contact_website_menu)
            }

            override fun perform(listener: ContactActionListener) {
                listener.onWebsiteClick(website)
            }
        }
    }

    interface ContactActionListener {
        fun onNavigateClick(address: AppStrings)
        fun onEnquiryClick()
        fun onPhoneClick(phone: String)
        fun onEmailClick(email: String)
        fun onWebsiteClick(website: String)
    }
}
