/*
 * Binds an enquiry layout whose FrameLayout root holds six text views, a contact LinearLayout and
 * an ImageView. inflate builds the layout and passes its root to bind. bind looks up all eight
 * views by id in declaration order and throws a NullPointerException naming the first id it cannot
 * find. A binding is thus only constructed when every view is present, and callers fill the fields
 * directly instead of searching by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarator.wohnbauprenzlaufriedrich.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEnquiriesEnquiryBinding implements ViewBinding {

    /**
     * Bound from the id enquiry_category; it is the only field here whose name does not follow its
     * id, so the id in bind is what to match against the layout.
     */
    public final TextView ralriRa;

    /**
     * A LinearLayout container rather than a text view, so it can only be shown, hidden or filled
     * as a group.
     */
    public final LinearLayout enquiryContactLayout;

    public final TextView enquiryContract;

    public final TextView enquiryDate;

    public final TextView enquiryKind;

    /**
     * An ImageView, not text like the other enquiry fields; it is looked up under enquiry_read.
     */
    public final ImageView enquiryRead;

    public final TextView enquirySubject;

    public final TextView enquiryType;

    private final FrameLayout root;

    /**
     * Private, so bind is the only caller and every argument passed here has survived a null
     * check.
     */
    private ItemEnquiriesEnquiryBinding(FrameLayout root, TextView ralriRa,
            LinearLayout enquiryContactLayout, TextView enquiryContract, TextView enquiryDate,
            TextView enquiryKind, ImageView enquiryRead, TextView enquirySubject,
            TextView enquiryType) {
        this.root = root;
        this.ralriRa = ralriRa;
        this.enquiryContactLayout = enquiryContactLayout;
        this.enquiryContract = enquiryContract;
        this.enquiryDate = enquiryDate;
        this.enquiryKind = enquiryKind;
        this.enquiryRead = enquiryRead;
        this.enquirySubject = enquirySubject;
        this.enquiryType = enquiryType;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Eight checks in field order: category, contact layout, contract, date, kind, read, subject,
     * type. For example, with both enquiry_date and enquiry_type missing, the exception names
     * enquiry_date, the fourth check, and later ids are not searched.
     */
    public static ItemEnquiriesEnquiryBinding bind(final View view) {
        // Holds only the failing id so the message can carry its resource name.
        int id;
        final TextView ralriRa;
        // The id enquiry_category feeds the field ralriRa; renaming the id in the layout requires
        // changing both this lookup and the id assignment below.
        ralriRa = ViewBindings.findChildViewById(view, R.id.enquiry_category);
        if (ralriRa == null) {
            id = R.id.enquiry_category;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final LinearLayout enquiryContactLayout;
        enquiryContactLayout = ViewBindings.findChildViewById(view, R.id.enquiry_contact_layout);
        if (enquiryContactLayout == null) {
            id = R.id.enquiry_contact_layout;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextView enquiryContract;
        enquiryContract = ViewBindings.findChildViewById(view, R.id.enquiry_contract);
        if (enquiryContract == null) {
            id = R.id.enquiry_contract;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextView enquiryDate;
        enquiryDate = ViewBindings.findChildViewById(view, R.id.enquiry_date);
        if (enquiryDate == null) {
            id = R.id.enquiry_date;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextView enquiryKind;
        enquiryKind = ViewBindings.findChildViewById(view, R.id.enquiry_kind);
        if (enquiryKind == null) {
            id = R.id.enquiry_kind;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final ImageView enquiryRead;
        enquiryRead = ViewBindings.findChildViewById(view, R.id.enquiry_read);
        if (enquiryRead == null) {
            id = R.id.enquiry_read;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextView enquirySubject;
        enquirySubject = ViewBindings.findChildViewById(view, R.id.enquiry_subject);
        if (enquirySubject == null) {
            id = R.id.enquiry_subject;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextView enquiryType;
        enquiryType = ViewBindings.findChildViewById(view, R.id.enquiry_type);
        if (enquiryType == null) {
            id = R.id.enquiry_type;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // view must be a FrameLayout; any other root type throws ClassCastException after all
        // lookups succeeded.
        return new ItemEnquiriesEnquiryBinding((FrameLayout) view, ralriRa,
            enquiryContactLayout, enquiryContract, enquiryDate, enquiryKind, enquiryRead,
            enquirySubject, enquiryType);
    }

    public static ItemEnquiriesEnquiryBinding inflate(final LayoutInflater layoutInflater,
            final ViewGroup parent, final boolean isAttachedToRoo) {
        // Inflated without attaching so the layout root, not parent, reaches bind; parent still
        // sets the layout params.
        View root = layoutInflater.inflate(R.layout.item_enquiries_enquiry, parent, false);
        // When isAttachedToRoo is true, a null parent throws NullPointerException at addView.
        if (isAttachedToRoo) {
            parent.addView(root);
        }
        return bind(root);
    }
}
