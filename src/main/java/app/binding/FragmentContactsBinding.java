/*
 * Binds the fragment_contacts layout, whose root is a FrameLayout, to typed references for its
 * RecyclerView contact_list and its TextView no_content. inflate builds the tree and passes the
 * root to bind. bind looks up contact_list first, then no_content, and throws a
 * NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class FragmentContactsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView contactList;

    @NonNull
    public final TextView noContent;

    private FragmentContactsBinding(@NonNull final FrameLayout rootView, @NonNull final RecyclerView contactList,
            @NonNull final TextView noContent) {
        this.rootView = rootView;
        this.contactList = contactList;
        this.noContent = noContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent is used here only for the root's layout params. The attach step follows, and it
        // needs parent to be non-null when attachToParent is true.
        final View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactsBinding bind(@NonNull final View rootView) {
        int id;
        id = R.id.contact_list;
        final RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
        if (contactList != null) {
            id = R.id.no_content;
            final TextView noContent = ViewBindings.findChildViewById(rootView, id);
            if (noContent != null) {
                return new FragmentContactsBinding((FrameLayout) rootView, contactList, noContent);
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows
        // the id as written in the layout rather than a number.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
