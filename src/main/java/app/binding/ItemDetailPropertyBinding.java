/*
 * Binds a property layout, a LinearLayout root holding a label TextView, a separator view and a
 * value TextView. inflate builds the layout and passes its root to bind, which looks up the three
 * views in order, label, separator, value, and throws on the first missing one. The binding keeps
 * label and value as separate fields so callers can set each on its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarator.wohnbauprenzlaufriedrich.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDetailPropertyBinding implements ViewBinding {

    public final TextView detailLabel;

    /**
     * Typed as plain View; the id detail_separator also appears in the message and confirmation
     * layouts, and each lookup stays inside its own root.
     */
    public final View detailSeparator;

    public final TextView detailValue;

    private final LinearLayout root;

    private ItemDetailPropertyBinding(LinearLayout root, TextView detailLabel, View detailSeparator,
            TextView detailValue) {
        this.root = root;
        this.detailLabel = detailLabel;
        this.detailSeparator = detailSeparator;
        this.detailValue = detailValue;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Three checks in field order. For example, if detail_separator and detail_value were both
     * absent, the exception would name detail_separator, the second check, and detail_value would
     * not be searched.
     */
    public static ItemDetailPropertyBinding bind(final View view) {
        // Only holds the failing id so its resource name can go into the message.
        int id;
        final TextView detailLabel;
        detailLabel = ViewBindings.findChildViewById(view, R.id.detail_label);
        if (detailLabel == null) {
            id = R.id.detail_label;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final View detailSeparator;
        detailSeparator = ViewBindings.findChildViewById(view, R.id.detail_separator);
        if (detailSeparator == null) {
            id = R.id.detail_separator;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextView detailValue;
        detailValue = ViewBindings.findChildViewById(view, R.id.detail_value);
        if (detailValue == null) {
            id = R.id.detail_value;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // view must be a LinearLayout; a different root type makes the cast throw
        // ClassCastException after all three lookups passed.
        return new ItemDetailPropertyBinding((LinearLayout) view, detailLabel, detailSeparator,
            detailValue);
    }

    public static ItemDetailPropertyBinding inflate(final LayoutInflater layoutInflater,
            final ViewGroup parent, final boolean isAttachedToRoo) {
        // parent is used for layout params only; the returned view is the layout root that bind
        // requires.
        View root = layoutInflater.inflate(R.layout.item_detail_property, parent, false);
        // Adding happens only when asked; a null parent with isAttachedToRoo true throws
        // NullPointerException.
        if (isAttachedToRoo) {
            parent.addView(root);
        }
        return bind(root);
    }
}
