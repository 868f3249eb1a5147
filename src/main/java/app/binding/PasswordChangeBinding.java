/*
 * Collects the views of the fragment_password_change layout into final fields: fields for the old,
 * new and confirmation passwords, with their wrappers, plus a send button, a progress bar and the
 * scroll view. inflate builds the tree and passes it to bind. bind looks up the ten required
 * children in a fixed order and throws on the first one missing. Only passwordNewLayout is typed
 * as TextInputHelperLayout; the other two wrappers are plain TextInputLayout, so code that needs
 * members of the helper type can use only that field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miritra.brarator.core.TextInputHelperLayout;

public final class PasswordChangeBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionSend;

  @NonNull
  public final LinearLayout passwordChangeLayout;

  @NonNull
  public final TextInputEditText passwordConfirm;

  @NonNull
  public final TextInputLayout passwordConfirmLayout;

  @NonNull
  public final TextInputEditText passwordNew;

  /**
   * The declared type drives the cast inside bind, so the view with id password_new_layout must be
   * a TextInputHelperLayout or a subclass.
   */
  @NonNull
  public final TextInputHelperLayout passwordNewLayout;

  @NonNull
  public final TextInputEditText passwordOld;

  @NonNull
  public final TextInputLayout passwordOldLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView scrollView;

  private PasswordChangeBinding(@NonNull LinearLayout rootView, @NonNull Button actionSend,
      @NonNull LinearLayout passwordChangeLayout, @NonNull TextInputEditText passwordConfirm,
      @NonNull TextInputLayout passwordConfirmLayout, @NonNull TextInputEditText passwordNew,
      @NonNull TextInputHelperLayout passwordNewLayout, @NonNull TextInputEditText passwordOld,
      @NonNull TextInputLayout passwordOldLayout, @NonNull ProgressBar progress,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.actionSend = actionSend;
    this.passwordChangeLayout = passwordChangeLayout;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmLayout = passwordConfirmLayout;
    this.passwordNew = passwordNew;
    this.passwordNewLayout = passwordNewLayout;
    this.passwordOld = passwordOld;
    this.passwordOldLayout = passwordOldLayout;
    this.progress = progress;
    this.scrollView = scrollView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but without attaching keeps the parent's layout params and still
    // returns the new root, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_password_change, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordChangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The id variable is updated just before each lookup, so after any break it names the failing
    // view. For example, a layout lacking password_confirm and progress is reported as missing
    // password_confirm.
    missingId: {
      id = R.id.action_send;
      Button actionSend = ViewBindings.findChildViewById(rootView, id);
      if (actionSend == null) {
        break missingId;
      }

      // An inner LinearLayout distinct from the root; both are LinearLayout, but this one is found
      // by id below the root.
      id = R.id.password_change_layout;
      LinearLayout passwordChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordChangeLayout == null) {
        break missingId;
      }

      id = R.id.password_confirm;
      TextInputEditText passwordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.password_confirm_layout;
      TextInputLayout passwordConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmLayout == null) {
        break missingId;
      }

      id = R.id.password_new;
      TextInputEditText passwordNew = ViewBindings.findChildViewById(rootView, id);
      if (passwordNew == null) {
        break missingId;
      }

      id = R.id.password_new_layout;
      // A view with this id that is not a TextInputHelperLayout makes the generic result's cast
      // throw a ClassCastException here instead of breaking out.
      TextInputHelperLayout passwordNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordNewLayout == null) {
        break missingId;
      }

      id = R.id.password_old;
      TextInputEditText passwordOld = ViewBindings.findChildViewById(rootView, id);
      if (passwordOld == null) {
        break missingId;
      }

      id = R.id.password_old_layout;
      TextInputLayout passwordOldLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordOldLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // All ten children are non-null at this point; the root itself must be a LinearLayout for
      // the cast to succeed.
      return new PasswordChangeBinding((LinearLayout) rootView, actionSend, passwordChangeLayout,
          passwordConfirm, passwordConfirmLayout, passwordNew, passwordNewLayout, passwordOld,
          passwordOldLayout, progress, scrollView);
    }
    // Reached only via break, so the name shown is always that of the first id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
