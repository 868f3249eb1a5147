/*
 * Binds fragment_tax_exemption_validation under a LinearLayout root. inflate builds the layout,
 * and bind collects seven child views: the confirm, end-year and revoke buttons, the end-year and
 * revoke indicators, the end-year layout and its spinner. Lookups stop at the first missing view
 * and throw NullPointerException with its resource name, so a constructed binding holds all seven.
 * The root itself is taken by cast, not looked up by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * Typed handles for fragment_tax_exemption_validation, the choice of how long a tax exemption
 * order stays valid.
 */
public final class FragmentTaxExemptionValidationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button endYearButton;

  @NonNull
  public final ImageView endYearIndicator;

  @NonNull
  public final LinearLayout endYearLayout;

  @NonNull
  public final Spinner endYearSpinner;

  @NonNull
  public final Button revokeButton;

  @NonNull
  public final ImageView revokeIndicator;

  private FragmentTaxExemptionValidationBinding(@NonNull LinearLayout rootView, @NonNull Button
      confirmButton, @NonNull Button endYearButton, @NonNull ImageView endYearIndicator, @NonNull
      LinearLayout endYearLayout, @NonNull Spinner endYearSpinner, @NonNull Button revokeButton,
      @NonNull ImageView revokeIndicator) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.endYearButton = endYearButton;
    this.endYearIndicator = endYearIndicator;
    this.endYearLayout = endYearLayout;
    this.endYearSpinner = endYearSpinner;
    this.revokeButton = revokeButton;
    this.revokeIndicator = revokeIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxExemptionValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaxExemptionValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent goes to the inflater as false so bind receives the layout root, not the
    // parent; a true flag calls addView afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tax_exemption_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaxExemptionValidationBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step leaves id at the view that was not found, and control falls to the
    // throw after the block.
    missingId: {
      // Order matters only for the message: with confirm_button and revoke_indicator both absent,
      // confirm_button is named, as it is checked first.
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.end_year_button;
      Button endYearButton = ViewBindings.findChildViewById(rootView, id);
      if (endYearButton == null) {
        break missingId;
      }

      id = R.id.end_year_indicator;
      ImageView endYearIndicator = ViewBindings.findChildViewById(rootView, id);
      if (endYearIndicator == null) {
        break missingId;
      }

      id = R.id.end_year_layout;
      LinearLayout endYearLayout = ViewBindings.findChildViewById(rootView, id);
      if (endYearLayout == null) {
        break missingId;
      }

      id = R.id.end_year_spinner;
      Spinner endYearSpinner = ViewBindings.findChildViewById(rootView, id);
      if (endYearSpinner == null) {
        break missingId;
      }

      id = R.id.revoke_button;
      Button revokeButton = ViewBindings.findChildViewById(rootView, id);
      if (revokeButton == null) {
        break missingId;
      }

      id = R.id.revoke_indicator;
      ImageView revokeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (revokeIndicator == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new FragmentTaxExemptionValidationBinding((LinearLayout) rootView, confirmButton,
          endYearButton, endYearIndicator, endYearLayout, endYearSpinner, revokeButton,
          revokeIndicator);
    }
    // getResourceName gives the id's package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
