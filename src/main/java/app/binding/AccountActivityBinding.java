/*
 * Wraps a row layout that shows an account activity's title, date and amount above a separator,
 * and gives typed access to those four views. inflate builds the row's view tree and passes its
 * root to bind. bind looks up each child by id and builds the holder. Callers that already have
 * the row's view can call bind directly. The holder stores only view references and keeps no other
 * state.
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

public final class AccountActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityAmount;

  @NonNull
  public final TextView activityDate;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final View separator;

  private AccountActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityAmount, @NonNull TextView activityDate,
      @NonNull TextView activityTitle, @NonNull View separator) {
    this.rootView = rootView;
    this.activityAmount = activityAmount;
    this.activityDate = activityDate;
    this.activityTitle = activityTitle;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false, so the root gets layout params that suit the
    // parent but is not added yet. It is added by hand below, which means a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so when a break leaves the block, id names the first view
    // not found. For example, a row without activity_date stops there and the message ends in
    // id/activity_date.
    missingId: {
      id = R.id.activity_amount;
      TextView activityAmount = ViewBindings.findChildViewById(rootView, id);
      if (activityAmount == null) {
        break missingId;
      }

      id = R.id.activity_date;
      TextView activityDate = ViewBindings.findChildViewById(rootView, id);
      if (activityDate == null) {
        break missingId;
      }

      id = R.id.activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout, and
      // it runs only after all four lookups have succeeded.
      return new AccountActivityBinding((ConstraintLayout) rootView, activityAmount, activityDate,
          activityTitle, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
