/*
 * Holds the views of the living list's header row, built either by inflating its layout or from an
 * existing root. Both inflate variants end in bind, which finds the search, add and refresh
 * buttons by id and fails with the resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * Typed handles for item_living_header, the head row of the living list with its contract, refresh
 * and search actions.
 */
public final class ItemLivingHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionSearch;

  @NonNull
  public final Button addButton;

  @NonNull
  public final ImageButton refreshButton;

  private ItemLivingHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton
      actionSearch, @NonNull Button addButton, @NonNull ImageButton refreshButton) {
    this.rootView = rootView;
    this.actionSearch = actionSearch;
    this.addButton = addButton;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout root itself rather than the
    // parent. Attaching is then done by hand, so bind always gets the right view.
    View root = inflater.inflate(R.layout.item_living_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivingHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this block reports the first button
    // not found. The checks run in the order search, add, refresh.
    missingId: {
      id = R.id.action_search;
      ImageButton actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose root is not a ConstraintLayout fails here
      // with a ClassCastException.
      return new ItemLivingHeaderBinding((ConstraintLayout) rootView, actionSearch, addButton,
          refreshButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
