/*
 * Gives typed access to the views of the item_information_informationwithpicture layout, a
 * FrameLayout root holding two ImageViews and two TextViews. It follows the same inflate-then-bind
 * path as InformationItemBinding and shares its icon, text and title ids, but binds
 * information_picture where that class binds information_date.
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

public final class InformationWithPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView informationIcon;

  @NonNull
  public final ImageView informationPicture;

  @NonNull
  public final TextView informationText;

  @NonNull
  public final TextView informationTitle;

  private InformationWithPictureBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView informationIcon, @NonNull ImageView informationPicture,
      @NonNull TextView informationText, @NonNull TextView informationTitle) {
    this.rootView = rootView;
    this.informationIcon = informationIcon;
    this.informationPicture = informationPicture;
    this.informationText = informationText;
    this.informationTitle = informationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationWithPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent can shape the layout params; the add below runs only
    // for a true attachToParent, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_information_informationwithpicture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationWithPictureBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // If both information_icon and information_picture are absent, the break happens at the first,
    // so only information_icon is named.
    missingId: {
      id = R.id.information_icon;
      ImageView informationIcon = ViewBindings.findChildViewById((View) rootView,R.id.information_icon);
      if (informationIcon == null) {
        break missingId;
      }

      id = R.id.information_picture;
      ImageView informationPicture = ViewBindings.findChildViewById((View) rootView,R.id.information_picture);
      if (informationPicture == null) {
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

      // A root that is not a FrameLayout fails this cast with ClassCastException, not with the
      // missing-view error.
      return new InformationWithPictureBinding((FrameLayout) rootView, informationIcon,
          informationPicture, informationText, informationTitle);
    }
    // Example: a layout lacking information_picture breaks at the second check, and the message
    // ends in id/information_picture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
