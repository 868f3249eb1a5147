/*
 * Wraps one inflated item_contact_contract view: a LinearLayout root with three text views for the
 * category and two address lines. inflate creates the item and passes it to bind, which resolves
 * the three children in order and throws naming the first one that is absent. Callers that already
 * hold an inflated item call bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class ContactContractItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactCategory;

  @NonNull
  public final TextView contractAddress1;

  @NonNull
  public final TextView contractAddress2;

  private ContactContractItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactCategory, @NonNull TextView contractAddress1,
      @NonNull TextView contractAddress2) {
    this.rootView = rootView;
    this.contactCategory = contactCategory;
    this.contractAddress1 = contractAddress1;
    this.contractAddress2 = contractAddress2;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactContractItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the item layout params that fit the parent,
    // which matters when the parent is a list container that attaches items itself.
    View root = inflater.inflate(R.layout.item_contact_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactContractItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Checked in the order contact_category, contract_address1, contract_address2, so when both
    // address lines are missing the exception names contract_address1.
    missingId: {
      id = R.id.contact_category;
      TextView contactCategory = ViewBindings.findChildViewById(rootView, id);
      if (contactCategory == null) {
        break missingId;
      }

      id = R.id.contract_address1;
      TextView contractAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (contractAddress1 == null) {
        break missingId;
      }

      id = R.id.contract_address2;
      TextView contractAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (contractAddress2 == null) {
        break missingId;
      }

      // Succeeds only if the item's root is a LinearLayout; a different root type throws a
      // ClassCastException here.
      return new ContactContractItemBinding((LinearLayout) rootView, contactCategory,
          contractAddress1, contractAddress2);
    }
    // Turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
