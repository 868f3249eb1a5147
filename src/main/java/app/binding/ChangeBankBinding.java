/*
 * Binds the views of the fragment_change_bank layout to typed, final fields so callers can read
 * inputs and toggle controls without looking them up. inflate creates the tree and delegates to
 * bind. bind resolves the seventeen required children in a fixed order and builds the binding only
 * when every one is present; otherwise it reports the first missing id in an exception. Only the
 * account holder, date and IBAN inputs have their TextInputLayout wrappers bound. The BIC and
 * location inputs are reachable only as edit texts, so anything a caller shows on their wrappers
 * must go through the view tree itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ChangeBankBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is returned as a LinearLayout by getRoot and is the value to
   * hand to a fragment or activity as its content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonChangeBank;

  @NonNull
  public final ProgressBar changeBankProgress;

  @NonNull
  public final CheckBox checkAgreement;

  @NonNull
  public final CheckBox checkAllContracts;

  @NonNull
  public final TextInputEditText contentAccountHolder;

  @NonNull
  public final TextInputEditText contentBic;

  @NonNull
  public final TextInputEditText contentIban;

  @NonNull
  public final TextInputEditText contentLocation;

  /**
   * The edit text with id date. It is separate from setDate, which is a button, and from
   * layoutDate, its wrapper.
   */
  @NonNull
  public final TextInputEditText date;

  @NonNull
  public final TextView errorSepaCheck;

  @NonNull
  public final TextInputLayout layoutAccountHolder;

  @NonNull
  public final TextInputLayout layoutDate;

  @NonNull
  public final TextInputLayout layoutIban;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button sepaInfo;

  @NonNull
  public final LinearLayout sepaNotice;

  @NonNull
  public final Button setDate;

  /**
   * Every argument has already been checked by bind, so the NonNull fields hold as long as
   * instances come only from bind.
   */
  private ChangeBankBinding(@NonNull LinearLayout rootView, @NonNull Button buttonChangeBank,
      @NonNull ProgressBar changeBankProgress, @NonNull CheckBox checkAgreement,
      @NonNull CheckBox checkAllContracts, @NonNull TextInputEditText contentAccountHolder,
      @NonNull TextInputEditText contentBic, @NonNull TextInputEditText contentIban,
      @NonNull TextInputEditText contentLocation, @NonNull TextInputEditText date,
      @NonNull TextView errorSepaCheck, @NonNull TextInputLayout layoutAccountHolder,
      @NonNull TextInputLayout layoutDate, @NonNull TextInputLayout layoutIban,
      @NonNull ScrollView scrollView, @NonNull Button sepaInfo, @NonNull LinearLayout sepaNotice,
      @NonNull Button setDate) {
    this.rootView = rootView;
    this.buttonChangeBank = buttonChangeBank;
    this.changeBankProgress = changeBankProgress;
    this.checkAgreement = checkAgreement;
    this.checkAllContracts = checkAllContracts;
    this.contentAccountHolder = contentAccountHolder;
    this.contentBic = contentBic;
    this.contentIban = contentIban;
    this.contentLocation = contentLocation;
    this.date = date;
    this.errorSepaCheck = errorSepaCheck;
    this.layoutAccountHolder = layoutAccountHolder;
    this.layoutDate = layoutDate;
    this.layoutIban = layoutIban;
    this.scrollView = scrollView;
    this.sepaInfo = sepaInfo;
    this.sepaNotice = sepaNotice;
    this.setDate = setDate;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; false keeps the inflater from returning the
    // parent instead of the new root.
    View root = inflater.inflate(R.layout.fragment_change_bank, parent, false);
    // A true flag with a null parent fails at addView, so callers that pass null must pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeBankBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Each step stores the id before its lookup, so whichever check breaks out leaves id set to
    // the view that failed. For example, if content_bic and date are both missing, the message
    // names content_bic, because it is checked sooner.
    missingId: {
      id = R.id.button_change_bank;
      Button buttonChangeBank = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeBank == null) {
        break missingId;
      }

      id = R.id.change_bank_progress;
      ProgressBar changeBankProgress = ViewBindings.findChildViewById(rootView, id);
      if (changeBankProgress == null) {
        break missingId;
      }

      id = R.id.check_agreement;
      CheckBox checkAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkAgreement == null) {
        break missingId;
      }

      id = R.id.check_all_contracts;
      CheckBox checkAllContracts = ViewBindings.findChildViewById(rootView, id);
      if (checkAllContracts == null) {
        break missingId;
      }

      id = R.id.content_account_holder;
      TextInputEditText contentAccountHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentAccountHolder == null) {
        break missingId;
      }

      id = R.id.content_bic;
      TextInputEditText contentBic = ViewBindings.findChildViewById(rootView, id);
      if (contentBic == null) {
        break missingId;
      }

      id = R.id.content_iban;
      TextInputEditText contentIban = ViewBindings.findChildViewById(rootView, id);
      if (contentIban == null) {
        break missingId;
      }

      id = R.id.content_location;
      TextInputEditText contentLocation = ViewBindings.findChildViewById(rootView, id);
      if (contentLocation == null) {
        break missingId;
      }

      id = R.id.date;
      TextInputEditText date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.error_sepa_check;
      TextView errorSepaCheck = ViewBindings.findChildViewById(rootView, id);
      if (errorSepaCheck == null) {
        break missingId;
      }

      id = R.id.layout_account_holder;
      TextInputLayout layoutAccountHolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountHolder == null) {
        break missingId;
      }

      id = R.id.layout_date;
      TextInputLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layout_iban;
      TextInputLayout layoutIban = ViewBindings.findChildViewById(rootView, id);
      if (layoutIban == null) {
        break missingId;
      }

      // The same scrollview id is used in other layouts; the lookup is scoped to this root, so it
      // only finds the view inside this tree.
      id = R.id.scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sepa_info;
      Button sepaInfo = ViewBindings.findChildViewById(rootView, id);
      if (sepaInfo == null) {
        break missingId;
      }

      // findChildViewById is generic, and the cast to LinearLayout happens at this assignment. A
      // view with this id of a type that is not a LinearLayout therefore throws a
      // ClassCastException here instead of breaking out.
      id = R.id.sepa_notice;
      LinearLayout sepaNotice = ViewBindings.findChildViewById(rootView, id);
      if (sepaNotice == null) {
        break missingId;
      }

      id = R.id.set_date;
      Button setDate = ViewBindings.findChildViewById(rootView, id);
      if (setDate == null) {
        break missingId;
      }

      // Requires the inflated root itself to be a LinearLayout, otherwise the cast throws after
      // all seventeen lookups succeeded.
      return new ChangeBankBinding((LinearLayout) rootView, buttonChangeBank, changeBankProgress,
          checkAgreement, checkAllContracts, contentAccountHolder, contentBic, contentIban,
          contentLocation, date, errorSepaCheck, layoutAccountHolder, layoutDate, layoutIban,
          scrollView, sepaInfo, sepaNotice, setDate);
    }
    // Reached only through a break, so id is always one of the ids checked above. The message
    // carries its full resource name rather than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
