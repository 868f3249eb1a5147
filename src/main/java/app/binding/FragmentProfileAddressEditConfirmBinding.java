/*
 * Gives typed access to the eleven views of the fragment_profile_address_edit_confirm layout: a
 * button, label and value TextViews for street, postal code and city, two separator Views, a Space
 * and a LinearLayout. inflate builds the tree from the layout and passes its root to bind. bind
 * checks every id in a fixed order and constructs the binding only when all eleven are present.
 * Any missing view aborts with a NullPointerException naming the first missing id, and the root
 * itself must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class FragmentProfileAddressEditConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button actionOk;

    @NonNull
    public final TextView cityLabel;

    @NonNull
    public final Space citySpace;

    @NonNull
    public final TextView cityValue;

    /**
     * Typed as plain View, so only View members are available without a cast. The same holds for
     * postalCodeSeparator.
     */
    @NonNull
    public final View detailSeparator;

    /**
     * Bound from the id linearLayout, which is written in camelCase, unlike the other ids of this
     * layout.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView postalCodeLabel;

    @NonNull
    public final View postalCodeSeparator;

    @NonNull
    public final TextView postalCodeValue;

    @NonNull
    public final TextView streetLabel;

    @NonNull
    public final TextView streetValue;

    /**
     * Private, and called from bind only after every lookup has succeeded, so each reference
     * stored here is non-null.
     */
    private FragmentProfileAddressEditConfirmBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final Button actionOk, @NonNull final TextView cityLabel, @NonNull final Space citySpace,
            @NonNull final TextView cityValue, @NonNull final View detailSeparator,
            @NonNull final LinearLayout linearLayout, @NonNull final TextView postalCodeLabel,
            @NonNull final View postalCodeSeparator, @NonNull final TextView postalCodeValue,
            @NonNull final TextView streetLabel, @NonNull final TextView streetValue) {
        this.rootView = rootView;
        this.actionOk = actionOk;
        this.cityLabel = cityLabel;
        this.citySpace = citySpace;
        this.cityValue = cityValue;
        this.detailSeparator = detailSeparator;
        this.linearLayout = linearLayout;
        this.postalCodeLabel = postalCodeLabel;
        this.postalCodeSeparator = postalCodeSeparator;
        this.postalCodeValue = postalCodeValue;
        this.streetLabel = streetLabel;
        this.streetValue = streetValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileAddressEditConfirmBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToParent true needs a non-null parent, because the root is added to it directly
        // after inflation rather than by the inflater.
        final View root = inflater.inflate(R.layout.fragment_profile_address_edit_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileAddressEditConfirmBinding bind(@NonNull final View rootView) {
        // Lookups run in alphabetical order of id, each nested inside the previous success, and id
        // keeps the last one tried. For example, if action_ok and city_label exist but city_space
        // does not, control falls through with id equal to R.id.city_space, and the exception
        // names it.
        int id;
        id = R.id.action_ok;
        final Button actionOk = ViewBindings.findChildViewById(rootView, id);
        if (actionOk != null) {
            id = R.id.city_label;
            final TextView cityLabel = ViewBindings.findChildViewById(rootView, id);
            if (cityLabel != null) {
                id = R.id.city_space;
                final Space citySpace = ViewBindings.findChildViewById(rootView, id);
                if (citySpace != null) {
                    id = R.id.city_value;
                    final TextView cityValue = ViewBindings.findChildViewById(rootView, id);
                    if (cityValue != null) {
                        id = R.id.detail_separator;
                        final View detailSeparator = ViewBindings.findChildViewById(rootView, id);
                        if (detailSeparator != null) {
                            id = R.id.linearLayout;
                            final LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
                            if (linearLayout != null) {
                                id = R.id.postal_code_label;
                                final TextView postalCodeLabel = ViewBindings.findChildViewById(rootView, id);
                                if (postalCodeLabel != null) {
                                    // The field is postalCodeSeparator but the id is
                                    // postal_code_seperator, so a text search for one spelling
                                    // will not find the other. Renaming the id in the layout
                                    // renames this constant too.
                                    id = R.id.postal_code_seperator;
                                    final View postalCodeSeparator = ViewBindings.findChildViewById(rootView, id);
                                    if (postalCodeSeparator != null) {
                                        id = R.id.postal_code_value;
                                        final TextView postalCodeValue = ViewBindings.findChildViewById(rootView, id);
                                        if (postalCodeValue != null) {
                                            id = R.id.street_label;
                                            final TextView streetLabel = ViewBindings.findChildViewById(rootView, id);
                                            if (streetLabel != null) {
                                                id = R.id.street_value;
                                                final TextView streetValue = ViewBindings.findChildViewById(rootView, id);
                                                if (streetValue != null) {
                                                    // The ConstraintLayout cast runs only after all
                                                    // lookups succeed. A root of the wrong type with all
                                                    // ids present therefore throws ClassCastException
                                                    // rather than the missing-view error.
                                                    return new FragmentProfileAddressEditConfirmBinding(
                                                            (ConstraintLayout) rootView, actionOk, cityLabel, citySpace,
                                                            cityValue, detailSeparator, linearLayout, postalCodeLabel,
                                                            postalCodeSeparator, postalCodeValue, streetLabel,
                                                            streetValue);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message carries the full resource name
        // of that id.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
