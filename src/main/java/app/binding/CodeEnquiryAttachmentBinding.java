/*
 * Binds the attachment row from R.layout.code_enquiry_attachment into one holder. inflate builds
 * the view tree and passes its root to bind, which finds the filename text, the preview image and
 * the remove button among the root's children. It wraps them with the LinearLayout root in an
 * object whose fields never change, so callers read public fields instead of searching the tree
 * again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * A view binding class for the layout file R.layout.code_enquiry_attachment.
 */
public final class CodeEnquiryAttachmentBinding implements ViewBinding {
  private final LinearLayout root;

  public final TextView attachmentFilename;

  public final ImageView attachmentPreview;

  public final ImageButton attachmentRemove;

  private CodeEnquiryAttachmentBinding(LinearLayout root, TextView attachmentFilename,
      ImageView attachmentPreview, ImageButton attachmentRemove) {
    this.root = root;
    this.attachmentFilename = attachmentFilename;
    this.attachmentPreview = attachmentPreview;
    this.attachmentRemove = attachmentRemove;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static CodeEnquiryAttachmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToParent false, so bind sees the same root in both cases.
    // When the flag is true the root is added to parent by hand afterwards, so passing true with a
    // null parent throws here.
    View root = inflater.inflate(R.layout.code_enquiry_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CodeEnquiryAttachmentBinding bind(View rootView) {
    int id;
    // Each step stores its ID in id before searching. The first view that is not found breaks out
    // of this block, leaving id on that view. For example, if the filename and preview are found
    // but the remove button is not, id ends as R.id.attachment_remove and the exception names it.
    missingId: {
      id = R.id.attachment_filename;
      TextView attachmentFilename = ViewBindings.findChildViewById(rootView, id);
      if (attachmentFilename == null) {
        break missingId;
      }

      id = R.id.attachment_preview;
      ImageView attachmentPreview = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreview == null) {
        break missingId;
      }

      id = R.id.attachment_remove;
      ImageButton attachmentRemove = ViewBindings.findChildViewById(rootView, id);
      if (attachmentRemove == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new CodeEnquiryAttachmentBinding((LinearLayout) rootView, attachmentFilename, attachmentPreview, attachmentRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
