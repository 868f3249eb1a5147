/*
 * Wraps the activity_container_no_toolbar layout, whose root is itself the FrameLayout exposed as
 * container, so bind needs no child lookup and only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class ActivityContainerNoToolbarBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout container;

    private ActivityContainerNoToolbarBinding(FrameLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses no parent, which leaves the root detached and without layout params derived from a
     * container.
     */
    public static ActivityContainerNoToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityContainerNoToolbarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by the addView below after inflating, so parent must be
        // non-null whenever it is true.
        View root = inflater.inflate(R.layout.activity_container_no_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityContainerNoToolbarBinding bind(View rootView) {
        // This null check is the only failure bind tests explicitly. A non-null root that is not a
        // FrameLayout fails instead with ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // container and the root are the same object, so changes made through either field act on
        // one view.
        FrameLayout container = (FrameLayout) rootView;

        return new ActivityContainerNoToolbarBinding((FrameLayout) rootView, container);
    }
}
