/*
 * Binds the contact picture dialog layout, R.layout.dialog_contact_picture. The one-argument
 * inflate builds the views without a parent. bind takes the root LinearLayout as pictureLayout and
 * finds the large contact image among its children. Only that image can be missing; its absence
 * throws a NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * A view binding class for the layout file R.layout.dialog_contact_picture.
 */
public final class DialogContactPictureBinding implements ViewBinding {
  private final LinearLayout root;

  public final LinearLayout pictureLayout;

  public final ImageView contactPictureBig;

  private DialogContactPictureBinding(LinearLayout root, LinearLayout pictureLayout,
      ImageView contactPictureBig) {
    this.root = root;
    this.pictureLayout = pictureLayout;
    this.contactPictureBig = contactPictureBig;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static DialogContactPictureBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, which suits content
    // that has no container yet, such as a dialog.
    return inflate(inflater, null, false);
  }

  public static DialogContactPictureBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_contact_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogContactPictureBinding bind(View rootView) {
    int id;
    missingId: {
      // pictureLayout is the root view itself rather than a child lookup, so it and getRoot()
      // return the same object. A non-LinearLayout root throws ClassCastException here, before id
      // is set.
      LinearLayout pictureLayout = (LinearLayout) rootView;
      id = R.id.contact_picture_big;
      ImageView contactPictureBig = ViewBindings.findChildViewById(rootView, id);
      if (contactPictureBig == null) {
        break missingId;
      }

      return new DialogContactPictureBinding((LinearLayout) rootView, pictureLayout, contactPictureBig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
