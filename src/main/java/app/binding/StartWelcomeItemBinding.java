/*
 * Wraps one inflated item_start_welcome view, a ConstraintLayout with two text views for the
 * contract number and the welcome message. inflate creates the view and passes it to bind. bind
 * resolves contract_number and welcome_message in that order, throwing for the first one absent,
 * and otherwise returns a binding whose fields stay fixed to that tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class StartWelcomeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contractNumber;

  @NonNull
  public final TextView welcomeMessage;

  private StartWelcomeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contractNumber, @NonNull TextView welcomeMessage) {
    this.rootView = rootView;
    this.contractNumber = contractNumber;
    this.welcomeMessage = welcomeMessage;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartWelcomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off gives the root matching layout params while still
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.item_start_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartWelcomeItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // If both views are missing, the break at contract_number comes first, so that id is the one
    // reported.
    missingId: {
      id = R.id.contract_number;
      TextView contractNumber = ViewBindings.findChildViewById(rootView, id);
      if (contractNumber == null) {
        break missingId;
      }

      id = R.id.welcome_message;
      TextView welcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root, otherwise the cast throws a ClassCastException after both
      // lookups succeed.
      return new StartWelcomeItemBinding((ConstraintLayout) rootView, contractNumber,
          welcomeMessage);
    }
    // Resolves the failing id to its package:type/entry name so the exception shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
