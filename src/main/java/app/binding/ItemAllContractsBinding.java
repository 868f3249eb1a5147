/*
 * Binds the item_all_contracts layout: a FrameLayout root holding one Button, found by R.id.all
 * and exposed as allButton. bind checks that button directly. It throws a NullPointerException
 * carrying the resource name of R.id.all if the button is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * A view binding class for the layout file R.layout.item_all_contracts.
 */
public final class ItemAllContractsBinding implements ViewBinding {
  private final FrameLayout root;

  public final Button allButton;

  private ItemAllContractsBinding(FrameLayout root, Button allButton) {
    this.root = root;
    this.allButton = allButton;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static ItemAllContractsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false, then added to parent only on request, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_all_contracts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAllContractsBinding bind(View rootView) {
    Button allButton = ViewBindings.findChildViewById(rootView, R.id.all);
    if (allButton == null) {
      String missingId = rootView.getResources().getResourceName(R.id.all);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new ItemAllContractsBinding((FrameLayout) rootView, allButton);
  }
}
