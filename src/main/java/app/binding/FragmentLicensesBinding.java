/*
 * Binds fragment_licenses. inflate creates the layout and passes its root to bind, which looks up
 * the licenses_list RecyclerView and pairs it with the root. A root that is not a FrameLayout
 * fails the cast, and a missing list throws NullPointerException with the resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * Typed handles for fragment_licenses, the list of open source licenses.
 */
public final class FragmentLicensesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView licensesList;

  private FragmentLicensesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView licensesList)
      {
    this.rootView = rootView;
    this.licensesList = licensesList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicensesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the layout itself as root; a true flag adds it to parent by hand, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_licenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicensesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.licenses_list;
      RecyclerView licensesList = ViewBindings.findChildViewById(rootView, id);
      if (licensesList == null) {
        break missingId;
      }

      return new FragmentLicensesBinding((FrameLayout) rootView, licensesList);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
