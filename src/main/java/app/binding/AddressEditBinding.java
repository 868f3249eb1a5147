/*
 * Holds direct references to the views of the fragment_address_edit layout, so callers reach them
 * without repeated id lookups. inflate builds the view tree and hands its root to bind. bind looks
 * up each of the nine required children by id, stops at the first one that is absent and throws,
 * and otherwise passes all of them with the root to the private constructor. Callers either use
 * inflate or call bind on a tree they have already inflated. The fields are final and set once, so
 * a binding always refers to the one tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AddressEditBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its LinearLayout type so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionSend;

  @NonNull
  public final TextInputEditText profileCity;

  @NonNull
  public final TextInputLayout profileCityLayout;

  @NonNull
  public final ProgressBar profileEditProgress;

  @NonNull
  public final TextInputEditText profilePostalCode;

  @NonNull
  public final TextInputLayout profilePostalCodeLayout;

  @NonNull
  public final TextInputEditText profileStreet;

  @NonNull
  public final TextInputLayout profileStreetLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private AddressEditBinding(@NonNull LinearLayout rootView, @NonNull Button actionSend,
      @NonNull TextInputEditText profileCity, @NonNull TextInputLayout profileCityLayout,
      @NonNull ProgressBar profileEditProgress, @NonNull TextInputEditText profilePostalCode,
      @NonNull TextInputLayout profilePostalCodeLayout, @NonNull TextInputEditText profileStreet,
      @NonNull TextInputLayout profileStreetLayout, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.actionSend = actionSend;
    this.profileCity = profileCity;
    this.profileCityLayout = profileCityLayout;
    this.profileEditProgress = profileEditProgress;
    this.profilePostalCode = profilePostalCode;
    this.profilePostalCodeLayout = profilePostalCodeLayout;
    this.profileStreet = profileStreet;
    this.profileStreetLayout = profileStreetLayout;
    this.scrollView = scrollView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent without adding the view yet. Attaching is done by hand below, so bind always receives
    // the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_address_edit, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in field order, so when several views are missing the exception names the first
    // one. For example, with both profile_city and scrollview absent, id still holds profile_city
    // when the block is left.
    missingId: {
      id = R.id.action_send;
      Button actionSend = ViewBindings.findChildViewById(rootView, id);
      if (actionSend == null) {
        break missingId;
      }

      id = R.id.profile_city;
      TextInputEditText profileCity = ViewBindings.findChildViewById(rootView, id);
      if (profileCity == null) {
        break missingId;
      }

      id = R.id.profile_city_layout;
      TextInputLayout profileCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileCityLayout == null) {
        break missingId;
      }

      id = R.id.profile_edit_progress;
      ProgressBar profileEditProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileEditProgress == null) {
        break missingId;
      }

      id = R.id.profile_postal_code;
      TextInputEditText profilePostalCode = ViewBindings.findChildViewById(rootView, id);
      if (profilePostalCode == null) {
        break missingId;
      }

      id = R.id.profile_postal_code_layout;
      TextInputLayout profilePostalCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePostalCodeLayout == null) {
        break missingId;
      }

      id = R.id.profile_street;
      TextInputEditText profileStreet = ViewBindings.findChildViewById(rootView, id);
      if (profileStreet == null) {
        break missingId;
      }

      id = R.id.profile_street_layout;
      TextInputLayout profileStreetLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileStreetLayout == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException even after every child was found.
      return new AddressEditBinding((LinearLayout) rootView, actionSend, profileCity,
          profileCityLayout, profileEditProgress, profilePostalCode, profilePostalCodeLayout,
          profileStreet, profileStreetLayout, scrollView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
