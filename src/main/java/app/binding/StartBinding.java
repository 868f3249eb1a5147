/*
 * Wraps the start screen layout, a FrameLayout root holding one RecyclerView. inflate builds
 * R.layout.fragment_start and passes the root to bind, which returns an instance only if the list
 * view is found and throws otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarator.wohnbauprenzlaufriedrich.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StartBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView startList;

    private StartBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView startList) {
        this.rootView = rootView;
        this.startList = startList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the layout's own root; parent, which must be non-null if
        // attachToParent is true, is attached to afterwards.
        View root = inflater.inflate(R.layout.fragment_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single required view, the labeled block has one exit path, and its error can only
     * name start_list.
     */
    @NonNull
    public static StartBinding bind(@NonNull View rootView) {
        // A missing view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.start_list;
            RecyclerView startList = ViewBindings.findChildViewById(rootView, id);
            if (startList == null) {
                break missingId;
            }

            // Requires the bound root to be a FrameLayout; another type throws ClassCastException
            // here.
            return new StartBinding((FrameLayout) rootView, startList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
