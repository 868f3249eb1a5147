/*
 * Wraps a category item layout with a ConstraintLayout root, exposing a button, a category label
 * and a Space view. inflate builds R.layout.item_living_category and passes the root to bind. bind
 * finds the three views in order and returns an instance only if all exist; otherwise it throws,
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarator.wohnbauprenzlaufriedrich.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LivingCategoryItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up by R.id.document_all.
     */
    @NonNull
    public final Button documentAll;

    @NonNull
    public final TextView documentCategory;

    /**
     * A Space is bound like any other view, so the layout must keep an element with
     * R.id.document_category_spacing or bind fails.
     */
    @NonNull
    public final Space categorySpacing;

    private LivingCategoryItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button documentAll, @NonNull TextView documentCategory,
            @NonNull Space categorySpacing) {
        this.rootView = rootView;
        this.documentAll = documentAll;
        this.documentCategory = documentCategory;
        this.categorySpacing = categorySpacing;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivingCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the returned view as the item root, which is what bind
        // receives; parent is used, and must be non-null, only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_living_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivingCategoryItemBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // The three ids are tried in order; if document_category is missing, the error names it
        // and the spacing lookup never runs.
        missingId: {
            id = R.id.document_all;
            Button documentAll = ViewBindings.findChildViewById(rootView, id);
            if (documentAll == null) {
                break missingId;
            }

            id = R.id.document_category;
            TextView documentCategory = ViewBindings.findChildViewById(rootView, id);
            if (documentCategory == null) {
                break missingId;
            }

            // The id name differs from the field name categorySpacing.
            id = R.id.document_category_spacing;
            Space categorySpacing = ViewBindings.findChildViewById(rootView, id);
            if (categorySpacing == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; this cast is the only type check on it.
            return new LivingCategoryItemBinding((ConstraintLayout) rootView, documentAll,
                    documentCategory, categorySpacing);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
