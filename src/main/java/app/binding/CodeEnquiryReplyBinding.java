/*
 * Binds one reply entry from R.layout.code_enquiry_reply. inflate creates the views and hands the
 * root to bind. bind resolves the author picture, the content text and the date text, in that
 * order, and stores them with the RelativeLayout root. A missing child stops binding with a
 * NullPointerException that names the child's resource ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * A view binding class for the layout file R.layout.code_enquiry_reply.
 */
public final class CodeEnquiryReplyBinding implements ViewBinding {
  private final RelativeLayout root;

  public final ImageView enquiryReplyAuthorPicture;

  public final TextView enquiryReplyContent;

  public final TextView enquiryReplyDate;

  private CodeEnquiryReplyBinding(RelativeLayout root, ImageView enquiryReplyAuthorPicture,
      TextView enquiryReplyContent, TextView enquiryReplyDate) {
    this.root = root;
    this.enquiryReplyAuthorPicture = enquiryReplyAuthorPicture;
    this.enquiryReplyContent = enquiryReplyContent;
    this.enquiryReplyDate = enquiryReplyDate;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static CodeEnquiryReplyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself, because the third argument is false. The optional
    // addView below does the attaching, so with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.code_enquiry_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CodeEnquiryReplyBinding bind(View rootView) {
    int id;
    // id is updated before every lookup so that it names the view that failed. A break skips the
    // remaining lookups and the constructor. For example, a layout with no date view reaches the
    // code below with id equal to R.id.enquiry_reply_date.
    missingId: {
      id = R.id.enquiry_reply_author_picture;
      ImageView enquiryReplyAuthorPicture = ViewBindings.findChildViewById(rootView, id);
      if (enquiryReplyAuthorPicture == null) {
        break missingId;
      }

      id = R.id.enquiry_reply_content;
      TextView enquiryReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (enquiryReplyContent == null) {
        break missingId;
      }

      id = R.id.enquiry_reply_date;
      TextView enquiryReplyDate = ViewBindings.findChildViewById(rootView, id);
      if (enquiryReplyDate == null) {
        break missingId;
      }

      // The root view has to be a RelativeLayout; any other root type throws ClassCastException on
      // this cast.
      return new CodeEnquiryReplyBinding((RelativeLayout) rootView, enquiryReplyAuthorPicture, enquiryReplyContent, enquiryReplyDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
