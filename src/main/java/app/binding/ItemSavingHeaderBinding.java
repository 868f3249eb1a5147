/*
 * Binds the savings header item, R.layout.item_saving_header. Its root is a ConstraintLayout
 * holding a header image and a button. bind resolves the image first and the button second, then
 * wraps both with the root. A missing child throws a NullPointerException with that child's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * A view binding class for the layout file R.layout.item_saving_header.
 */
public final class ItemSavingHeaderBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageView headerImage;

  public final Button taxInformationButton;

  private ItemSavingHeaderBinding(ConstraintLayout root, ImageView headerImage,
      Button taxInformationButton) {
    this.root = root;
    this.headerImage = headerImage;
    this.taxInformationButton = taxInformationButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ItemSavingHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The flag is applied by hand after inflating with false; with true, parent must not be null.
    View root = inflater.inflate(R.layout.item_saving_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSavingHeaderBinding bind(View rootView) {
    int id;
    // If the image lookup fails, the button is never searched and id stays R.id.headerImage. If
    // only the button is missing, id is R.id.tax_information.
    missingId: {
      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.tax_information;
      // The field taxInformationButton is bound from the ID tax_information.
      Button taxInformationButton = ViewBindings.findChildViewById(rootView, id);
      if (taxInformationButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the layout root has another type.
      return new ItemSavingHeaderBinding((ConstraintLayout) rootView, headerImage, taxInformationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
