/*
 * Binds the document category layout, a FrameLayout root holding one RecyclerView, exposing the
 * list as documentList. inflate creates the layout and delegates to bind, which verifies the list
 * exists before constructing the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brarator.wohnbauprenzlaufriedrich.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDocumentCategoryBinding implements ViewBinding {

    public final RecyclerView documentList;

    private final FrameLayout root;

    private FragmentDocumentCategoryBinding(FrameLayout root, RecyclerView documentList) {
        this.root = root;
        this.documentList = documentList;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentDocumentCategoryBinding bind(final View view) {
        int id;
        final RecyclerView documentList;
        // The lookup is limited to this view's tree; a missing document_list aborts with a
        // NullPointerException whose message names the id as package:id/document_list.
        documentList = ViewBindings.findChildViewById(view, R.id.document_list);
        if (documentList == null) {
            id = R.id.document_list;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Passing a view whose root is not a FrameLayout makes this cast throw ClassCastException.
        return new FragmentDocumentCategoryBinding((FrameLayout) view, documentList);
    }

    public static FragmentDocumentCategoryBinding inflate(final LayoutInflater layoutInflater,
            final ViewGroup parent, final boolean isAttachedToRoo) {
        // Inflating without attaching returns the layout root itself, which bind expects; parent
        // is only used for layout params here.
        View root = layoutInflater.inflate(R.layout.fragment_document_category, parent, false);
        if (isAttachedToRoo) {
            parent.addView(root);
        }
        return bind(root);
    }
}
