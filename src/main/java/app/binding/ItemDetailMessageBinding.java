/*
 * Binds a message layout, a LinearLayout root with a message TextView and a separator view.
 * inflate builds the layout and delegates to bind, which checks both ids and only then constructs
 * the binding.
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

public final class ItemDetailMessageBinding implements ViewBinding {

    public final TextView detailMessage;

    /**
     * Plain View typed; the id detail_separator is also used by the property and confirmation
     * layouts, which is fine because each lookup searches only its own root.
     */
    public final View detailSeparator;

    private final LinearLayout root;

    private ItemDetailMessageBinding(LinearLayout root, TextView detailMessage, View detailSeparator) {
        this.root = root;
        this.detailMessage = detailMessage;
        this.detailSeparator = detailSeparator;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * detail_message is checked first; if both views were missing, the exception would name
     * detail_message and detail_separator would not be searched.
     */
    public static ItemDetailMessageBinding bind(final View view) {
        int id;
        final TextView detailMessage;
        // Returns null when the id is absent under view, which leads to the exception below naming
        // the id's resource name.
        detailMessage = ViewBindings.findChildViewById(view, R.id.detail_message);
        if (detailMessage == null) {
            id = R.id.detail_message;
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
        // view must be a LinearLayout; otherwise this cast throws ClassCastException.
        return new ItemDetailMessageBinding((LinearLayout) view, detailMessage, detailSeparator);
    }

    public static ItemDetailMessageBinding inflate(final LayoutInflater layoutInflater, final ViewGroup parent, final boolean isAttachedToRoo) {
        // Inflated without attaching so the layout root is returned; parent still provides layout
        // params.
        View root = layoutInflater.inflate(R.layout.item_detail_message, parent, false);
        // A null parent with isAttachedToRoo true throws NullPointerException at addView.
        if (isAttachedToRoo) {
            parent.addView(root);
        }
        return bind(root);
    }
}
