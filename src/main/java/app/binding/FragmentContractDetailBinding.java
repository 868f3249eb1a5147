/*
 * Wraps the contract detail layout, a FrameLayout root holding one RecyclerView, in a typed object
 * whose fields point straight at those views. inflate builds the layout from its resource and
 * passes the new root to bind, so both entry points end in the same id check and constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brarator.wohnbauprenzlaufriedrich.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentContractDetailBinding implements ViewBinding {

    public final RecyclerView contractList;

    private final FrameLayout root;

    private FragmentContractDetailBinding(FrameLayout root, RecyclerView contractList) {
        this.root = root;
        this.contractList = contractList;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentContractDetailBinding bind(final View view) {
        int id;
        final RecyclerView contractList;
        // The search runs under view; if contract_list is absent, the message names its full
        // resource name, of the form package:id/contract_list.
        contractList = ViewBindings.findChildViewById(view, R.id.contract_list);
        if (contractList == null) {
            id = R.id.contract_list;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root must itself be a FrameLayout, otherwise this cast throws ClassCastException
        // after the list was found.
        return new FragmentContractDetailBinding((FrameLayout) view, contractList);
    }

    public static FragmentContractDetailBinding inflate(final LayoutInflater layoutInflater, final ViewGroup parent, final boolean isAttachedToRoo) {
        View root = layoutInflater.inflate(R.layout.fragment_contract_detail, parent, false);
        if (isAttachedToRoo) {
            parent.addView(root);
        }
        return bind(root);
    }
}
