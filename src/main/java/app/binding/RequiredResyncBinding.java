/*
 * Gives typed access to a resync screen: an error text, a progress bar and a retry button inside a
 * LinearLayout. inflate builds it and bind looks up the three ids in order, throwing with the name
 * of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class RequiredResyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView resyncError;

  @NonNull
  public final ProgressBar resyncProgress;

  @NonNull
  public final Button resyncRetry;

  private RequiredResyncBinding(@NonNull LinearLayout rootView, @NonNull TextView resyncError,
      @NonNull ProgressBar resyncProgress, @NonNull Button resyncRetry) {
    this.rootView = rootView;
    this.resyncError = resyncError;
    this.resyncProgress = resyncProgress;
    this.resyncRetry = resyncRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequiredResyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root is returned detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequiredResyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView attaches the root below when the flag is
    // set. A null parent is allowed only when the flag is false.
    View root = inflater.inflate(R.layout.activity_required_resync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequiredResyncBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup. If only resync_retry is missing, the loop reaches it
      // last and the message ends in id/resync_retry.
      id = R.id.resync_error;
      TextView resyncError = ViewBindings.findChildViewById(rootView, id);
      if (resyncError == null) {
        break missingId;
      }

      id = R.id.resync_progress;
      ProgressBar resyncProgress = ViewBindings.findChildViewById(rootView, id);
      if (resyncProgress == null) {
        break missingId;
      }

      id = R.id.resync_retry;
      Button resyncRetry = ViewBindings.findChildViewById(rootView, id);
      if (resyncRetry == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top view is a LinearLayout.
      return new RequiredResyncBinding((LinearLayout) rootView, resyncError, resyncProgress,
          resyncRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
