/*
 * Binds the account activities screen, R.layout.fragment_account_activities. The screen has a
 * ConstraintLayout root and a single RecyclerView child. inflate creates the views and calls bind.
 * bind fails with a NullPointerException naming the ID if the list is absent, or with
 * ClassCastException if the root is not a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * A view binding class for the layout file R.layout.fragment_account_activities.
 */
public final class FragmentAccountActivitiesBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final RecyclerView activities;

  private FragmentAccountActivitiesBinding(ConstraintLayout root, RecyclerView activities) {
    this.root = root;
    this.activities = activities;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static FragmentAccountActivitiesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false; when the flag is set, the root is added to parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAccountActivitiesBinding bind(View rootView) {
    int id;
    missingId: {
      // With only one lookup, the value left in id on failure is always R.id.activities.
      id = R.id.activities;
      RecyclerView activities = ViewBindings.findChildViewById(rootView, id);
      if (activities == null) {
        break missingId;
      }

      return new FragmentAccountActivitiesBinding(
          (ConstraintLayout) rootView, activities);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
