/*
 * Shows a contract address header, category headings and contact cards in one RecyclerView list.
 * submitContacts flattens a category-ordered contact list into rows, putting a null row first when
 * the contract address has content, and hands them to ListAdapter for diffing. getItemViewType
 * maps each row to a layout id, onCreateViewHolder inflates the binding for that id, and
 * onBindViewHolder dispatches on the binding's class. The contractAddress field is state shared
 * between submitContacts, which replaces it, and bindContract, which reads it. Clicks on cards and
 * photos go to ContactListener.
 */
package de.miritra.brarator.contact

import android.graphics.Bitmap
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import attrs.ThemeColors
import app.base.fromHtml2
import app.binding.ItemContactCategoryBinding
import app.binding.ItemContactContactBinding
import app.binding.ContactContractItemBinding
import app.contact.ContactListItem
import app.contract.dao.ContractAddress
import app.ui.BindingViewHolder
import util.AddressSummary
import util.ContactNoteTransformation
import com.brarator.wohnbauprenzlaufriedrich.R
import com.bumptech.glide.request.target.ImageViewTarget

class ContactAdapter(private val listener: ContactListener) :
        ListAdapter<ContactAdapter.ListItem?, BindingViewHolder<*>>(object : DiffUtil.ItemCallback<ListItem?>() {
            /**
             * DiffUtil only asks this after areItemsTheSame returned true, so both items are the
             * same kind and the old item's kind picks the right field. Null header rows are
             * compared by ListAdapter's differ itself and never reach these callbacks.
             */
            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return if (oldItem.isCategory) {
                    oldItem.category == newItem.category
                } else {
                    oldItem.contact == newItem.contact
                }
            }

            /**
             * Rows of different kinds never match. Categories match by their text and contacts by
             * id, so a contact whose details changed stays the same row and is rebound in place.
             */
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return if (oldItem.isCategory != newItem.isCategory) {
                    false
                } else if (oldItem.isCategory) {
                    oldItem.category == newItem.category
                } else {
                    // Not a category means contact is non-null, because isCategory is defined as
                    // contact == null.
                    oldItem.contact!!.id == newItem.contact!!.id
                }
            }
        }) {
    // Summary of the address shown in the header row. submitContacts compares it with the new one
    // to decide whether the header must be rebound.
    private var contractAddress: AddressSummary = AddressSummary(ContractAddress())

    init {
        // RecyclerView holds back restoring the saved scroll position until the adapter has items,
        // so it is not lost before the first submitContacts.
        setStateRestorationPolicy(StateRestorationPolicy.PREVENT_WHEN_EMPTY)
    }

    // Reads the bottom and left padding, which setPadding below leaves unchanged, so rebinding a
    // recycled view never compounds the doubling. Example: bottom padding 8 gives top 16 and
    // bottom 8 at position 2, and top 8 and bottom 8 at position 0.
    private fun bindCategory(binding: ItemContactCategoryBinding, item: String, position: Int) {
        binding.categoryText.text = item
        val paddingTop = binding.categoryText.paddingBottom
        val paddingRight = binding.categoryText.paddingLeft
        val paddingLeft = paddingRight
        var paddingBottom = paddingTop
        // Position 0 is only a heading when there is no contract header row.
        if (position != 0) {
            paddingBottom *= 2
        }
        binding.categoryText.setPadding(paddingLeft, paddingBottom, paddingRight, paddingTop)
    }

    private fun bindContact(binding: ItemContactContactBinding, contact: ContactListItem) {
        val context = binding.root.context
        if (contact.picture != null) {
            binding.contactPicture.visibility = View.VISIBLE
            Glide.with(context).asBitmap()
                    .load(contact.picture)
                    .into(object : ImageViewTarget<Bitmap?>(binding.contactPicture) {
                        // Called with null when the request is cleared or has no image, which
                        // empties the view.
                        override fun setResource(bitmap: Bitmap?) {
                            if (bitmap == null) {
                                binding.contactPicture.setImageDrawable(null)
                                return
                            }

                            // Crop to a centered square before making it circular
                            var width = bitmap.width
                            var height = bitmap.height
                            var offsetX = 0
                            var offsetY = 0
                            // Example: 300x200 gives offsetX 50 and a 200x200 crop from (50,0).
                            // 200x300 gives offsetY 50 and a 200x200 crop from (0,50).
                            if (width > height) {
                                offsetX = Math.floor((width.toDouble() - height.toDouble()) / 2).toInt()
                                width = height
                            } else {
                                offsetY = Math.floor((height.toDouble() - width.toDouble()) / 2).toInt()
                            }

                            val scaledBitmap = Bitmap.createBitmap(bitmap, offsetX, offsetY, width, width)

                            val drawable = RoundedBitmapDrawableFactory.create(context.resources, scaledBitmap)
                            drawable.isCircular = true
                            binding.contactPicture.setImageDrawable(drawable)
                            // The photo only becomes clickable once an image has loaded. picture
                            // was non-null when the load started.
                            binding.contactPicture.setOnClickListener({
                                listener.onPhotoClick(contact.picture!!)

                            })
                        }
                    })
        } else {
            binding.contactPicture.visibility = View.GONE
        }

        // The name colour is chosen from the theme palette by typePosition.
        bindColoredText(binding.contactName, contact.fullName, contact.typePosition)

        // Each optional field is shown as "label: value" or hidden. Visibility is set in both
        // branches because recycled views still carry the previous contact's state.
        if (contact.phoneBusiness != null) {
            binding.contactPhoneBusiness.text = String.format("%s: %s",
                    context.getString(R.string.phone_business),
                    contact.phoneBusiness)
            binding.contactPhoneBusiness.visibility = View.VISIBLE
        } else {
            binding.contactPhoneBusiness.visibility = View.GONE
        }

        if (contact.phoneMobile != null) {
            binding.contactPhoneMobile.text = String.format("%s: %s",
                    context.getString(R.string.phone_mobil),
                    contact.phoneMobile)
            binding.contactPhoneMobile.visibility = View.VISIBLE
        } else {
            binding.contactPhoneMobile.visibility = View.GONE
        }

        if (contact.phonePrivate != null) {
            binding.contactPhonePrivate.text = String.format("%s: %s",
                    context.getString(R.string.phone_private),
                    contact.phonePrivate)
            binding.contactPhonePrivate.visibility = View.VISIBLE
        } else {
            binding.contactPhonePrivate.visibility = View.GONE
        }

        if (contact.fax != null) {
            binding.contactFax.text = String.format("%s: %s", context.getString(R.string.fax), contact.fax)
            binding.contactFax.visibility = View.VISIBLE
        } else {
            binding.contactFax.visibility = View.GONE
        }

        if (contact.email != null) {
            binding.contactEmail.text = contact.email
            binding.contactEmail.visibility = View.VISIBLE
        } else {
            binding.contactEmail.visibility = View.GONE
        }

        if (contact.website != null) {
            binding.contactWebsite.visibility = View.VISIBLE
            val text = String.format("%s: %s",
                    context.getString(R.string.contact_website),
                    contact.website)
            binding.contactWebsite.text = text
        } else {
            binding.contactWebsite.visibility = View.GONE
        }

        // Whether the address block appears depends only on hasAddress.
        val addressSummary = AddressSummary(contact)
        if (addressSummary.hasAddress()) {
            binding.contactAddressLine1.text = addressSummary.line1()
            binding.contactAddressLine2.text = addressSummary.line2(context)
            binding.contactAddress.visibility = View.VISIBLE
        } else {
            binding.contactAddress.visibility = View.GONE
        }

        if (contact.note != null) {
            // Raw newlines are collapsed by HTML parsing, so they become <br/> first.
            // LinkMovementMethod makes links in the parsed note clickable.
            val cleanText = contact.note!!.replace("\n", "<br/>")
            binding.contactNote.text = cleanText.fromHtml2()
            binding.contactNote.transformationMethod = ContactNoteTransformation()
            binding.contactNote.movementMethod = LinkMovementMethod.getInstance()
            binding.contactNote.visibility = View.VISIBLE
        } else {
            binding.contactNote.visibility = View.GONE
        }

        binding.root.setOnClickListener { listener.onContactClick(contact) }
    }

    // The header row's item is null, so its text comes from the adapter's contractAddress field.
    private fun bindContract(binding: ContactContractItemBinding) {
        binding.contractAddress1.text = contractAddress.line1()
        val context = binding.root.context
        binding.contractAddress2.text = contractAddress.line2(context)
    }

    private fun bindColoredText(view: TextView, text: String?, position: Int) {
        view.text = text
        val colors = ThemeColors.colors
        // The index wraps around the palette. With 5 colours, typePosition 7 uses index 2.
        @ColorRes val color = colors[position % colors.size]
        view.setTextColor(ContextCompat.getColor(view.context, color))
        view.visibility = View.VISIBLE
    }

    // The !! calls rely on getItemViewType having picked the layout from this same item, so a
    // contact binding always has a contact and a category binding a category.
    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val item = getItem(position)
        when (val binding = holder.binding) {
            is ItemContactContactBinding -> {
                this.bindContact(binding, item!!.contact!!)
            }
            is ItemContactCategoryBinding -> {
                this.bindCategory(binding, item!!.category!!, position)
            }
            is ContactContractItemBinding -> {
                this.bindContract(binding)
            }
        }
    }


    // viewType is the layout id returned by getItemViewType. Any other id falls back to a contact
    // card.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        return when (viewType) {
            R.layout.item_contact_category -> {
                BindingViewHolder(parent, ItemContactCategoryBinding::inflate)
            }
            R.layout.item_contact_contract -> {
                BindingViewHolder(parent, ContactContractItemBinding::inflate)
            }
            else -> {
                BindingViewHolder(parent, ItemContactContactBinding::inflate)
            }
        }
    }

    // Contacts must arrive grouped by category. A heading is added each time the category differs
    // from the previous entry, so categories A, A, B, A produce headings A, B, A. Entries with a
    // null category before any named one get no heading.
    fun submitContacts(contractAddress: ContractAddress, contacts: List<ContactListItem>) {
        var category: String? = null
        val items = mutableListOf<ListItem?>()
        val addressSummary = AddressSummary(contractAddress)
        // Computed before the field is overwritten a few lines below.
        val forceRefresh = this.contractAddress != addressSummary

        // A null entry stands for the contract address header
        if (addressSummary.hasAddress()) {
            items.add(null)
        }

        this.contractAddress = addressSummary

        for (entry in contacts) {
            if (entry.category != category) {
                category = entry.category
                items.add(ListItem.ofCategory(entry.category!!))
            }
            items.add(ListItem.ofContact(entry))
        }

        submitList(items)

        // The differ sees the null header as unchanged, so a new address alone would not rebind
        // it. The forced change rebinds row 0.
        if (addressSummary.hasAddress() && forceRefresh) {
            notifyItemChanged(0)
        }
    }

    // A null item is the contract header, and a contact-less item is a heading.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item == null) {
            R.layout.item_contact_contract
        } else if (item.isCategory) {
            R.layout.item_contact_category
        } else {
            R.layout.item_contact_contact
        }
    }

    // Holds exactly one of category or contact, which the two factories guarantee.
    class ListItem private constructor(val category: String?, val contact: ContactListItem?) {
        val isCategory: Boolean
            get() = contact == null

        companion object {
            fun ofCategory(category: String): ListItem {
                return ListItem(category, null)
            }

            fun ofContact(contact: ContactListItem): ListItem {
                return ListItem(null, contact)
            }
        }
    }

    interface ContactListener {
        fun onContactClick(contact: ContactListItem)
        fun onPhotoClick(photo: String)
    }
}
