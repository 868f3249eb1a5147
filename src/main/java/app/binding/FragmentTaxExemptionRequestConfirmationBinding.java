/*
 * Binds fragment_tax_exemption_request_confirmation under a ScrollView root. inflate builds the
 * layout, and bind collects its six child views: the amount, start date, end date and order type
 * texts, the end date container and the submit button. bind checks them one by one and throws
 * NullPointerException naming the first one missing. Only bind calls the private constructor, so
 * every field is non-null once a binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * Typed handles for fragment_tax_exemption_request_confirmation, the summary of a tax exemption
 * order before it is sent.
 */
public final class FragmentTaxExemptionRequestConfirmationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final LinearLayout endDateContainer;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView orderTypeText;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final Button submitButton;

  private FragmentTaxExemptionRequestConfirmationBinding(@NonNull ScrollView rootView, @NonNull
      TextView amountText, @NonNull LinearLayout endDateContainer, @NonNull TextView endDateText,
      @NonNull TextView orderTypeText, @NonNull TextView startDateText, @NonNull Button
      submitButton) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.endDateContainer = endDateContainer;
    this.endDateText = endDateText;
    this.orderTypeText = orderTypeText;
    this.startDateText = startDateText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxExemptionRequestConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaxExemptionRequestConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the layout's own root comes back; attaching follows only when
    // asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tax_exemption_request_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaxExemptionRequestConfirmationBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the throw below names whichever lookup failed.
    int id;
    missingId: {
      // Lookups run in this fixed order; if both end_date_text and submit_button are missing, the
      // message names end_date_text, the earlier one.
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.end_date_container;
      LinearLayout endDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (endDateContainer == null) {
        break missingId;
      }

      id = R.id.end_date_text;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.order_type_text;
      TextView orderTypeText = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeText == null) {
        break missingId;
      }

      id = R.id.start_date_text;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so a layout whose root is another view type throws
      // ClassCastException here.
      return new FragmentTaxExemptionRequestConfirmationBinding((ScrollView) rootView, amountText,
          endDateContainer, endDateText, orderTypeText, startDateText, submitButton);
    }
    // Turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
