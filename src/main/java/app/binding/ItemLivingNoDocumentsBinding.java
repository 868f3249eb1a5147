/*
 * Wraps the empty-documents row, whose layout is a single TextView. getRoot returns that text view
 * directly, and bind only checks it for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * Typed handles for item_living_no_documents; the layout root is the only view.
 */
public final class ItemLivingNoDocumentsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemLivingNoDocumentsBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivingNoDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivingNoDocumentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false so inflate returns the TextView and not the parent. With
    // attachToParent, the view is then added to parent by hand.
    View root = inflater.inflate(R.layout.item_living_no_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivingNoDocumentsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed, since the root is the only view. A root that is not a TextView
    // fails with a ClassCastException.
    return new ItemLivingNoDocumentsBinding((TextView) rootView);
  }
}
