/*
 * Wraps one inflated item_contract view, whose root is a FrameLayout, with typed references to its
 * three text views. inflate creates the view and hands it to bind. bind finds
 * contract_description, contract_type and title_saving_contracts in that order and either builds
 * the binding or throws naming the first one missing. Instances exist only through these two
 * static methods.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class ContractItemBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns it without a cast, and bind needs the item's root to
   * be that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contractDescription;

  @NonNull
  public final TextView contractType;

  @NonNull
  public final TextView titleSavingContracts;

  private ContractItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView contractDescription, @NonNull TextView contractType,
      @NonNull TextView titleSavingContracts) {
    this.rootView = rootView;
    this.contractDescription = contractDescription;
    this.contractType = contractType;
    this.titleSavingContracts = titleSavingContracts;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching, if asked for, happens explicitly so bind
    // still gets the item root.
    View root = inflater.inflate(R.layout.item_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The order of checks decides which id the exception names when more than one child is absent;
    // contract_description is reported first.
    missingId: {
      id = R.id.contract_description;
      TextView contractDescription = ViewBindings.findChildViewById(rootView, id);
      if (contractDescription == null) {
        break missingId;
      }

      id = R.id.contract_type;
      TextView contractType = ViewBindings.findChildViewById(rootView, id);
      if (contractType == null) {
        break missingId;
      }

      id = R.id.title_saving_contracts;
      TextView titleSavingContracts = ViewBindings.findChildViewById(rootView, id);
      if (titleSavingContracts == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws a ClassCastException here even though all three
      // children were found.
      return new ContractItemBinding((FrameLayout) rootView, contractDescription, contractType,
          titleSavingContracts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
