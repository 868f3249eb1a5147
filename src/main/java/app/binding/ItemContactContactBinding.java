/*
 * Binds one contact entry from R.layout.item_contact_contact. inflate creates the views and calls
 * bind. bind resolves thirteen children below the LinearLayout root: an address container with two
 * address line texts, email, fax, name, note, three phone texts, the picture, the website text and
 * a separator View. Every one is required, and the first one missing ends binding with a
 * NullPointerException naming its ID. After binding, the holder keeps the same view references for
 * its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * A view binding class for the layout file R.layout.item_contact_contact.
 */
public final class ItemContactContactBinding implements ViewBinding {
  private final LinearLayout root;

  /**
   * contactAddress is a LinearLayout child, separate from the two address line TextViews stored
   * below.
   */
  public final LinearLayout contactAddress;

  public final TextView contactAddressLine1;

  public final TextView contactAddressLine2;

  public final TextView contactEmail;

  public final TextView contactFax;

  public final TextView contactName;

  public final TextView contactNote;

  public final TextView contactPhoneBusiness;

  public final TextView contactPhoneMobile;

  public final TextView contactPhonePrivate;

  public final ImageView contactPicture;

  public final TextView contactWebsite;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  public final View detailSeparator;

  /**
   * Parameters follow the field order, and most are TextView, so swapping two of them still
   * compiles but links fields to the wrong views; bind passes them in matching order.
   */
  private ItemContactContactBinding(LinearLayout root, LinearLayout contactAddress,
      TextView contactAddressLine1, TextView contactAddressLine2, TextView contactEmail,
      TextView contactFax, TextView contactName, TextView contactNote, TextView contactPhoneBusiness,
      TextView contactPhoneMobile, TextView contactPhonePrivate, ImageView contactPicture,
      TextView contactWebsite, View detailSeparator) {
    this.root = root;
    this.contactAddress = contactAddress;
    this.contactAddressLine1 = contactAddressLine1;
    this.contactAddressLine2 = contactAddressLine2;
    this.contactEmail = contactEmail;
    this.contactFax = contactFax;
    this.contactName = contactName;
    this.contactNote = contactNote;
    this.contactPhoneBusiness = contactPhoneBusiness;
    this.contactPhoneMobile = contactPhoneMobile;
    this.contactPhonePrivate = contactPhonePrivate;
    this.contactPicture = contactPicture;
    this.contactWebsite = contactWebsite;
    this.detailSeparator = detailSeparator;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ItemContactContactBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself; the addView below runs only for attachToParent true and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemContactContactBinding bind(View rootView) {
    int id;
    // Each of the thirteen steps sets id first and then searches. A null result breaks out at
    // once, so later views are never searched and the constructor is skipped. For example, if
    // every view up to contact_phone_mobile is found but contact_phone_private is missing, id is
    // R.id.contact_phone_private and that name appears in the exception.
    missingId: {
      id = R.id.contact_address;
      LinearLayout contactAddress = ViewBindings.findChildViewById(rootView, id);
      if (contactAddress == null) {
        break missingId;
      }

      // The address line fields are bound from the IDs contact_address1 and contact_address2,
      // which differ from the field names.
      id = R.id.contact_address1;
      TextView contactAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (contactAddressLine1 == null) {
        break missingId;
      }

      id = R.id.contact_address2;
      TextView contactAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (contactAddressLine2 == null) {
        break missingId;
      }

      id = R.id.contact_email;
      TextView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contact_fax;
      TextView contactFax = ViewBindings.findChildViewById(rootView, id);
      if (contactFax == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_note;
      TextView contactNote = ViewBindings.findChildViewById(rootView, id);
      if (contactNote == null) {
        break missingId;
      }

      id = R.id.contact_phone_business;
      TextView contactPhoneBusiness = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneBusiness == null) {
        break missingId;
      }

      id = R.id.contact_phone_mobile;
      TextView contactPhoneMobile = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneMobile == null) {
        break missingId;
      }

      id = R.id.contact_phone_private;
      TextView contactPhonePrivate = ViewBindings.findChildViewById(rootView, id);
      if (contactPhonePrivate == null) {
        break missingId;
      }

      id = R.id.contact_picture;
      ImageView contactPicture = ViewBindings.findChildViewById(rootView, id);
      if (contactPicture == null) {
        break missingId;
      }

      id = R.id.contact_website;
      TextView contactWebsite = ViewBindings.findChildViewById(rootView, id);
      if (contactWebsite == null) {
        break missingId;
      }

      // detail_separator is the last check; only when it is also found does execution reach the
      // constructor call.
      id = R.id.detail_separator;
      View detailSeparator = ViewBindings.findChildViewById(rootView, id);
      if (detailSeparator == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemContactContactBinding((LinearLayout) rootView, contactAddress, contactAddressLine1, contactAddressLine2, contactEmail, contactFax, contactName, contactNote, contactPhoneBusiness, contactPhoneMobile, contactPhonePrivate, contactPicture, contactWebsite, detailSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
