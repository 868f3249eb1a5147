/*
 * Binds a headline layout, a LinearLayout root holding an edit ImageButton and a title TextView.
 * inflate creates the view and hands it to bind, which resolves both views by id and constructs
 * the binding only if both are present. The root is returned by getRoot for the caller to place or
 * attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarator.wohnbauprenzlaufriedrich.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDetailHeadlineBinding implements ViewBinding {

    public final ImageButton actionEdit;

    public final TextView detailTitle;

    private final LinearLayout root;

    private ItemDetailHeadlineBinding(LinearLayout root, ImageButton actionEdit, TextView detailTitle) {
        this.root = root;
        this.actionEdit = actionEdit;
        this.detailTitle = detailTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * action_edit is checked before detail_title, so with both missing the message names only
     * action_edit.
     */
    public static ItemDetailHeadlineBinding bind(final View view) {
        int id;
        final ImageButton actionEdit;
        // The search is confined to view's tree; a missing id throws NullPointerException with a
        // message like package:id/action_edit.
        actionEdit = ViewBindings.findChildViewById(view, R.id.action_edit);
        if (actionEdit == null) {
            id = R.id.action_edit;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextView detailTitle;
        detailTitle = ViewBindings.findChildViewById(view, R.id.detail_title);
        if (detailTitle == null) {
            id = R.id.detail_title;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // view must be a LinearLayout; any other root type makes this cast throw
        // ClassCastException.
        return new ItemDetailHeadlineBinding((LinearLayout) view, actionEdit, detailTitle);
    }

    public static ItemDetailHeadlineBinding inflate(final LayoutInflater layoutInflater, final ViewGroup parent, final boolean isAttachedToRoo) {
        // Passing false keeps parent only as the source of layout params and returns the layout
        // root, which bind needs.
        View root = layoutInflater.inflate(R.layout.item_detail_headline, parent, false);
        // With isAttachedToRoo true, the new root is added to parent; a null parent then throws
        // NullPointerException.
        if (isAttachedToRoo) {
            parent.addView(root);
        }
        return bind(root);
    }
}
