/*
 * Gives typed access to the fragment_living layout, a FrameLayout root holding a RecyclerView.
 * inflate builds the tree and passes it to bind, which requires the RecyclerView to be present and
 * otherwise throws a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class LivingListBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final RecyclerView livingList;

    private LivingListBinding(FrameLayout rootView, RecyclerView livingList) {
        this.rootView = rootView;
        this.livingList = livingList;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static LivingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot set to false lets the inflater create layout params for
        // that parent. The optional attach happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_living, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LivingListBinding bind(View rootView) {
        int id;
        // Leaving this labeled block early skips the constructor and reaches the error path with
        // id still set to the lookup that failed.
        missingId: {
            id = R.id.living_list;
            RecyclerView livingList = ViewBindings.findChildViewById(rootView, id);
            if (livingList == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the bound root is not a FrameLayout.
            return new LivingListBinding((FrameLayout) rootView, livingList);
        }
        // The numeric id becomes a readable package:type/name string, so a missing list reports a
        // name ending in id/living_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
