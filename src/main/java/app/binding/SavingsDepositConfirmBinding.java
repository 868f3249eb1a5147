/*
 * Gives typed access to the views of the fragment_savings_deposit_confirm layout, rooted in an
 * androidx ConstraintLayout and holding one Button, seven TextViews and a LinearLayout. inflate
 * builds the tree and hands it to bind. bind resolves the nine ids in alphabetical order of their
 * names and returns a binding with every field set, or throws a NullPointerException naming the
 * first id it could not find.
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

public final class SavingsDepositConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionSaveRate;

  @NonNull
  public final TextView currentSaveRateLabel;

  @NonNull
  public final TextView currentSaveRateValue;

  @NonNull
  public final TextView headline;

  /**
   * A child found by id, not the root; the root is the ConstraintLayout held in rootView.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView newSavingRateLabel;

  @NonNull
  public final TextView newSavingRateValue;

  @NonNull
  public final TextView nextAppointmentRateLabel;

  @NonNull
  public final TextView nextAppointmentRateText;

  /**
   * Only bind calls this, and only once every view is found, so all fields are non-null.
   */
  private SavingsDepositConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionSaveRate, @NonNull TextView currentSaveRateLabel,
      @NonNull TextView currentSaveRateValue, @NonNull TextView headline,
      @NonNull LinearLayout linearLayout, @NonNull TextView newSavingRateLabel,
      @NonNull TextView newSavingRateValue, @NonNull TextView nextAppointmentRateLabel,
      @NonNull TextView nextAppointmentRateText) {
    this.rootView = rootView;
    this.actionSaveRate = actionSaveRate;
    this.currentSaveRateLabel = currentSaveRateLabel;
    this.currentSaveRateValue = currentSaveRateValue;
    this.headline = headline;
    this.linearLayout = linearLayout;
    this.newSavingRateLabel = newSavingRateLabel;
    this.newSavingRateValue = newSavingRateValue;
    this.nextAppointmentRateLabel = nextAppointmentRateLabel;
    this.nextAppointmentRateText = nextAppointmentRateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as a ConstraintLayout, the type bind casts it to.
    return rootView;
  }

  @NonNull
  public static SavingsDepositConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent set the layout params. The add below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_savings_deposit_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavingsDepositConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks to the throw after this block; only the return at its end leaves
    // it on success.
    missingId: {
      id = R.id.action_save_rate;
      Button actionSaveRate = ViewBindings.findChildViewById((View) rootView,R.id.action_save_rate);
      if (actionSaveRate == null) {
        break missingId;
      }

      id = R.id.current_save_rate_label;
      TextView currentSaveRateLabel = ViewBindings.findChildViewById((View) rootView,R.id.current_save_rate_label);
      if (currentSaveRateLabel == null) {
        break missingId;
      }

      id = R.id.current_save_rate_value;
      TextView currentSaveRateValue = ViewBindings.findChildViewById((View) rootView,R.id.current_save_rate_value);
      if (currentSaveRateValue == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById((View) rootView,R.id.headline);
      if (headline == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // The id is written in camel case, unlike the others, and must be referenced exactly as
      // written.
      LinearLayout linearLayout = ViewBindings.findChildViewById((View) rootView,R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.new_saving_rate_label;
      TextView newSavingRateLabel = ViewBindings.findChildViewById((View) rootView,R.id.new_saving_rate_label);
      if (newSavingRateLabel == null) {
        break missingId;
      }

      id = R.id.new_saving_rate_value;
      TextView newSavingRateValue = ViewBindings.findChildViewById((View) rootView,R.id.new_saving_rate_value);
      if (newSavingRateValue == null) {
        break missingId;
      }

      id = R.id.next_appointment_rate_label;
      TextView nextAppointmentRateLabel = ViewBindings.findChildViewById((View) rootView,R.id.next_appointment_rate_label);
      if (nextAppointmentRateLabel == null) {
        break missingId;
      }

      id = R.id.next_appointment_rate_text;
      TextView nextAppointmentRateText = ViewBindings.findChildViewById((View) rootView,R.id.next_appointment_rate_text);
      if (nextAppointmentRateText == null) {
        break missingId;
      }

      // Seven of the arguments are TextViews, so their order must match the constructor exactly; a
      // swap would compile but bind the wrong views. A root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new SavingsDepositConfirmBinding((ConstraintLayout) rootView, actionSaveRate,
          currentSaveRateLabel, currentSaveRateValue, headline, linearLayout, newSavingRateLabel,
          newSavingRateValue, nextAppointmentRateLabel, nextAppointmentRateText);
    }
    // Example: if next_appointment_rate_text is absent, the last check breaks with id set to it,
    // and the message ends in id/next_appointment_rate_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
