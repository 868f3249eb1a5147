/*
 * Gives typed access to the sixteen child views of the fragment_enquiry_create layout under a
 * LinearLayout root: two Buttons, two EditTexts, eight TextViews, a ScrollView, a LinearLayout, a
 * FrameLayout and an ImageView. inflate creates the tree and passes it to bind, which finds each
 * child by id in turn and builds the instance only once all of them are found. The first absent id
 * stops the search and is reported in a NullPointerException, so ids after it are not checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class EnquiryCreateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; every looked-up view sits somewhere below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionSend;

  @NonNull
  public final TextView attachmentRequirements;

  @NonNull
  public final Button btnAddEnquiryAttachment;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final TextView contractLabel;

  @NonNull
  public final LinearLayout enquiryAttachments;

  @NonNull
  public final TextView ralriRa;

  @NonNull
  public final ImageView ralriRaIcon;

  @NonNull
  public final TextView enquiryKind;

  @NonNull
  public final EditText enquiryMessage;

  @NonNull
  public final TextView enquiryReason;

  @NonNull
  public final EditText enquirySubject;

  @NonNull
  public final TextView enquiryType;

  @NonNull
  public final TextView messageCounter;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final TextView subjectCounter;

  private EnquiryCreateBinding(@NonNull LinearLayout rootView, @NonNull Button actionSend,
      @NonNull TextView attachmentRequirements, @NonNull Button btnAddEnquiryAttachment,
      @NonNull ScrollView content, @NonNull TextView contractLabel,
      @NonNull LinearLayout enquiryAttachments, @NonNull TextView ralriRa,
      @NonNull ImageView ralriRaIcon, @NonNull TextView enquiryKind,
      @NonNull EditText enquiryMessage, @NonNull TextView enquiryReason,
      @NonNull EditText enquirySubject, @NonNull TextView enquiryType,
      @NonNull TextView messageCounter, @NonNull FrameLayout progress,
      @NonNull TextView subjectCounter) {
    this.rootView = rootView;
    this.actionSend = actionSend;
    this.attachmentRequirements = attachmentRequirements;
    this.btnAddEnquiryAttachment = btnAddEnquiryAttachment;
    this.content = content;
    this.contractLabel = contractLabel;
    this.enquiryAttachments = enquiryAttachments;
    this.ralriRa = ralriRa;
    this.ralriRaIcon = ralriRaIcon;
    this.enquiryKind = enquiryKind;
    this.enquiryMessage = enquiryMessage;
    this.enquiryReason = enquiryReason;
    this.enquirySubject = enquirySubject;
    this.enquiryType = enquiryType;
    this.messageCounter = messageCounter;
    this.progress = progress;
    this.subjectCounter = subjectCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, the same cast bind applies, where the ViewBinding
    // interface only asks for a View.
    return rootView;
  }

  @NonNull
  public static EnquiryCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation even when attachToParent is true; here parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_enquiry_create, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnquiryCreateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // id holds the id of the latest lookup, so at any break it names the view that was not found.
    // A successful run leaves the block through the return.
    missingId: {
      id = R.id.action_send;
      Button actionSend = ViewBindings.findChildViewById((View) rootView,R.id.action_send);
      if (actionSend == null) {
        break missingId;
      }

      id = R.id.attachment_requirements;
      TextView attachmentRequirements = ViewBindings.findChildViewById((View) rootView,R.id.attachment_requirements);
      if (attachmentRequirements == null) {
        break missingId;
      }

      id = R.id.btn_add_enquiry_attachment;
      Button btnAddEnquiryAttachment = ViewBindings.findChildViewById((View) rootView,R.id.btn_add_enquiry_attachment);
      if (btnAddEnquiryAttachment == null) {
        break missingId;
      }

      // If this id occurs more than once beneath rootView, only the first match found is bound.
      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById((View) rootView,R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.contract_label;
      TextView contractLabel = ViewBindings.findChildViewById((View) rootView,R.id.contract_label);
      if (contractLabel == null) {
        break missingId;
      }

      id = R.id.enquiry_attachments;
      LinearLayout enquiryAttachments = ViewBindings.findChildViewById((View) rootView,R.id.enquiry_attachments);
      if (enquiryAttachments == null) {
        break missingId;
      }

      id = R.id.enquiry_category;
      // Stored as ralriRa though the id is enquiry_category, the same pairing used in
      // EnquiryCategorizationInfoBinding.
      TextView ralriRa = ViewBindings.findChildViewById((View) rootView,R.id.enquiry_category);
      if (ralriRa == null) {
        break missingId;
      }

      id = R.id.enquiry_category_icon;
      ImageView ralriRaIcon = ViewBindings.findChildViewById((View) rootView,R.id.enquiry_category_icon);
      if (ralriRaIcon == null) {
        break missingId;
      }

      id = R.id.enquiry_kind;
      TextView enquiryKind = ViewBindings.findChildViewById((View) rootView,R.id.enquiry_kind);
      if (enquiryKind == null) {
        break missingId;
      }

      id = R.id.enquiry_message;
      // Declared as EditText, so a plain TextView under this id fails with a ClassCastException
      // rather than the missing-view error below.
      EditText enquiryMessage = ViewBindings.findChildViewById((View) rootView,R.id.enquiry_message);
      if (enquiryMessage == null) {
        break missingId;
      }

      id = R.id.enquiry_reason;
      TextView enquiryReason = ViewBindings.findChildViewById((View) rootView,R.id.enquiry_reason);
      if (enquiryReason == null) {
        break missingId;
      }

      id = R.id.enquiry_subject;
      EditText enquirySubject = ViewBindings.findChildViewById((View) rootView,R.id.enquiry_subject);
      if (enquirySubject == null) {
        break missingId;
      }

      id = R.id.enquiry_type;
      TextView enquiryType = ViewBindings.findChildViewById((View) rootView,R.id.enquiry_type);
      if (enquiryType == null) {
        break missingId;
      }

      id = R.id.message_counter;
      TextView messageCounter = ViewBindings.findChildViewById((View) rootView,R.id.message_counter);
      if (messageCounter == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById((View) rootView,R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.subject_counter;
      TextView subjectCounter = ViewBindings.findChildViewById((View) rootView,R.id.subject_counter);
      if (subjectCounter == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Many neighbours share the
      // type TextView, so swapping two would still compile but would bind the wrong views.
      return new EnquiryCreateBinding((LinearLayout) rootView, actionSend, attachmentRequirements,
          btnAddEnquiryAttachment, content, contractLabel, enquiryAttachments, ralriRa,
          ralriRaIcon, enquiryKind, enquiryMessage, enquiryReason, enquirySubject,
          enquiryType, messageCounter, progress, subjectCounter);
    }
    // Example: a layout without subject_counter passes the first fifteen checks and breaks at the
    // last with id equal to R.id.subject_counter, so the message ends in id/subject_counter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
