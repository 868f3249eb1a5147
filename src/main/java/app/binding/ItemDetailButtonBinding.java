/*
 * Binds the item_detail_button layout, a LinearLayout root holding a Button with id button and a
 * plain View with id detail_separator. inflate builds the tree and passes the root to bind. bind
 * returns the binding once both ids are found, and otherwise throws a NullPointerException naming
 * the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class ItemDetailButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button button;

    /**
     * Typed as View, so only base View members are reachable through this field without a cast.
     */
    @NonNull
    public final View detailSeparator;

    private ItemDetailButtonBinding(@NonNull final LinearLayout rootView, @NonNull final Button button,
            @NonNull final View detailSeparator) {
        this.rootView = rootView;
        this.button = button;
        this.detailSeparator = detailSeparator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailButtonBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_detail_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailButtonBinding bind(@NonNull final View rootView) {
        // Order decides the error: button is checked before detail_separator, so with both missing
        // the message names button.
        int id;
        id = R.id.button;
        final Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.detail_separator;
            final View detailSeparator = ViewBindings.findChildViewById(rootView, id);
            if (detailSeparator != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return new ItemDetailButtonBinding((LinearLayout) rootView, button, detailSeparator);
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
