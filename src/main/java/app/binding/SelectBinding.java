/*
 * Gives typed access to the fragment_select layout, a LinearLayout root with two TextViews and a
 * RecyclerView. inflate creates the tree and passes it to bind, which finds the three children by
 * id and builds the binding, or throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class SelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noContent;

  @NonNull
  public final TextView selectHeader;

  /**
   * Only the view itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView selectList;

  private SelectBinding(@NonNull LinearLayout rootView, @NonNull TextView noContent,
      @NonNull TextView selectHeader, @NonNull RecyclerView selectList) {
    this.rootView = rootView;
    this.noContent = noContent;
    this.selectHeader = selectHeader;
    this.selectList = selectList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent shapes the layout params without receiving the view; the add below runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Lookups run as no_content, select_header, select_list; a break at any of them skips the
    // rest.
    missingId: {
      id = R.id.no_content;
      TextView noContent = ViewBindings.findChildViewById((View) rootView,R.id.no_content);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.select_header;
      TextView selectHeader = ViewBindings.findChildViewById((View) rootView,R.id.select_header);
      if (selectHeader == null) {
        break missingId;
      }

      id = R.id.select_list;
      RecyclerView selectList = ViewBindings.findChildViewById((View) rootView,R.id.select_list);
      if (selectList == null) {
        break missingId;
      }

      // A root of another class than LinearLayout fails this cast with ClassCastException after
      // all three lookups pass.
      return new SelectBinding((LinearLayout) rootView, noContent, selectHeader, selectList);
    }
    // Example: a layout without select_list breaks at the third check, and the message ends in
    // id/select_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
