/*
 * Gives typed access to the two views of the enquiries layout, a RecyclerView and an empty-state
 * TextView, both of which must be present. inflate builds the tree and passes it to bind. bind can
 * also be used on a tree that already exists; it resolves the ids in order and stops at the first
 * one missing. The object is built only through bind, and its fields never change afterwards.
 */
package app.binding;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * A view binding class for the layout R.layout.fragment_enquiries.
 */
public final class FragmentEnquiriesBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView enquiriesList;

    @androidx.annotation.NonNull
    public final android.widget.TextView noContent;

    private FragmentEnquiriesBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView enquiriesList,
            @androidx.annotation.NonNull android.widget.TextView noContent) {
        this.rootView = rootView;
        this.enquiriesList = enquiriesList;
        this.noContent = noContent;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentEnquiriesBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The view is never attached by the inflater itself. When attachToParent is true the next
        // step attaches it, and that needs a non-null parent.
        android.view.View root = inflater.inflate(R.layout.fragment_enquiries, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentEnquiriesBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Each lookup records its id so the error below can name the first missing view.
        int id;
        missingId: {
            id = R.id.enquiries_list;
            // The generic lookup result is cast to RecyclerView here. A view with the id
            // enquiries_list of any other class throws ClassCastException instead of reaching the
            // missing-id path.
            androidx.recyclerview.widget.RecyclerView enquiriesList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (enquiriesList == null) {
                break missingId;
            }

            id = R.id.no_content;
            android.widget.TextView noContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noContent == null) {
                break missingId;
            }

            // The cast to FrameLayout runs only after both views were found, so a missing view is
            // reported before a wrong root type would be.
            return new FragmentEnquiriesBinding((android.widget.FrameLayout) rootView, enquiriesList, noContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
