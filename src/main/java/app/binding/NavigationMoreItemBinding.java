/*
 * Maps the item_navigation_more layout, a ConstraintLayout with an icon and a title, to typed
 * fields. inflate creates the item and optionally attaches it. bind finds both children by id and
 * throws a NullPointerException with the missing id's name when either is absent. The constructor
 * is private, so these factories are the only way to get an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class NavigationMoreItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView icon;

    public final TextView title;

    private NavigationMoreItemBinding(ConstraintLayout rootView, ImageView icon, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static NavigationMoreItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the item layout params suited to that
        // parent. When attachToParent is false, adding the item is left to the caller.
        View root = inflater.inflate(R.layout.item_navigation_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NavigationMoreItemBinding bind(View rootView) {
        int id;
        missingId: {
            // The icon is checked first, so if both views are missing the error names icon, not
            // title.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout causes ClassCastException here, after both
            // lookups have succeeded.
            return new NavigationMoreItemBinding((ConstraintLayout) rootView, icon, title);
        }
        // This is reached only through a break, when id holds R.id.icon or R.id.title, whichever
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
