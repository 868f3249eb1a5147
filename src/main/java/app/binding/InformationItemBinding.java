/*
 * Gives typed access to the four child views of the item_information_information layout under a
 * FrameLayout root: three TextViews and an ImageView. inflate builds the tree and passes it to
 * bind, which resolves each id and either builds the binding or throws a NullPointerException
 * naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class InformationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView informationDate;

  @NonNull
  public final ImageView informationIcon;

  @NonNull
  public final TextView informationText;

  @NonNull
  public final TextView informationTitle;

  private InformationItemBinding(@NonNull FrameLayout rootView, @NonNull TextView informationDate,
      @NonNull ImageView informationIcon, @NonNull TextView informationText,
      @NonNull TextView informationTitle) {
    this.rootView = rootView;
    this.informationDate = informationDate;
    this.informationIcon = informationIcon;
    this.informationText = informationText;
    this.informationTitle = informationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here for layout params only. The view is added to parent below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_information_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Checks run in the order date, icon, text, title, so with several ids absent only the first
    // is reported.
    missingId: {
      id = R.id.information_date;
      TextView informationDate = ViewBindings.findChildViewById((View) rootView,R.id.information_date);
      if (informationDate == null) {
        break missingId;
      }

      id = R.id.information_icon;
      ImageView informationIcon = ViewBindings.findChildViewById((View) rootView,R.id.information_icon);
      if (informationIcon == null) {
        break missingId;
      }

      id = R.id.information_text;
      TextView informationText = ViewBindings.findChildViewById((View) rootView,R.id.information_text);
      if (informationText == null) {
        break missingId;
      }

      id = R.id.information_title;
      TextView informationTitle = ViewBindings.findChildViewById((View) rootView,R.id.information_title);
      if (informationTitle == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; a root of another class fails here with
      // ClassCastException after all four lookups pass.
      return new InformationItemBinding((FrameLayout) rootView, informationDate, informationIcon,
          informationText, informationTitle);
    }
    // getResourceName turns the numeric id into its resource name, such as one ending in
    // id/information_title, so the message shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
