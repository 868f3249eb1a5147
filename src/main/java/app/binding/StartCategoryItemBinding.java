/*
 * Wraps one inflated item_start_category view, a ConstraintLayout holding a category text and a
 * button, as final typed fields. inflate creates the item and hands it to bind. bind finds
 * start_category and then start_more, throwing with the first missing id, and otherwise builds the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class StartCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView startCategory;

  @NonNull
  public final Button startMore;

  private StartCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView startCategory, @NonNull Button startMore) {
    this.rootView = rootView;
    this.startCategory = startCategory;
    this.startMore = startMore;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the item the right layout params, and bind
    // still receives the item root.
    View root = inflater.inflate(R.layout.item_start_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartCategoryItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // start_category is checked first, so if both children are missing the exception names
    // start_category.
    missingId: {
      id = R.id.start_category;
      TextView startCategory = ViewBindings.findChildViewById(rootView, id);
      if (startCategory == null) {
        break missingId;
      }

      id = R.id.start_more;
      Button startMore = ViewBindings.findChildViewById(rootView, id);
      if (startMore == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the item's root is not a ConstraintLayout.
      return new StartCategoryItemBinding((ConstraintLayout) rootView, startCategory, startMore);
    }
    // The message carries the id's full resource name, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
