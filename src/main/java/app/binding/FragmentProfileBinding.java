/*
 * Binds the profile layout, whose ConstraintLayout root contains a membership card button and a
 * RecyclerView. inflate creates the view tree and forwards its root to bind; bind resolves both
 * views by id and throws before construction if either is missing. The resulting fields give
 * callers typed access to the button and the list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarator.wohnbauprenzlaufriedrich.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProfileBinding implements ViewBinding {

    public final Button actionMembershipCard;

    public final RecyclerView profileList;

    private final ConstraintLayout root;

    private FragmentProfileBinding(ConstraintLayout root, Button actionMembershipCard, RecyclerView profileList) {
        this.root = root;
        this.actionMembershipCard = actionMembershipCard;
        this.profileList = profileList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The button is checked before the list, so if both action_membershipcard and profile_list
     * were missing, only action_membershipcard would appear in the exception message.
     */
    public static FragmentProfileBinding bind(final View view) {
        int id;
        final Button actionMembershipCard;
        // The field is actionMembershipCard while the id is action_membershipcard, without the
        // second underscore; renaming one requires matching the other by hand.
        actionMembershipCard = ViewBindings.findChildViewById(view, R.id.action_membershipcard);
        if (actionMembershipCard == null) {
            id = R.id.action_membershipcard;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final RecyclerView profileList;
        profileList = ViewBindings.findChildViewById(view, R.id.profile_list);
        if (profileList == null) {
            id = R.id.profile_list;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // view must be the ConstraintLayout root; a different root type throws ClassCastException
        // here.
        return new FragmentProfileBinding((ConstraintLayout) view, actionMembershipCard, profileList);
    }

    public static FragmentProfileBinding inflate(final LayoutInflater layoutInflater,
            final ViewGroup parent, final boolean isAttachedToRoo) {
        // Inflated unattached so the layout root comes back, not parent; isAttachedToRoo then
        // decides whether addView attaches it.
        View root = layoutInflater.inflate(R.layout.fragment_profile, parent, false);
        if (isAttachedToRoo) {
            parent.addView(root);
        }
        return bind(root);
    }
}
