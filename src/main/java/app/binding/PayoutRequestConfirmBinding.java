/*
 * Binds the fragment_payout_request_confirm layout, whose root is a ConstraintLayout, to typed
 * fields for a send button, a separator, an inner LinearLayout and four text views for the amount,
 * the date and their labels. inflate creates the tree and delegates to bind. bind looks up the
 * seven children in order and builds the binding, or stops at the first one missing and throws
 * with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class PayoutRequestConfirmBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so the layout's root must be that class for bind's cast to hold.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionSendTermination;

  /**
   * Bound as a plain View, so any view type with this id is accepted and only View methods are
   * available through the field.
   */
  @NonNull
  public final View detailSeparator;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView terminationAmount;

  @NonNull
  public final TextView terminationDate;

  @NonNull
  public final TextView terminationDateLabel;

  @NonNull
  public final TextView terminationValueLabel;

  /**
   * Reachable only from bind, after all seven children were found.
   */
  private PayoutRequestConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionSendTermination, @NonNull View detailSeparator,
      @NonNull LinearLayout linearLayout, @NonNull TextView terminationAmount,
      @NonNull TextView terminationDate, @NonNull TextView terminationDateLabel,
      @NonNull TextView terminationValueLabel) {
    this.rootView = rootView;
    this.actionSendTermination = actionSendTermination;
    this.detailSeparator = detailSeparator;
    this.linearLayout = linearLayout;
    this.terminationAmount = terminationAmount;
    this.terminationDate = terminationDate;
    this.terminationDateLabel = terminationDateLabel;
    this.terminationValueLabel = terminationValueLabel;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayoutRequestConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params match it, with attaching left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_payout_request_confirm, parent, false);
    // Attaching requires a non-null parent; passing true with null fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayoutRequestConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups follow field order. When termination_amount and termination_date_label are both
    // absent, id still holds termination_amount at the break, so that is the name reported.
    missingId: {
      id = R.id.action_send_termination;
      Button actionSendTermination = ViewBindings.findChildViewById(rootView, id);
      if (actionSendTermination == null) {
        break missingId;
      }

      id = R.id.detail_separator;
      View detailSeparator = ViewBindings.findChildViewById(rootView, id);
      if (detailSeparator == null) {
        break missingId;
      }

      // The id here is linearLayout, so the field carries the same name as its type.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.termination_amount;
      TextView terminationAmount = ViewBindings.findChildViewById(rootView, id);
      if (terminationAmount == null) {
        break missingId;
      }

      id = R.id.termination_date;
      TextView terminationDate = ViewBindings.findChildViewById(rootView, id);
      if (terminationDate == null) {
        break missingId;
      }

      id = R.id.termination_date_label;
      TextView terminationDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (terminationDateLabel == null) {
        break missingId;
      }

      id = R.id.termination_value_label;
      TextView terminationValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (terminationValueLabel == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; a root of another type throws a
      // ClassCastException here after all seven lookups succeed.
      return new PayoutRequestConfirmBinding((ConstraintLayout) rootView, actionSendTermination,
          detailSeparator, linearLayout, terminationAmount, terminationDate, terminationDateLabel,
          terminationValueLabel);
    }
    // Converts the failing numeric id into its full package:type/entry name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
