/*
 * Binds item_contact_category, whose whole layout is one TextView. bind searches for no children;
 * it exposes that root again as categoryText. Its only checks are the explicit null test and the
 * TextView cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * A view binding class for the layout file R.layout.item_contact_category.
 */
public final class ItemContactCategoryBinding implements ViewBinding {
  private final TextView root;

  public final TextView categoryText;

  private ItemContactCategoryBinding(TextView root, TextView categoryText) {
    this.root = root;
    this.categoryText = categoryText;
  }

  @Override
  public TextView getRoot() {
    return root;
  }

  public static ItemContactCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemContactCategoryBinding bind(View rootView) {
    if (rootView == null) {
      // A null root is rejected here with the message "rootView", since there is no child lookup
      // to fail first.
      throw new NullPointerException("rootView");
    }

    // categoryText and root refer to the same TextView, so changes made through either affect one
    // view.
    TextView categoryText = (TextView) rootView;

    return new ItemContactCategoryBinding((TextView) rootView, categoryText);
  }
}
