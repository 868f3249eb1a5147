/*
 * Gives typed access to the login screen. It covers username and password inputs with the
 * password's wrapper layout, and login, register, forgot-password and information buttons. It also
 * covers a base URL text, a logo inside its own layout, separator, background and shadow views,
 * and a progress bar with its text. bind resolves seventeen child ids in a fixed order and builds
 * the holder only when all of them are present. Otherwise it throws an exception naming the first
 * missing id. inflate builds the layout, optionally attaches it, then binds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionLogin;

  @NonNull
  public final Button actionLoginInformation;

  @NonNull
  public final Button actionPasswordForgot;

  @NonNull
  public final Button actionRegister;

  @NonNull
  public final TextView loginBaseUrl;

  @NonNull
  public final View loginLinksBackground;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing itself. It is still found by id like
   * the other views and must exist for bind to succeed.
   */
  @NonNull
  public final Barrier loginLinksBarrier;

  /**
   * loginPassword and loginPasswordLayout are looked up separately, each from the root, so both
   * ids must be present even though one field sits inside the other in the layout.
   */
  @NonNull
  public final TextInputEditText loginPassword;

  @NonNull
  public final TextInputLayout loginPasswordLayout;

  @NonNull
  public final View loginSeparator;

  /**
   * Typed as a plain EditText, unlike the password field. Code that handles both inputs together
   * can rely only on the EditText type.
   */
  @NonNull
  public final EditText loginUsername;

  @NonNull
  public final ImageView logo;

  /**
   * A nested ConstraintLayout distinct from the root. getRoot returns the outer layout, not this
   * one.
   */
  @NonNull
  public final ConstraintLayout logoLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressText;

  /**
   * A Group is a ConstraintLayout helper whose visibility setting is applied to the views it
   * references in the layout, so one call on progressViews changes all of them.
   */
  @NonNull
  public final Group progressViews;

  @NonNull
  public final View shadow;

  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionLogin,
      @NonNull Button actionLoginInformation, @NonNull Button actionPasswordForgot,
      @NonNull Button actionRegister, @NonNull TextView loginBaseUrl,
      @NonNull View loginLinksBackground, @NonNull Barrier loginLinksBarrier,
      @NonNull TextInputEditText loginPassword, @NonNull TextInputLayout loginPasswordLayout,
      @NonNull View loginSeparator, @NonNull EditText loginUsername, @NonNull ImageView logo,
      @NonNull ConstraintLayout logoLayout, @NonNull ProgressBar progress,
      @NonNull TextView progressText, @NonNull Group progressViews, @NonNull View shadow) {
    this.rootView = rootView;
    this.actionLogin = actionLogin;
    this.actionLoginInformation = actionLoginInformation;
    this.actionPasswordForgot = actionPasswordForgot;
    this.actionRegister = actionRegister;
    this.loginBaseUrl = loginBaseUrl;
    this.loginLinksBackground = loginLinksBackground;
    this.loginLinksBarrier = loginLinksBarrier;
    this.loginPassword = loginPassword;
    this.loginPasswordLayout = loginPasswordLayout;
    this.loginSeparator = loginSeparator;
    this.loginUsername = loginUsername;
    this.logo = logo;
    this.logoLayout = logoLayout;
    this.progress = progress;
    this.progressText = progressText;
    this.progressViews = progressViews;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with parent for layout params but not attached. addView below attaches it when
    // asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // Seventeen lookups follow, each storing its id first. When one is null, the break leaves id
    // at that value, so the exception names exactly the first absent view. For example, the
    // message ends in id/login_password_layout when only the wrapper is missing.
    missingId: {
      id = R.id.action_login;
      Button actionLogin = ViewBindings.findChildViewById(rootView, id);
      if (actionLogin == null) {
        break missingId;
      }

      id = R.id.action_login_information;
      Button actionLoginInformation = ViewBindings.findChildViewById(rootView, id);
      if (actionLoginInformation == null) {
        break missingId;
      }

      id = R.id.action_password_forgot;
      Button actionPasswordForgot = ViewBindings.findChildViewById(rootView, id);
      if (actionPasswordForgot == null) {
        break missingId;
      }

      id = R.id.action_register;
      Button actionRegister = ViewBindings.findChildViewById(rootView, id);
      if (actionRegister == null) {
        break missingId;
      }

      id = R.id.login_base_url;
      TextView loginBaseUrl = ViewBindings.findChildViewById(rootView, id);
      if (loginBaseUrl == null) {
        break missingId;
      }

      id = R.id.login_links_background;
      View loginLinksBackground = ViewBindings.findChildViewById(rootView, id);
      if (loginLinksBackground == null) {
        break missingId;
      }

      id = R.id.login_links_barrier;
      Barrier loginLinksBarrier = ViewBindings.findChildViewById(rootView, id);
      if (loginLinksBarrier == null) {
        break missingId;
      }

      id = R.id.login_password;
      TextInputEditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_password_layout;
      TextInputLayout loginPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordLayout == null) {
        break missingId;
      }

      id = R.id.login_separator;
      View loginSeparator = ViewBindings.findChildViewById(rootView, id);
      if (loginSeparator == null) {
        break missingId;
      }

      id = R.id.login_username;
      EditText loginUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginUsername == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      ConstraintLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // progressText and progressViews are camel case ids, while most others here use underscores.
      // A layout edit must keep these exact spellings or bind fails at this point.
      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progressViews;
      Group progressViews = ViewBindings.findChildViewById(rootView, id);
      if (progressViews == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout. The arguments follow the constructor's parameter order, which matches
      // the field list.
      return new LoginBinding((ConstraintLayout) rootView, actionLogin, actionLoginInformation,
          actionPasswordForgot, actionRegister, loginBaseUrl, loginLinksBackground, loginLinksBarrier,
          loginPassword, loginPasswordLayout, loginSeparator, loginUsername, logo, logoLayout,
          progress, progressText, progressViews, shadow);
    }
    // getResourceName turns the numeric id into its package, type and entry name for a readable
    // message. The exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
