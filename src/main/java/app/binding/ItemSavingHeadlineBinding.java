/*
 * Binds item_saving_headline, a layout that is a single TextView. bind searches for no children;
 * it returns the root both as getRoot() and as headlineText. The only possible failures are a null
 * root and a root that is not a TextView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * A view binding class for the layout file R.layout.item_saving_headline.
 */
public final class ItemSavingHeadlineBinding implements ViewBinding {
  private final TextView root;

  public final TextView headlineText;

  private ItemSavingHeadlineBinding(TextView root, TextView headlineText) {
    this.root = root;
    this.headlineText = headlineText;
  }

  @Override
  public TextView getRoot() {
    return root;
  }

  public static ItemSavingHeadlineBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_saving_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSavingHeadlineBinding bind(View rootView) {
    if (rootView == null) {
      // Rejected with the message "rootView", since there is no child search to fail first.
      throw new NullPointerException("rootView");
    }

    // headlineText is the root object itself, so both references point to one view.
    TextView headlineText = (TextView) rootView;

    return new ItemSavingHeadlineBinding((TextView) rootView, headlineText);
  }
}
