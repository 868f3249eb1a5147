/*
 * Wraps the event detail layout, whose root is a ScrollView, and exposes its title, description,
 * period, period-labels and picture views as typed fields. inflate builds
 * R.layout.fragment_event_detail, adds it to parent when asked, and delegates to bind. bind
 * resolves the five ids in a fixed order and returns an instance only when all are found.
 * Otherwise it throws NullPointerException carrying the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarator.wohnbauprenzlaufriedrich.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and non-null, so a caller holding an instance can use any view without
 * further checks.
 */
public final class EventDetailBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView eventDescription;

    @NonNull
    public final TextView eventPeriod;

    @NonNull
    public final TextView eventPeriodLabels;

    @NonNull
    public final ImageView eventPicture;

    @NonNull
    public final TextView eventTitle;

    private EventDetailBinding(@NonNull ScrollView rootView, @NonNull TextView eventDescription,
            @NonNull TextView eventPeriod, @NonNull TextView eventPeriodLabels,
            @NonNull ImageView eventPicture, @NonNull TextView eventTitle) {
        this.rootView = rootView;
        this.eventDescription = eventDescription;
        this.eventPeriod = eventPeriod;
        this.eventPeriodLabels = eventPeriodLabels;
        this.eventPicture = eventPicture;
        this.eventTitle = eventTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * If attachToParent is true, parent must not be null, because addView is called on it
     * directly.
     */
    @NonNull
    public static EventDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ScrollView. The five lookups run in declaration order, and the first that
     * returns null ends the search.
     */
    @NonNull
    public static EventDetailBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // Assigning id before each lookup keeps the failing id available after the break. For
        // example, if event_period_labels is missing, the error names it and event_picture and
        // event_title are never looked up.
        missingId: {
            id = R.id.event_description;
            TextView eventDescription = ViewBindings.findChildViewById(rootView, id);
            if (eventDescription == null) {
                break missingId;
            }

            id = R.id.event_period;
            TextView eventPeriod = ViewBindings.findChildViewById(rootView, id);
            if (eventPeriod == null) {
                break missingId;
            }

            id = R.id.event_period_labels;
            TextView eventPeriodLabels = ViewBindings.findChildViewById(rootView, id);
            if (eventPeriodLabels == null) {
                break missingId;
            }

            id = R.id.event_picture;
            ImageView eventPicture = ViewBindings.findChildViewById(rootView, id);
            if (eventPicture == null) {
                break missingId;
            }

            id = R.id.event_title;
            TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
            if (eventTitle == null) {
                break missingId;
            }

            // Only reached when all five views are non-null; the cast needs the root passed to
            // bind to be a ScrollView.
            return new EventDetailBinding((ScrollView) rootView, eventDescription, eventPeriod,
                    eventPeriodLabels, eventPicture, eventTitle);
        }
        // Turns the numeric id into its readable package:type/entry resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
