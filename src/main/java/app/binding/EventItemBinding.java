/*
 * Gives typed access to the views of the item_event layout, whose root is a RelativeLayout holding
 * two Buttons, four TextViews, an ImageView and a Space. inflate creates the tree with layout
 * params from parent and hands it to bind. bind finds the eight children by id and returns a
 * binding with every field set, or throws a NullPointerException naming the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class EventItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionDetails;

  @NonNull
  public final Button actionParticipate;

  @NonNull
  public final TextView eventParticipants;

  @NonNull
  public final TextView eventPeriod;

  @NonNull
  public final TextView eventPeriodLabels;

  @NonNull
  public final ImageView eventPicture;

  /**
   * A Space takes room in the layout and draws nothing, but it is still a required lookup: without
   * it bind throws.
   */
  @NonNull
  public final Space eventPictureDivider;

  @NonNull
  public final TextView eventTitle;

  private EventItemBinding(@NonNull RelativeLayout rootView, @NonNull Button actionDetails,
      @NonNull Button actionParticipate, @NonNull TextView eventParticipants,
      @NonNull TextView eventPeriod, @NonNull TextView eventPeriodLabels,
      @NonNull ImageView eventPicture, @NonNull Space eventPictureDivider,
      @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.actionDetails = actionDetails;
    this.actionParticipate = actionParticipate;
    this.eventParticipants = eventParticipants;
    this.eventPeriod = eventPeriod;
    this.eventPeriodLabels = eventPeriodLabels;
    this.eventPicture = eventPicture;
    this.eventPictureDivider = eventPictureDivider;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind, not the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so the view is added to parent only when asked while
    // parent still supplies layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Any break leaves this block and falls to the throw; the return at its end is the only way
    // out on success.
    missingId: {
      id = R.id.action_details;
      Button actionDetails = ViewBindings.findChildViewById((View) rootView,R.id.action_details);
      if (actionDetails == null) {
        break missingId;
      }

      id = R.id.action_participate;
      Button actionParticipate = ViewBindings.findChildViewById((View) rootView,R.id.action_participate);
      if (actionParticipate == null) {
        break missingId;
      }

      id = R.id.event_participants;
      TextView eventParticipants = ViewBindings.findChildViewById((View) rootView,R.id.event_participants);
      if (eventParticipants == null) {
        break missingId;
      }

      id = R.id.event_period;
      TextView eventPeriod = ViewBindings.findChildViewById((View) rootView,R.id.event_period);
      if (eventPeriod == null) {
        break missingId;
      }

      id = R.id.event_period_labels;
      TextView eventPeriodLabels = ViewBindings.findChildViewById((View) rootView,R.id.event_period_labels);
      if (eventPeriodLabels == null) {
        break missingId;
      }

      id = R.id.event_picture;
      ImageView eventPicture = ViewBindings.findChildViewById((View) rootView,R.id.event_picture);
      if (eventPicture == null) {
        break missingId;
      }

      id = R.id.event_picture_divider;
      // The declared type must match: a view of another class under event_picture_divider raises
      // ClassCastException instead of the missing-view error.
      Space eventPictureDivider = ViewBindings.findChildViewById((View) rootView,R.id.event_picture_divider);
      if (eventPictureDivider == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById((View) rootView,R.id.event_title);
      if (eventTitle == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout here. A root of another class raises ClassCastException
      // only at this point, after all eight lookups have run.
      return new EventItemBinding((RelativeLayout) rootView, actionDetails, actionParticipate,
          eventParticipants, eventPeriod, eventPeriodLabels, eventPicture, eventPictureDivider,
          eventTitle);
    }
    // Example: with event_title absent, id is R.id.event_title at the break, and the message ends
    // in id/event_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
