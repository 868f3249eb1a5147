/*
 * Gives typed access to the views of the fragment_enquiry_categorization_info layout, rooted in a
 * LinearLayout. inflate builds the view tree and hands it to bind, and bind can also be called on
 * a tree the caller already has. bind looks up nine child views by id in a fixed order and passes
 * them with the root to the private constructor, so a returned instance has no null field. If any
 * id is absent, a NullPointerException naming that id is thrown instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class EnquiryCategorizationInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionOk;

  /**
   * Not a child view: bind fills it by casting the root, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView enquiryCategorizationInfo;

  @NonNull
  public final TextView enquiryCategorizationInfoHeader;

  @NonNull
  public final ImageView enquiryCategorizationInfoIcon;

  @NonNull
  public final TextView ralriRa;

  @NonNull
  public final ImageView ralriRaIcon;

  @NonNull
  public final TextView enquiryKind;

  @NonNull
  public final TextView enquiryReason;

  @NonNull
  public final TextView enquiryType;

  private EnquiryCategorizationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionOk, @NonNull TextView enquiryCategorizationInfo,
      @NonNull TextView enquiryCategorizationInfoHeader,
      @NonNull ImageView enquiryCategorizationInfoIcon, @NonNull TextView ralriRa,
      @NonNull ImageView ralriRaIcon, @NonNull LinearLayout container,
      @NonNull TextView enquiryKind, @NonNull TextView enquiryReason,
      @NonNull TextView enquiryType) {
    this.rootView = rootView;
    this.actionOk = actionOk;
    this.enquiryCategorizationInfo = enquiryCategorizationInfo;
    this.enquiryCategorizationInfoHeader = enquiryCategorizationInfoHeader;
    this.enquiryCategorizationInfoIcon = enquiryCategorizationInfoIcon;
    this.ralriRa = ralriRa;
    this.ralriRaIcon = ralriRaIcon;
    this.container = container;
    this.enquiryKind = enquiryKind;
    this.enquiryReason = enquiryReason;
    this.enquiryType = enquiryType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnquiryCategorizationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent without adding the view; the add happens below only when asked.
    View root = inflater.inflate(R.layout.fragment_enquiry_categorization_info, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so a missing view throws while root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static EnquiryCategorizationInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // The labeled block gives every failed lookup one exit: break jumps to the throw after the
    // block. Success returns from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.action_ok;
      // findChildViewById yields null when no view below rootView has the id. A view of another
      // class under the id fails this assignment with a ClassCastException instead of reaching the
      // break.
      Button actionOk = ViewBindings.findChildViewById((View) rootView,R.id.action_ok);
      if (actionOk == null) {
        break missingId;
      }

      id = R.id.enquiry_categorization_info;
      TextView enquiryCategorizationInfo = ViewBindings.findChildViewById((View) rootView,R.id.enquiry_categorization_info);
      if (enquiryCategorizationInfo == null) {
        break missingId;
      }

      id = R.id.enquiry_categorization_info_header;
      TextView enquiryCategorizationInfoHeader = ViewBindings.findChildViewById((View) rootView,R.id.enquiry_categorization_info_header);
      if (enquiryCategorizationInfoHeader == null) {
        break missingId;
      }

      id = R.id.enquiry_categorization_info_icon;
      ImageView enquiryCategorizationInfoIcon = ViewBindings.findChildViewById((View) rootView,R.id.enquiry_categorization_info_icon);
      if (enquiryCategorizationInfoIcon == null) {
        break missingId;
      }

      id = R.id.enquiry_category;
      // The enquiry_category view is held as ralriRa, so search by the id, not the field name,
      // when tracing it to the layout.
      TextView ralriRa = ViewBindings.findChildViewById((View) rootView,R.id.enquiry_category);
      if (ralriRa == null) {
        break missingId;
      }

      id = R.id.enquiry_category_icon;
      ImageView ralriRaIcon = ViewBindings.findChildViewById((View) rootView,R.id.enquiry_category_icon);
      if (ralriRaIcon == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, which throws ClassCastException if the layout
      // root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.enquiry_kind;
      TextView enquiryKind = ViewBindings.findChildViewById((View) rootView,R.id.enquiry_kind);
      if (enquiryKind == null) {
        break missingId;
      }

      id = R.id.enquiry_reason;
      TextView enquiryReason = ViewBindings.findChildViewById((View) rootView,R.id.enquiry_reason);
      if (enquiryReason == null) {
        break missingId;
      }

      id = R.id.enquiry_type;
      TextView enquiryType = ViewBindings.findChildViewById((View) rootView,R.id.enquiry_type);
      if (enquiryType == null) {
        break missingId;
      }

      return new EnquiryCategorizationInfoBinding((LinearLayout) rootView, actionOk,
          enquiryCategorizationInfo, enquiryCategorizationInfoHeader, enquiryCategorizationInfoIcon,
          ralriRa, ralriRaIcon, container, enquiryKind, enquiryReason, enquiryType);
    }
    // Example: if enquiry_kind is absent, id was set to R.id.enquiry_kind just before the break,
    // so getResourceName returns a name ending in id/enquiry_kind and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
