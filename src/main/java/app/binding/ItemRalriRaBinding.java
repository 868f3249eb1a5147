/*
 * Binds the item_enquiry_category layout, a FrameLayout root with one TextView under the platform
 * id android.R.id.text1. inflate builds the tree and calls bind. bind finds the text view, throws
 * naming the id if it is absent, and otherwise wraps both views.
 */
package app.binding;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * A view binding class for the layout R.layout.item_enquiry_category.
 */
public final class ItemRalriRaBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.TextView text;

    private ItemRalriRaBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
            @androidx.annotation.NonNull android.widget.TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemRalriRaBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated from item_enquiry_category, not from a layout named after the class; attached
        // only through the explicit step below.
        android.view.View root = inflater.inflate(R.layout.item_enquiry_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemRalriRaBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Each lookup records its id so the error below can name the first missing view.
        int id;
        missingId: {
            // The id comes from the platform's android.R, not from the app's R. The error path
            // then names it under the android package, as android:id/text1.
            id = android.R.id.text1;
            android.widget.TextView text = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root must be a FrameLayout or a subclass. The cast runs after the text view was
            // found, so a missing text1 is reported first.
            return new ItemRalriRaBinding((android.widget.FrameLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
