/*
 * Builds a profile detail list with a header that shows a circular profile picture, followed by
 * property rows, an edit popup and a deregistration button. updateProfile stores the profile and
 * the visibility flags, rebuilds the rows and hands them to setProperties. setPicture swaps in a
 * local file and rebinds the header. bindHeader reads the shared profile and pictureFile state, so
 * updateProfile must run before the header is bound unless a file is set. Taps from the header,
 * the popup and the button are forwarded to ProfileListener.
 */
package app.profile.picture

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.attrs.AppFlags
import app.binding.ItemDetailButtonBinding
import app.binding.ItemDetailHeadlineBinding
import app.binding.ProfileHeaderBinding
import app.util.ProfileStreet
import com.brarator.wohnbauprenzlaufriedrich.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import de.miritra.brarator.profile.Profile
import detail.DetailListAdapter
import detail.DetailListAdapter.ButtonItem
import detail.DetailListAdapter.HeadlineItem
import detail.DetailListAdapter.Item
import detail.DetailListAdapter.PropertyItem
import translation.Translations
import java.io.File

class ProfileAdapter(
    isMembershipOrCustomerCard: Boolean,
    private val listener: ProfileListener
) : DetailListAdapter<ProfileHeaderBinding>({ inflater, parent, attachToParent ->
        inflateHeader(inflater, parent, attachToParent, isMembershipOrCustomerCard)
    }
) {

    // Callbacks that receive every user action; the adapter performs none of these actions itself.
    interface ProfileListener {

        fun onPictureClicked()

        fun onDigitalDocumentsClicked()

        fun onAddressEditClicked()

        fun onProfileEditClicked()

        fun onPasswordChangeClicked()

        fun onDeregisterClicked()
    }

  // Holds the latest profile from updateProfile and is null until the first call. bindHeader
  // dereferences it with !! whenever no picture file is set.
  private var profile: Profile? = null

  // A locally chosen picture that overrides profile.picture in the header; every updateProfile
  // call clears it.
  private var pictureFile: File? = null

  private var digitalDocumentsVisible: Boolean = false

  private val membershipCard: Boolean = isMembershipOrCustomerCard

  // Starts as true, so the address edit entry shows if the popup opens before updateProfile has
  // run.
  private var addressEditVisible: Boolean = true

  override fun bindHeader(binding: ProfileHeaderBinding) {

    with(binding) {

      val context = root.context

      // The progress indicator is only shown while a freshly picked local picture is displayed
      (if (pictureFile == null && profile!!.picture == null) {

        profilePictureImage.setImageResource(R.drawable.profile_picture_placeholder)
        profilePictureLoading
      } else {

        // pictureFile takes priority over the stored picture. This branch runs only when one of
        // the two is non-null, so path!! cannot fail here.
        val path: String? = if (pictureFile != null) pictureFile!!.absolutePath else profile!!.picture

        Glide.with(context)
                             .asBitmap()
                             .load(path!!)
                             .centerCrop()
                             .placeholder(R.drawable.profile_picture_placeholder)
                             .error(R.drawable.profile_picture_placeholder)
                             .into(object : ImageViewTarget<Bitmap>(profilePictureImage) {

                               // Each loaded bitmap is wrapped in a circular drawable rather than
                               // set directly, so the picture appears round.
                               override fun setResource(bitmap: Bitmap?) {

                                 val roundedDrawable =
                                         RoundedBitmapDrawableFactory.create(context.resources, bitmap)

                                 roundedDrawable.isCircular = true
                                 profilePictureImage.setImageDrawable(roundedDrawable)
                               }
                             })

        profilePictureLoading
      }).visibility = if (pictureFile != null) View.VISIBLE else View.INVISIBLE

      profilePictureAction.setOnClickListener(::onPictureClick)
    }
  }

  override fun onButtonAction(
    position: Int,
    binding: ItemDetailButtonBinding
  ) {

    // Position is ignored because the only button item that updateProfile builds is the
    // deregistration button.
    listener.onDeregisterClicked()
  }

  override fun onHeadlineEdit(
    headline: HeadlineItem,
    binding: ItemDetailHeadlineBinding
  ) {

    val popUp = PopupMenu(binding.root.context, binding.actionEdit)

    popUp.menuInflater.inflate(R.menu.menu_edit_profile, popUp.menu)

    val digitalDocuments = popUp.menu.findItem(R.id.action_digital_documents)
    val addressEdit = popUp.menu.findItem(R.id.action_address_edit)

    // The profile edit entry is hidden whenever this app flag is set, whatever updateProfile
    // passed.
    if (AppFlags.isProfileEditHidden) {

      popUp.menu.findItem(R.id.action_profile_edit).isVisible = false
    }

    digitalDocuments.isVisible = digitalDocumentsVisible
    addressEdit.isVisible = addressEditVisible

    popUp.setOnMenuItemClickListener(::onMenuItemSelected)
    popUp.show()
  }

  private fun onPictureClick(view: View) {

    listener.onPictureClicked()
  }

  private fun onMenuItemSelected(item: MenuItem): Boolean {

    when (item.itemId) {

      R.id.action_address_edit     -> listener.onAddressEditClicked()
      R.id.action_digital_documents -> listener.onDigitalDocumentsClicked()
      R.id.action_password_change   -> listener.onPasswordChangeClicked()
      R.id.action_profile_edit     -> listener.onProfileEditClicked()
    }

    // Returns true for every item, including unmatched ids, so the click always counts as handled.
    return true
  }

  fun setPicture(picture: File?) {

    pictureFile = picture

    // Rebinds position 0 so the header redraws with the new file and shows the loading indicator
    // when the file is non-null.
    notifyItemChanged(0)
  }

  fun updateProfile(
    profile: Profile,
    showCustomerId: Boolean,
    showPhoneWork: Boolean,
    digitalDocumentsVisible: Boolean,
    addressEditVisible: Boolean,
    deregisterTranslator: Translations
  ) {

    // Example: old "a" and new "a" gives false; old "a" and new null gives true; old null or no
    // earlier profile with new "b" gives true; both null gives false.
    val pictureChanged = this.profile?.picture?.let {

      it != profile.picture
    } ?: (profile.picture != null)

    this.profile = profile
    // Dropping the local file makes the header fall back to profile.picture and hide the loading
    // indicator.
    pictureFile = null
    this.digitalDocumentsVisible = digitalDocumentsVisible
    this.addressEditVisible = addressEditVisible

    val streetAddress = ProfileStreet(profile)

    val items = mutableListOf<Item>()

    // Membership-card mode lists card fields such as customer id and membership number. Otherwise
    // the rows hold contact details and the street.
    if (membershipCard) {

      items.apply {
        add(HeadlineItem(R.string.action_membership_card, false))

        if (showCustomerId) {

          add(PropertyItem(R.string.profile_customer_id, profile.customerId))
        }

        if (profile.membershipNumber != null
        ) {

          add(PropertyItem(R.string.profile_membership_number, profile.membershipNumber))
        }

        add(PropertyItem(R.string.profile_salutation, profile.salutation))
        add(PropertyItem(R.string.profile_name, profile.fullName))
      }
    } else {

      items.apply {
        add(HeadlineItem(R.string.profile_information, true))
        add(PropertyItem(R.string.profile_name, profile.fullName))
        add(PropertyItem(R.string.profile_email, profile.email))
        add(PropertyItem(R.string.profile_phone_home, profile.phoneHome))
        add(PropertyItem(R.string.profile_phone_mobile, profile.phoneMobile))

        if (showPhoneWork) {

          add(PropertyItem(R.string.profile_phone_work, profile.phoneWork))
        }

        add(PropertyItem(R.string.profile_street, streetAddress.street))
      }
    }

    // Postal code and city close the list in both modes.
    items.apply {
      add(PropertyItem(R.string.profile_postal_code, profile.postalCode))
      add(PropertyItem(R.string.profile_city, profile.city))
    }

    // Only the non-membership list gets the deregistration button that onButtonAction handles.
    if (!membershipCard) {

      items.add(
          ButtonItem(
              deregisterTranslator.translate("deregistration.l10n.label"),
              0
          )
      )
    }

    setProperties(items, pictureChanged)
  }

  companion object {

    private fun inflateHeader(
      inflater: LayoutInflater,
      parent: ViewGroup,
      attachToParent: Boolean,
      isMembershipCard: Boolean
    ): ProfileHeaderBinding {

      val headerBinding = ProfileHeaderBinding.inflate(inflater, parent, attachToParent)

      // For membership cards the picture action is removed from the layout, so onPictureClick
      // cannot be triggered from it.
      if (isMembershipCard)
        headerBinding.profilePictureAction.visibility = View.GONE

      return headerBinding
    }
  }
}
