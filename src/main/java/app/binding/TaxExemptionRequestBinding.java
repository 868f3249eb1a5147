/*
 * Wraps the tax exemption request form layout, whose root is a LinearLayout, and exposes sixteen
 * required child views as typed fields. These include inputs, error labels, buttons, a nested
 * ConstraintLayout, and ConstraintLayout helper views (Barrier and Guideline). inflate builds
 * R.layout.fragment_tax_exemption_request, optionally adds it to parent, and delegates to bind.
 * bind looks up every id in a fixed order and returns a complete instance or throws, naming the
 * first id it could not find. All fields are final and set once by the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.brarator.wohnbauprenzlaufriedrich.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is guaranteed non-null because bind throws before construction if any lookup
 * fails.
 */
public final class TaxExemptionRequestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up by R.id.action_next, whose name differs from this field's name.
     */
    @NonNull
    public final Button nextButton;

    /**
     * A Barrier is a View in the tree, so it is found by id like the other views, and a missing
     * barrier also makes bind fail.
     */
    @NonNull
    public final Barrier amountBottom;

    @NonNull
    public final TextView amountError;

    @NonNull
    public final TextView amountLabel;

    /**
     * A Guideline is also looked up as a view; the layout must define R.id.amount_middle.
     */
    @NonNull
    public final Guideline amountMiddle;

    @NonNull
    public final EditText amountValue;

    /**
     * Looked up by R.id.end, whose name differs from this field's name.
     */
    @NonNull
    public final Button endButton;

    @NonNull
    public final TextView endError;

    @NonNull
    public final CheckBox marriedCouple;

    /**
     * A ConstraintLayout nested inside the LinearLayout root, distinct from getRoot.
     */
    @NonNull
    public final ConstraintLayout marriedCoupleLayout;

    @NonNull
    public final Barrier startBottom;

    @NonNull
    public final TextView startError;

    @NonNull
    public final TextView startLabel;

    @NonNull
    public final Guideline startMiddle;

    /**
     * Looked up by R.id.start_value.
     */
    @NonNull
    public final Button startValueButton;

    /**
     * Looked up by the short id R.id.title.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Private, and called only from bind after all sixteen views are confirmed non-null.
     */
    private TaxExemptionRequestBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
            @NonNull Barrier amountBottom, @NonNull TextView amountError,
            @NonNull TextView amountLabel, @NonNull Guideline amountMiddle,
            @NonNull EditText amountValue, @NonNull Button endButton, @NonNull TextView endError,
            @NonNull CheckBox marriedCouple, @NonNull ConstraintLayout marriedCoupleLayout,
            @NonNull Barrier startBottom, @NonNull TextView startError,
            @NonNull TextView startLabel, @NonNull Guideline startMiddle,
            @NonNull Button startValueButton, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.amountBottom = amountBottom;
        this.amountError = amountError;
        this.amountLabel = amountLabel;
        this.amountMiddle = amountMiddle;
        this.amountValue = amountValue;
        this.endButton = endButton;
        this.endError = endError;
        this.marriedCouple = marriedCouple;
        this.marriedCoupleLayout = marriedCoupleLayout;
        this.startBottom = startBottom;
        this.startError = startError;
        this.startLabel = startLabel;
        this.startMiddle = startMiddle;
        this.startValueButton = startValueButton;
        this.titleText = titleText;
    }

    /**
     * Returns the inflated LinearLayout root, not the parent passed to inflate.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaxExemptionRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached makes the call return the form's own root, which bind requires.
        // parent is dereferenced only when attachToParent is true and must be non-null then.
        View root = inflater.inflate(R.layout.fragment_tax_exemption_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, and every id below must exist somewhere under it; the first
     * one that does not ends the search.
     */
    @NonNull
    public static TaxExemptionRequestBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // id is reassigned before each lookup, so after a break it still holds the failing id. For
        // example, if action_next through amount_value are found but end is not, the exception
        // names end and the nine later lookups are skipped.
        missingId: {
            id = R.id.action_next;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.amount_bottom;
            Barrier amountBottom = ViewBindings.findChildViewById(rootView, id);
            if (amountBottom == null) {
                break missingId;
            }

            id = R.id.amount_error;
            TextView amountError = ViewBindings.findChildViewById(rootView, id);
            if (amountError == null) {
                break missingId;
            }

            id = R.id.amount_label;
            TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
            if (amountLabel == null) {
                break missingId;
            }

            id = R.id.amount_middle;
            Guideline amountMiddle = ViewBindings.findChildViewById(rootView, id);
            if (amountMiddle == null) {
                break missingId;
            }

            id = R.id.amount_value;
            EditText amountValue = ViewBindings.findChildViewById(rootView, id);
            if (amountValue == null) {
                break missingId;
            }

            id = R.id.end;
            Button endButton = ViewBindings.findChildViewById(rootView, id);
            if (endButton == null) {
                break missingId;
            }

            id = R.id.end_error;
            TextView endError = ViewBindings.findChildViewById(rootView, id);
            if (endError == null) {
                break missingId;
            }

            id = R.id.married_couple;
            CheckBox marriedCouple = ViewBindings.findChildViewById(rootView, id);
            if (marriedCouple == null) {
                break missingId;
            }

            id = R.id.married_couple_layout;
            ConstraintLayout marriedCoupleLayout = ViewBindings.findChildViewById(rootView, id);
            if (marriedCoupleLayout == null) {
                break missingId;
            }

            id = R.id.start_bottom;
            Barrier startBottom = ViewBindings.findChildViewById(rootView, id);
            if (startBottom == null) {
                break missingId;
            }

            id = R.id.start_error;
            TextView startError = ViewBindings.findChildViewById(rootView, id);
            if (startError == null) {
                break missingId;
            }

            id = R.id.start_label;
            TextView startLabel = ViewBindings.findChildViewById(rootView, id);
            if (startLabel == null) {
                break missingId;
            }

            id = R.id.start_middle;
            Guideline startMiddle = ViewBindings.findChildViewById(rootView, id);
            if (startMiddle == null) {
                break missingId;
            }

            id = R.id.start_value;
            Button startValueButton = ViewBindings.findChildViewById(rootView, id);
            if (startValueButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; the cast then requires a
            // LinearLayout root, or it throws ClassCastException.
            return new TaxExemptionRequestBinding((LinearLayout) rootView, nextButton, amountBottom,
                    amountError, amountLabel, amountMiddle, amountValue, endButton, endError,
                    marriedCouple, marriedCoupleLayout, startBottom, startError, startLabel,
                    startMiddle, startValueButton, titleText);
        }
        // getResourceName turns the failing numeric id into its package:type/entry name, so the
        // message names the view rather than printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
