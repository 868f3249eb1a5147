/*
 * Gives typed access to a profile header: a profile picture image, a loading progress bar and a
 * button tied to the picture. inflate builds the header and calls bind, which looks up the three
 * ids and fails on the first one missing. The field names differ from the ids:
 * action_profile_picture is stored as profilePictureAction and profile_picture as
 * profilePictureImage.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button profilePictureAction;

  @NonNull
  public final ImageView profilePictureImage;

  @NonNull
  public final ProgressBar profilePictureLoading;

  private ProfileHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button profilePictureAction, @NonNull ImageView profilePictureImage,
      @NonNull ProgressBar profilePictureLoading) {
    this.rootView = rootView;
    this.profilePictureAction = profilePictureAction;
    this.profilePictureImage = profilePictureImage;
    this.profilePictureLoading = profilePictureLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and attachment happens through addView when
    // requested. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run button first, then image, then progress bar. If the image is absent, the
      // message ends in id/profile_picture, not the field name profilePictureImage.
      id = R.id.action_profile_picture;
      Button actionProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (actionProfilePicture == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.profile_picture_loading;
      ProgressBar profilePictureLoading = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the header's top view is a RelativeLayout.
      return new ProfileHeaderBinding((RelativeLayout) rootView, actionProfilePicture,
          profilePicture, profilePictureLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
