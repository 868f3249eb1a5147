/*
 * Wraps the views of the document search layout in typed fields, so callers reach the result list
 * and the empty-state text without id lookups of their own. inflate builds the view tree from the
 * layout and hands it to bind. bind can also be called alone on a tree inflated elsewhere; it
 * resolves both views by id and throws if either is absent. The finished object only holds
 * references that never change, and getRoot returns the root it was built on.
 */
package app.binding;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * A view binding class for the layout R.layout.fragment_document_search.
 */
public final class FragmentDocumentSearchBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Root of the bound tree. bind casts the given view to FrameLayout, so the layout's top
     * element must be a FrameLayout or a subclass, or bind throws ClassCastException.
     */
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView documentSearchResults;

    @androidx.annotation.NonNull
    public final android.widget.TextView noContent;

    private FragmentDocumentSearchBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView documentSearchResults,
            @androidx.annotation.NonNull android.widget.TextView noContent) {
        this.rootView = rootView;
        this.documentSearchResults = documentSearchResults;
        this.noContent = noContent;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentDocumentSearchBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false so the inflater can use the parent's layout parameters
        // without attaching the view. Attaching happens only in the next step, and then parent
        // must not be null, or addView throws NullPointerException.
        android.view.View root = inflater.inflate(R.layout.fragment_document_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentDocumentSearchBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Each lookup records its id so the error below can name the first missing view.
        int id;
        missingId: {
            id = R.id.document_search_results;
            // findChildViewById is generic, so its result is cast to RecyclerView on this
            // assignment. A view with this id but of another class fails here with
            // ClassCastException rather than with the missing-view error.
            androidx.recyclerview.widget.RecyclerView documentSearchResults = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (documentSearchResults == null) {
                break missingId;
            }

            id = R.id.no_content;
            android.widget.TextView noContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noContent == null) {
                break missingId;
            }

            return new FragmentDocumentSearchBinding((android.widget.FrameLayout) rootView, documentSearchResults,
                    noContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
