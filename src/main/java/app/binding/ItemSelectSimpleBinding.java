/*
 * Binds item_select_simple, a FrameLayout root with one TextView. bind locates that TextView
 * through the platform ID android.R.id.text1 rather than an app ID, and stores it as simpleText.
 * If it is absent, a NullPointerException names that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * A view binding class for the layout file R.layout.item_select_simple.
 */
public final class ItemSelectSimpleBinding implements ViewBinding {
  private final FrameLayout root;

  public final TextView simpleText;

  private ItemSelectSimpleBinding(FrameLayout root, TextView simpleText) {
    this.root = root;
    this.simpleText = simpleText;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static ItemSelectSimpleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; parent.addView runs only for attachToParent true and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_select_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSelectSimpleBinding bind(View rootView) {
    int id;
    missingId: {
      // A platform ID, so the app layout must declare the child as android:id/text1, and
      // getResourceName below reports it in the android package.
      id = android.R.id.text1;
      TextView simpleText = ViewBindings.findChildViewById(rootView, id);
      if (simpleText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemSelectSimpleBinding((FrameLayout) rootView, simpleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
