/*
 * Binds the screen with the "more" list, R.layout.fragment_navigation_more. It holds a FrameLayout
 * root and one RecyclerView. bind checks the single child directly instead of using a labeled
 * block. It throws a NullPointerException naming R.id.list when the child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * A view binding class for the layout file R.layout.fragment_navigation_more.
 */
public final class FragmentNavigationMoreBinding implements ViewBinding {
  private final FrameLayout root;

  public final RecyclerView list;

  private FragmentNavigationMoreBinding(FrameLayout root, RecyclerView list) {
    this.root = root;
    this.list = list;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FragmentNavigationMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; parent.addView runs only for attachToParent true and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_navigation_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNavigationMoreBinding bind(View rootView) {
    RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
    if (list == null) {
      String missingId = rootView.getResources().getResourceName(R.id.list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new FragmentNavigationMoreBinding((FrameLayout) rootView, list);
  }
}
