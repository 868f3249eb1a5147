/*
 * Binds the membership card screen from R.layout.fragment_membershipcard. inflate creates the
 * views and passes the root to bind. bind looks up the client logo, the client name and the
 * membership RecyclerView in that order. On success it stores them with the LinearLayout root;
 * otherwise it reports the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * A view binding class for the layout file R.layout.fragment_membershipcard.
 */
public final class FragmentMembershipCardBinding implements ViewBinding {
  private final LinearLayout root;

  public final ImageView clientLogo;

  public final TextView clientName;

  public final RecyclerView membershipList;

  private FragmentMembershipCardBinding(LinearLayout root, ImageView clientLogo,
      TextView clientName, RecyclerView membershipList) {
    this.root = root;
    this.clientLogo = clientLogo;
    this.clientName = clientName;
    this.membershipList = membershipList;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static FragmentMembershipCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach (false); attaching happens afterwards only when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_membershipcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMembershipCardBinding bind(View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first null. For example, a layout missing
    // both client_name and membership_list reports only client_name, because the break happens
    // before membership_list is searched.
    missingId: {
      id = R.id.client_logo;
      ImageView clientLogo = ViewBindings.findChildViewById(rootView, id);
      if (clientLogo == null) {
        break missingId;
      }

      id = R.id.client_name;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.membership_list;
      RecyclerView membershipList = ViewBindings.findChildViewById(rootView, id);
      if (membershipList == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new FragmentMembershipCardBinding((LinearLayout) rootView, clientLogo, clientName, membershipList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
