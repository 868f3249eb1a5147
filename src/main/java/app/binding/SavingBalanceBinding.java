/*
 * Gives typed access to a saving balance item with two texts inside a LinearLayout. inflate builds
 * the item and bind looks up both ids, throwing if either is absent. The ids do not match the
 * field names: balance becomes balanceText and timestamp_contract becomes updateText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class SavingBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView updateText;

  private SavingBalanceBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceText,
      @NonNull TextView updateText) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.updateText = updateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here, and addView attaches the root when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_saving_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavingBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // balance is looked up first, so when both texts are missing the message names id/balance.
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.timestamp_contract;
      TextView timestampContract = ViewBindings.findChildViewById(rootView, id);
      if (timestampContract == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new SavingBalanceBinding((LinearLayout) rootView, balance, timestampContract);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
