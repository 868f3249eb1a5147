/*
 * Gives typed access to a PIN change screen: a title and description, an old and a new PIN field
 * each with a label, the layout around them and a save button. inflate builds the screen and calls
 * bind, which resolves each view by id and throws an exception naming the first missing one. The
 * container field is the root itself, so container and getRoot refer to the same RelativeLayout.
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

public final class LockPinEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView pinEditDescription;

  @NonNull
  public final TextView pinEditTitle;

  @NonNull
  public final LinearLayout pinLayout;

  @NonNull
  public final SquarePinField pinNewField;

  @NonNull
  public final TextView pinNewLabel;

  @NonNull
  public final SquarePinField pinOldField;

  @NonNull
  public final TextView pinOldLabel;

  @NonNull
  public final Button savePinBtn;

  private LockPinEditBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextView pinEditDescription, @NonNull TextView pinEditTitle,
      @NonNull LinearLayout pinLayout, @NonNull SquarePinField pinNewField,
      @NonNull TextView pinNewLabel, @NonNull SquarePinField pinOldField,
      @NonNull TextView pinOldLabel, @NonNull Button savePinBtn) {
    this.rootView = rootView;
    this.container = container;
    this.pinEditDescription = pinEditDescription;
    this.pinEditTitle = pinEditTitle;
    this.pinLayout = pinLayout;
    this.pinNewField = pinNewField;
    this.pinNewLabel = pinNewLabel;
    this.pinOldField = pinOldField;
    this.pinOldLabel = pinOldLabel;
    this.savePinBtn = savePinBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockPinEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is attached by addView below when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lock_pin_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockPinEditBinding bind(@NonNull View rootView) {
    // This cast happens before any lookup, so a root of another type fails with ClassCastException
    // even when every child id is present.
    RelativeLayout container = (RelativeLayout) rootView;
    int id;
    // Eight lookups run in a fixed order, and when one returns null, id holds that view's id. For
    // example, a layout without pin_old_field reports id/pin_old_field even if savePinBtn is also
    // missing, because that check is never reached.
    missingId: {
      id = R.id.pin_edit_description;
      TextView pinEditDescription = ViewBindings.findChildViewById(rootView, id);
      if (pinEditDescription == null) {
        break missingId;
      }

      id = R.id.pin_edit_title;
      TextView pinEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinEditTitle == null) {
        break missingId;
      }

      id = R.id.pin_layout;
      LinearLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.pin_new_field;
      SquarePinField pinNewField = ViewBindings.findChildViewById(rootView, id);
      if (pinNewField == null) {
        break missingId;
      }

      id = R.id.pin_new_label;
      TextView pinNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinNewLabel == null) {
        break missingId;
      }

      id = R.id.pin_old_field;
      SquarePinField pinOldField = ViewBindings.findChildViewById(rootView, id);
      if (pinOldField == null) {
        break missingId;
      }

      id = R.id.pin_old_label;
      TextView pinOldLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinOldLabel == null) {
        break missingId;
      }

      // The save button id is savePinBtn, the same id constant LockSetupBinding looks up, so both
      // layouts use one shared id for their save button.
      id = R.id.savePinBtn;
      Button savePinBtn = ViewBindings.findChildViewById(rootView, id);
      if (savePinBtn == null) {
        break missingId;
      }

      // rootView is cast a second time here, and the result is the same object already held in
      // container.
      return new LockPinEditBinding((RelativeLayout) rootView, container, pinEditDescription,
          pinEditTitle, pinLayout, pinNewField, pinNewLabel, pinOldField, pinOldLabel, savePinBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
