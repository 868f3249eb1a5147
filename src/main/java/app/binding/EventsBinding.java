/*
 * Wraps the events layout, a FrameLayout root with a RecyclerView for the event list and a
 * TextView for the no-content state. inflate builds R.layout.fragment_events and hands the root to
 * bind. bind returns an instance only if both views are present, and otherwise throws, naming the
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarator.wohnbauprenzlaufriedrich.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EventsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView eventList;

    @NonNull
    public final TextView noContent;

    private EventsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView eventList,
            @NonNull TextView noContent) {
        this.rootView = rootView;
        this.eventList = eventList;
        this.noContent = noContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's own root rather than the parent; parent
        // is then attached by hand, and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_events, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup runs under this rootView only, so the shared id R.id.no_content, also used by
     * other layouts here, resolves to this layout's view.
     */
    @NonNull
    public static EventsBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.event_list;
            RecyclerView eventList = ViewBindings.findChildViewById(rootView, id);
            if (eventList == null) {
                break missingId;
            }

            // Checked only after event_list is found, so when both are missing the message names
            // event_list.
            id = R.id.no_content;
            TextView noContent = ViewBindings.findChildViewById(rootView, id);
            if (noContent == null) {
                break missingId;
            }

            return new EventsBinding((FrameLayout) rootView, eventList, noContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
