/*
 * Binds a savings contract row from R.layout.item_saving_contract. Its root is a ConstraintLayout.
 * bind resolves five children in order: a Barrier, the balance, the balance date, the contract
 * number and the contract type. It builds the holder only if all five exist; otherwise a
 * NullPointerException names the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * A view binding class for the layout file R.layout.item_saving_contract.
 */
public final class SavingContractItemBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout Barrier found among the children like any other view, so it is required
   * too.
   */
  public final Barrier bottomBarrier;

  public final TextView contractBalance;

  public final TextView contractBalanceDate;

  public final TextView contractNumber;

  public final TextView contractType;

  private SavingContractItemBinding(ConstraintLayout root, Barrier bottomBarrier,
      TextView contractBalance, TextView contractBalanceDate, TextView contractNumber,
      TextView contractType) {
    this.root = root;
    this.bottomBarrier = bottomBarrier;
    this.contractBalance = contractBalance;
    this.contractBalanceDate = contractBalanceDate;
    this.contractNumber = contractNumber;
    this.contractType = contractType;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SavingContractItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach; addView below does it only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_saving_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SavingContractItemBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the child that was missing.
    // For example, if the Barrier and both balance texts are found but contract_number is absent,
    // the message reports R.id.contract_number and contract_type is never searched.
    missingId: {
      // The Barrier is looked up by R.id.bottom, a name that differs from the field bottomBarrier.
      id = R.id.bottom;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.contract_balance;
      TextView contractBalance = ViewBindings.findChildViewById(rootView, id);
      if (contractBalance == null) {
        break missingId;
      }

      id = R.id.contract_balance_date;
      TextView contractBalanceDate = ViewBindings.findChildViewById(rootView, id);
      if (contractBalanceDate == null) {
        break missingId;
      }

      id = R.id.contract_number;
      TextView contractNumber = ViewBindings.findChildViewById(rootView, id);
      if (contractNumber == null) {
        break missingId;
      }

      id = R.id.contract_type;
      TextView contractType = ViewBindings.findChildViewById(rootView, id);
      if (contractType == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the layout root has another type.
      return new SavingContractItemBinding((ConstraintLayout) rootView, bottomBarrier, contractBalance, contractBalanceDate, contractNumber, contractType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
