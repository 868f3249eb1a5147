/*
 * Binds the fragment_payout_requests layout, a ConstraintLayout root holding one required
 * RecyclerView with id payouts. inflate builds the tree and defers to bind. bind returns the
 * binding, or throws a NullPointerException naming payouts when that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class FragmentPayoutRequestsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView payouts;

    private FragmentPayoutRequestsBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final RecyclerView payouts) {
        this.rootView = rootView;
        this.payouts = payouts;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPayoutRequestsBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_payout_requests, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPayoutRequestsBinding bind(@NonNull final View rootView) {
        // There is only one lookup, so id is assigned once and can be final, and the failure path
        // below always reports payouts.
        final int id;
        id = R.id.payouts;
        final RecyclerView payouts = ViewBindings.findChildViewById(rootView, id);
        if (payouts != null) {
            // The cast throws ClassCastException if the view passed to bind is not a
            // ConstraintLayout.
            return new FragmentPayoutRequestsBinding((ConstraintLayout) rootView, payouts);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
