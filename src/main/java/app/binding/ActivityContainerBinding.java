/*
 * Holds typed references to the views of the activity_container layout: a LinearLayout root, a
 * FrameLayout container, a TextView for poll progress and a nested binding for the toolbar. The
 * inflate overloads create the view tree and pass it to bind. bind looks up each required child by
 * id in a fixed order and stops at the first one that is absent, throwing a NullPointerException
 * that names that id's resource. The toolbar child is wrapped through ToolbarBinding.bind, so the
 * views inside it are checked as well.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class ActivityContainerBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout container;

    public final TextView pollProgress;

    /**
     * Nested binding built by ToolbarBinding.bind from the view found under R.id.toolbar, rather
     * than a plain View reference.
     */
    public final ToolbarBinding toolbar;

    private ActivityContainerBinding(LinearLayout rootView, FrameLayout container,
            TextView pollProgress, ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.pollProgress = pollProgress;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityContainerBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static ActivityContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params, and
        // attaching happens separately below. parent must be non-null whenever attachToParent is
        // true, or addView throws.
        View root = inflater.inflate(R.layout.activity_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityContainerBinding bind(View rootView) {
        // id is set before each lookup, so after a break it still holds the id that failed. The
        // labeled block lets every failure share one error path.
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.poll_progress;
            TextView pollProgress = ViewBindings.findChildViewById(rootView, id);
            if (pollProgress == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // This is reached only once the toolbar view exists. A required view missing inside
            // the toolbar makes ToolbarBinding.bind fail in turn.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

            // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
            return new ActivityContainerBinding((LinearLayout) rootView, container, pollProgress,
                    toolbarBinding);
        }
        // getResourceName turns the numeric id into a package:type/name string. A missing
        // poll_progress view therefore gives a message ending in id/poll_progress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
