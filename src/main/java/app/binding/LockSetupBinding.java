/*
 * Gives typed access to a PIN setup screen: a title, a description, one PIN field with its label,
 * the layout holding them and a save button. inflate builds the screen and passes the root to
 * bind. bind checks six child ids in order and either returns the holder or throws an exception
 * naming the first id it could not find. container is the root itself, so both fields point at one
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;
import com.poovam.pinedittextfield.SquarePinField;

public final class LockSetupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SquarePinField pinField;

  @NonNull
  public final TextView pinLabel;

  @NonNull
  public final LinearLayout pinLayout;

  @NonNull
  public final TextView pinSetupDescription;

  @NonNull
  public final TextView pinSetupTitle;

  @NonNull
  public final Button savePinBtn;

  private LockSetupBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull SquarePinField pinField, @NonNull TextView pinLabel,
      @NonNull LinearLayout pinLayout, @NonNull TextView pinSetupDescription,
      @NonNull TextView pinSetupTitle, @NonNull Button savePinBtn) {
    this.rootView = rootView;
    this.container = container;
    this.pinField = pinField;
    this.pinLabel = pinLabel;
    this.pinLayout = pinLayout;
    this.pinSetupDescription = pinSetupDescription;
    this.pinSetupTitle = pinSetupTitle;
    this.savePinBtn = savePinBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent only for layout params and attached by addView when the
    // flag is set. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_locksetup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockSetupBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that after a break it names the failing view. The
    // ids here are camel case, such as pinField and pinSetupTitle, so a missing pinLabel yields a
    // message ending in id/pinLabel.
    missingId: {
      id = R.id.pinField;
      SquarePinField pinField = ViewBindings.findChildViewById(rootView, id);
      if (pinField == null) {
        break missingId;
      }

      id = R.id.pinLabel;
      TextView pinLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinLabel == null) {
        break missingId;
      }

      id = R.id.pinLayout;
      LinearLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.pinSetupDescription;
      TextView pinSetupDescription = ViewBindings.findChildViewById(rootView, id);
      if (pinSetupDescription == null) {
        break missingId;
      }

      id = R.id.pinSetupTitle;
      TextView pinSetupTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinSetupTitle == null) {
        break missingId;
      }

      id = R.id.savePinBtn;
      Button savePinBtn = ViewBindings.findChildViewById(rootView, id);
      if (savePinBtn == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once for container. Either cast throws
      // ClassCastException if the root is not a RelativeLayout, and unlike LockPinEditBinding this
      // happens only after all six lookups succeed.
      return new LockSetupBinding((RelativeLayout) rootView, (RelativeLayout) rootView, pinField,
          pinLabel, pinLayout, pinSetupDescription, pinSetupTitle, savePinBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
