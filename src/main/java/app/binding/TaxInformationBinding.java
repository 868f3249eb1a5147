/*
 * Gives typed access to every view of the fragment_tax_information layout. It is a ScrollView
 * holding two sections, one for an exemption order and one for a non-assessment, plus a request
 * button, a married-couple text and a start label. Each section has row views, a title, a
 * not-available text, a ConstraintLayout Group and a Barrier. bind resolves all thirty-one
 * children by id in one fixed sequence and throws a NullPointerException naming the first absent
 * one. inflate builds the tree and relies on bind for all checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class TaxInformationBinding implements ViewBinding {
    private final ScrollView rootView;

    /**
     * Typed as Button, so a view of another class under this id fails with ClassCastException when
     * the lookup result is assigned.
     */
    public final Button actionExemptionOrderRequest;

    /**
     * Exemption-order rows are made of a background view plus label and value text views. The
     * begin row of this section has a background and a value but no label field.
     */
    public final View exemptionOrderAmountBackground;

    public final TextView exemptionOrderAmountLabel;

    public final TextView exemptionOrderAmountValue;

    public final View exemptionOrderBeginBackground;

    public final TextView exemptionOrderBeginValue;

    /**
     * A ConstraintLayout Barrier is a helper view that takes its position from the views it
     * references. It draws nothing, but bind still requires it to exist in the layout.
     */
    public final Barrier exemptionOrderBottom;

    /**
     * A ConstraintLayout Group applies a visibility change to every view it references, so one
     * call shows or hides that whole set.
     */
    public final Group exemptionOrderContent;

    public final View exemptionOrderEndBackground;

    public final TextView exemptionOrderEndLabel;

    public final TextView exemptionOrderEndValue;

    public final TextView exemptionOrderNotAvailable;

    /**
     * Residual-amount row of the exemption-order section, with background, label and value like
     * the amount row.
     */
    public final View exemptionOrderResidualAmountBackground;

    public final TextView exemptionOrderResidualAmountLabel;

    public final TextView exemptionOrderResidualAmountValue;

    public final TextView exemptionOrderTitle;

    /**
     * Standalone text view outside both sections; bind still treats it as required.
     */
    public final TextView marriedCouple;

    /**
     * Non-assessment rows follow the same background, label and value pattern. Unlike the
     * exemption-order begin row, this begin row has a label.
     */
    public final View nonAssessmentBeginBackground;

    public final TextView nonAssessmentBeginLabel;

    public final TextView nonAssessmentBeginValue;

    /**
     * Barrier for the non-assessment section, the counterpart of exemptionOrderBottom.
     */
    public final Barrier nonAssessmentBottom;

    /**
     * Group for the non-assessment section; its visibility setting applies to all of its
     * referenced views together.
     */
    public final Group nonAssessmentContent;

    public final View nonAssessmentEndBackground;

    public final TextView nonAssessmentEndLabel;

    public final TextView nonAssessmentEndValue;

    public final TextView nonAssessmentNotAvailable;

    /**
     * The ordinal-number row exists only in the non-assessment section and has no exemption-order
     * counterpart.
     */
    public final View nonAssessmentOrdinalNumberBackground;

    public final TextView nonAssessmentOrdinalNumberLabel;

    public final TextView nonAssessmentOrdinalNumberValue;

    public final TextView nonAssessmentTitle;

    /**
     * Standalone label with no section prefix. Like every field, it is non-null once bind returns.
     */
    public final TextView startLabel;

    /**
     * Private and called only from bind, with arguments in field declaration order. Many
     * neighbouring parameters share a type, so swapping two would compile but wire the wrong view.
     * Keep the order in step when adding a view.
     */
    private TaxInformationBinding(ScrollView rootView,
            Button actionExemptionOrderRequest, View exemptionOrderAmountBackground,
            TextView exemptionOrderAmountLabel, TextView exemptionOrderAmountValue,
            View exemptionOrderBeginBackground, TextView exemptionOrderBeginValue,
            Barrier exemptionOrderBottom, Group exemptionOrderContent,
            View exemptionOrderEndBackground, TextView exemptionOrderEndLabel,
            TextView exemptionOrderEndValue, TextView exemptionOrderNotAvailable,
            View exemptionOrderResidualAmountBackground,
            TextView exemptionOrderResidualAmountLabel,
            TextView exemptionOrderResidualAmountValue, TextView exemptionOrderTitle,
            TextView marriedCouple, View nonAssessmentBeginBackground,
            TextView nonAssessmentBeginLabel, TextView nonAssessmentBeginValue,
            Barrier nonAssessmentBottom, Group nonAssessmentContent,
            View nonAssessmentEndBackground, TextView nonAssessmentEndLabel,
            TextView nonAssessmentEndValue, TextView nonAssessmentNotAvailable,
            View nonAssessmentOrdinalNumberBackground, TextView nonAssessmentOrdinalNumberLabel,
            TextView nonAssessmentOrdinalNumberValue, TextView nonAssessmentTitle,
            TextView startLabel) {
        this.rootView = rootView;
        this.actionExemptionOrderRequest = actionExemptionOrderRequest;
        this.exemptionOrderAmountBackground = exemptionOrderAmountBackground;
        this.exemptionOrderAmountLabel = exemptionOrderAmountLabel;
        this.exemptionOrderAmountValue = exemptionOrderAmountValue;
        this.exemptionOrderBeginBackground = exemptionOrderBeginBackground;
        this.exemptionOrderBeginValue = exemptionOrderBeginValue;
        this.exemptionOrderBottom = exemptionOrderBottom;
        this.exemptionOrderContent = exemptionOrderContent;
        this.exemptionOrderEndBackground = exemptionOrderEndBackground;
        this.exemptionOrderEndLabel = exemptionOrderEndLabel;
        this.exemptionOrderEndValue = exemptionOrderEndValue;
        this.exemptionOrderNotAvailable = exemptionOrderNotAvailable;
        this.exemptionOrderResidualAmountBackground = exemptionOrderResidualAmountBackground;
        this.exemptionOrderResidualAmountLabel = exemptionOrderResidualAmountLabel;
        this.exemptionOrderResidualAmountValue = exemptionOrderResidualAmountValue;
        this.exemptionOrderTitle = exemptionOrderTitle;
        this.marriedCouple = marriedCouple;
        this.nonAssessmentBeginBackground = nonAssessmentBeginBackground;
        this.nonAssessmentBeginLabel = nonAssessmentBeginLabel;
        this.nonAssessmentBeginValue = nonAssessmentBeginValue;
        this.nonAssessmentBottom = nonAssessmentBottom;
        this.nonAssessmentContent = nonAssessmentContent;
        this.nonAssessmentEndBackground = nonAssessmentEndBackground;
        this.nonAssessmentEndLabel = nonAssessmentEndLabel;
        this.nonAssessmentEndValue = nonAssessmentEndValue;
        this.nonAssessmentNotAvailable = nonAssessmentNotAvailable;
        this.nonAssessmentOrdinalNumberBackground = nonAssessmentOrdinalNumberBackground;
        this.nonAssessmentOrdinalNumberLabel = nonAssessmentOrdinalNumberLabel;
        this.nonAssessmentOrdinalNumberValue = nonAssessmentOrdinalNumberValue;
        this.nonAssessmentTitle = nonAssessmentTitle;
        this.startLabel = startLabel;
    }

    /**
     * Returns the ScrollView root, which is the view to attach when inflate was called with
     * attachToParent false.
     */
    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static TaxInformationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Parent only supplies layout params for the root here. Attaching is done by the following
        // addView, which throws if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_tax_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    public static TaxInformationBinding bind(View rootView) {
        // id is overwritten before every lookup and read only after a break leaves the labeled
        // block, so it names the lookup that returned null.
        int id;
        missingId: {
            // Lookups start with the request button and then go through the ids in alphabetical
            // order of name. The first null ends the sequence, so later views are never checked.
            id = R.id.action_exemption_order_request;
            Button actionExemptionOrderRequest = ViewBindings.findChildViewById(rootView, id);
            if (actionExemptionOrderRequest == null) {
                break missingId;
            }

            id = R.id.exemption_order_amount_background;
            View exemptionOrderAmountBackground = ViewBindings.findChildViewById(rootView, id);
            if (exemptionOrderAmountBackground == null) {
                break missingId;
            }

            id = R.id.exemption_order_amount_label;
            TextView exemptionOrderAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (exemptionOrderAmountLabel == null) {
                break missingId;
            }

            id = R.id.exemption_order_amount_value;
            TextView exemptionOrderAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (exemptionOrderAmountValue == null) {
                break missingId;
            }

            id = R.id.exemption_order_begin_background;
            View exemptionOrderBeginBackground = ViewBindings.findChildViewById(rootView, id);
            if (exemptionOrderBeginBackground == null) {
                break missingId;
            }

            id = R.id.exemption_order_begin_value;
            TextView exemptionOrderBeginValue = ViewBindings.findChildViewById(rootView, id);
            if (exemptionOrderBeginValue == null) {
                break missingId;
            }

            // Barrier lookup. Although it is only a helper, it is required like any other view, so
            // removing it from the layout makes bind throw.
            id = R.id.exemption_order_bottom;
            Barrier exemptionOrderBottom = ViewBindings.findChildViewById(rootView, id);
            if (exemptionOrderBottom == null) {
                break missingId;
            }

            // Group lookup; a view of another class under this id fails with ClassCastException at
            // the assignment.
            id = R.id.exemption_order_content;
            Group exemptionOrderContent = ViewBindings.findChildViewById(rootView, id);
            if (exemptionOrderContent == null) {
                break missingId;
            }

            id = R.id.exemption_order_end_background;
            View exemptionOrderEndBackground = ViewBindings.findChildViewById(rootView, id);
            if (exemptionOrderEndBackground == null) {
                break missingId;
            }

            id = R.id.exemption_order_end_label;
            TextView exemptionOrderEndLabel = ViewBindings.findChildViewById(rootView, id);
            if (exemptionOrderEndLabel == null) {
                break missingId;
            }

            id = R.id.exemption_order_end_value;
            TextView exemptionOrderEndValue = ViewBindings.findChildViewById(rootView, id);
            if (exemptionOrderEndValue == null) {
                break missingId;
            }

            id = R.id.exemption_order_not_available;
            TextView exemptionOrderNotAvailable = ViewBindings.findChildViewById(rootView, id);
            if (exemptionOrderNotAvailable == null) {
                break missingId;
            }

            // Residual-amount row lookups, the last rows of the exemption-order section before its
            // title.
            id = R.id.exemption_order_residual_amount_background;
            View exemptionOrderResidualAmountBackground = ViewBindings.findChildViewById(rootView, id);
            if (exemptionOrderResidualAmountBackground == null) {
                break missingId;
            }

            id = R.id.exemption_order_residual_amount_label;
            TextView exemptionOrderResidualAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (exemptionOrderResidualAmountLabel == null) {
                break missingId;
            }

            id = R.id.exemption_order_residual_amount_value;
            TextView exemptionOrderResidualAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (exemptionOrderResidualAmountValue == null) {
                break missingId;
            }

            id = R.id.exemption_order_title;
            TextView exemptionOrderTitle = ViewBindings.findChildViewById(rootView, id);
            if (exemptionOrderTitle == null) {
                break missingId;
            }

            // married_couple comes after the exemption-order ids and before the non-assessment
            // ids, which matches the alphabetical sequence.
            id = R.id.married_couple;
            TextView marriedCouple = ViewBindings.findChildViewById(rootView, id);
            if (marriedCouple == null) {
                break missingId;
            }

            // Non-assessment section lookups mirror the exemption-order ones, plus a begin label
            // and the ordinal-number row.
            id = R.id.non_assessment_begin_background;
            View nonAssessmentBeginBackground = ViewBindings.findChildViewById(rootView, id);
            if (nonAssessmentBeginBackground == null) {
                break missingId;
            }

            id = R.id.non_assessment_begin_label;
            TextView nonAssessmentBeginLabel = ViewBindings.findChildViewById(rootView, id);
            if (nonAssessmentBeginLabel == null) {
                break missingId;
            }

            id = R.id.non_assessment_begin_value;
            TextView nonAssessmentBeginValue = ViewBindings.findChildViewById(rootView, id);
            if (nonAssessmentBeginValue == null) {
                break missingId;
            }

            // Second Barrier lookup. As with the first, a layout change that drops it breaks bind.
            id = R.id.non_assessment_bottom;
            Barrier nonAssessmentBottom = ViewBindings.findChildViewById(rootView, id);
            if (nonAssessmentBottom == null) {
                break missingId;
            }

            id = R.id.non_assessment_content;
            Group nonAssessmentContent = ViewBindings.findChildViewById(rootView, id);
            if (nonAssessmentContent == null) {
                break missingId;
            }

            id = R.id.non_assessment_end_background;
            View nonAssessmentEndBackground = ViewBindings.findChildViewById(rootView, id);
            if (nonAssessmentEndBackground == null) {
                break missingId;
            }

            id = R.id.non_assessment_end_label;
            TextView nonAssessmentEndLabel = ViewBindings.findChildViewById(rootView, id);
            if (nonAssessmentEndLabel == null) {
                break missingId;
            }

            id = R.id.non_assessment_end_value;
            TextView nonAssessmentEndValue = ViewBindings.findChildViewById(rootView, id);
            if (nonAssessmentEndValue == null) {
                break missingId;
            }

            id = R.id.non_assessment_not_available;
            TextView nonAssessmentNotAvailable = ViewBindings.findChildViewById(rootView, id);
            if (nonAssessmentNotAvailable == null) {
                break missingId;
            }

            // Ordinal-number row: background, label and value, with no counterpart in the
            // exemption-order section.
            id = R.id.non_assessment_ordinal_number_background;
            View nonAssessmentOrdinalNumberBackground = ViewBindings.findChildViewById(rootView, id);
            if (nonAssessmentOrdinalNumberBackground == null) {
                break missingId;
            }

            id = R.id.non_assessment_ordinal_number_label;
            TextView nonAssessmentOrdinalNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (nonAssessmentOrdinalNumberLabel == null) {
                break missingId;
            }

            id = R.id.non_assessment_ordinal_number_value;
            TextView nonAssessmentOrdinalNumberValue = ViewBindings.findChildViewById(rootView, id);
            if (nonAssessmentOrdinalNumberValue == null) {
                break missingId;
            }

            id = R.id.non_assessment_title;
            TextView nonAssessmentTitle = ViewBindings.findChildViewById(rootView, id);
            if (nonAssessmentTitle == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all thirty-one views were found.
            id = R.id.start_label;
            TextView startLabel = ViewBindings.findChildViewById(rootView, id);
            if (startLabel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ScrollView. The arguments
            // must stay in constructor order.
            return new TaxInformationBinding((ScrollView) rootView, actionExemptionOrderRequest,
                    exemptionOrderAmountBackground, exemptionOrderAmountLabel,
                    exemptionOrderAmountValue, exemptionOrderBeginBackground,
                    exemptionOrderBeginValue, exemptionOrderBottom, exemptionOrderContent,
                    exemptionOrderEndBackground, exemptionOrderEndLabel, exemptionOrderEndValue,
                    exemptionOrderNotAvailable, exemptionOrderResidualAmountBackground,
                    exemptionOrderResidualAmountLabel, exemptionOrderResidualAmountValue,
                    exemptionOrderTitle, marriedCouple, nonAssessmentBeginBackground,
                    nonAssessmentBeginLabel, nonAssessmentBeginValue, nonAssessmentBottom,
                    nonAssessmentContent, nonAssessmentEndBackground, nonAssessmentEndLabel,
                    nonAssessmentEndValue, nonAssessmentNotAvailable, nonAssessmentOrdinalNumberBackground,
                    nonAssessmentOrdinalNumberLabel, nonAssessmentOrdinalNumberValue,
                    nonAssessmentTitle, startLabel);
        }
        // If non_assessment_title is missing while every earlier view exists, id equals
        // R.id.non_assessment_title and the message ends with id/non_assessment_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
