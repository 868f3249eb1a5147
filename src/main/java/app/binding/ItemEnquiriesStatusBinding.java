/*
 * Binds a layout whose root is itself the single TextView, so bind looks up nothing and just casts
 * the given view. The same object is stored as both the root and text. inflate builds the view and
 * passes it to bind like the other bindings.
 */
package app.binding;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * A view binding class for the layout R.layout.item_enquiries_status.
 */
public final class ItemEnquiriesStatusBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.TextView rootView;

    @androidx.annotation.NonNull
    public final android.widget.TextView text;

    private ItemEnquiriesStatusBinding(@androidx.annotation.NonNull android.widget.TextView rootView,
            @androidx.annotation.NonNull android.widget.TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.TextView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemEnquiriesStatusBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; when attachToParent is true, the next step attaches the view
        // and needs a non-null parent.
        android.view.View root = inflater.inflate(R.layout.item_enquiries_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemEnquiriesStatusBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // The NonNull annotation is not enforced at run time. Without this check, casting null
        // would succeed and yield a binding whose fields are both null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the text view.
        android.widget.TextView textView = (android.widget.TextView) rootView;

        // Both fields refer to one view, so changes made through text are seen through getRoot and
        // the reverse. A root that is not a TextView already failed the cast before this point.
        return new ItemEnquiriesStatusBinding(textView, textView);
    }
}
