/*
 * Wraps the enquiry search layout, a FrameLayout root holding a RecyclerView for results and a
 * TextView for the empty case. inflate builds R.layout.fragment_enquiry_search and passes its root
 * to bind. bind requires both views and throws, naming the first missing id, if either is absent.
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

import com.brarator.wohnbauprenzlaufriedrich.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EnquirySearchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView searchResults;

    @NonNull
    public final TextView noContent;

    private EnquirySearchBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView searchResults, @NonNull TextView noContent) {
        this.rootView = rootView;
        this.searchResults = searchResults;
        this.noContent = noContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EnquirySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes LayoutInflater return this layout's own root,
        // which bind needs. Attaching happens on the next lines, and only then is parent used
        // without a null check.
        View root = inflater.inflate(R.layout.fragment_enquiry_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnquirySearchBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // The results list is checked first, so if both views are missing the exception names
        // enquiry_search_results.
        missingId: {
            id = R.id.enquiry_search_results;
            RecyclerView searchResults = ViewBindings.findChildViewById(rootView, id);
            if (searchResults == null) {
                break missingId;
            }

            id = R.id.no_content;
            TextView noContent = ViewBindings.findChildViewById(rootView, id);
            if (noContent == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so binding a view of any other type throws
            // ClassCastException here.
            return new EnquirySearchBinding((FrameLayout) rootView, searchResults, noContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
