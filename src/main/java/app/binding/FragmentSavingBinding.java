/*
 * Binds the saving layout, which needs one RecyclerView below a FrameLayout root. inflate builds
 * the tree and calls bind. bind finds the list by id, throws naming saving_list if it is absent,
 * and otherwise returns a binding whose getRoot yields the same root.
 */
package app.binding;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * A view binding class for the layout R.layout.fragment_saving.
 */
public final class FragmentSavingBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView savingList;

    private FragmentSavingBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView savingList) {
        this.rootView = rootView;
        this.savingList = savingList;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentSavingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the explicit addView below does that only when asked, and
        // then needs a non-null parent.
        android.view.View root = inflater.inflate(R.layout.fragment_saving, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentSavingBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Each lookup records its id so the error below can name the first missing view.
        int id;
        missingId: {
            id = R.id.saving_list;
            // The only lookup. A missing saving_list goes to the error path, while a saving_list
            // that is not a RecyclerView throws ClassCastException on this line.
            androidx.recyclerview.widget.RecyclerView savingList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (savingList == null) {
                break missingId;
            }

            // The root must be a FrameLayout or a subclass for this cast to succeed.
            return new FragmentSavingBinding((android.widget.FrameLayout) rootView, savingList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
