/*
 * Binds the item_contract_header layout, a LinearLayout root with two required TextViews,
 * contract_address1 and contract_address2. inflate builds the tree and calls bind. bind checks
 * contract_address1 first, so when both are missing the exception names contract_address1. It
 * returns the binding only when both views are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class ItemContractHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contractAddress1;

    @NonNull
    public final TextView contractAddress2;

    private ItemContractHeaderBinding(@NonNull final LinearLayout rootView, @NonNull final TextView contractAddress1,
            @NonNull final TextView contractAddress2) {
        this.rootView = rootView;
        this.contractAddress1 = contractAddress1;
        this.contractAddress2 = contractAddress2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContractHeaderBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater gets attachToRoot false. If attachToParent is true, the root is added
        // below, which requires parent to be non-null.
        final View root = inflater.inflate(R.layout.item_contract_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContractHeaderBinding bind(@NonNull final View rootView) {
        // id tracks the lookup in progress, so the failure path after the ifs can name the view
        // that was not found.
        int id;
        id = R.id.contract_address1;
        final TextView contractAddress1 = ViewBindings.findChildViewById(rootView, id);
        if (contractAddress1 != null) {
            id = R.id.contract_address2;
            final TextView contractAddress2 = ViewBindings.findChildViewById(rootView, id);
            if (contractAddress2 != null) {
                // Throws ClassCastException if rootView is not a LinearLayout.
                return new ItemContractHeaderBinding((LinearLayout) rootView, contractAddress1, contractAddress2);
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
