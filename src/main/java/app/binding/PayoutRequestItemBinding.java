/*
 * Exposes the views of the item_payout_request layout as typed fields. The layout has four rows,
 * for begin, end, consumed amount and payout amount, each with a background view, a label and a
 * value, and every row except payout also has a separator view. bind looks up all fifteen children
 * by id in the order the fields are declared and stops on the first missing one with a
 * NullPointerException naming its resource. inflate creates the tree, attaches it if asked and
 * delegates to bind, so both entry points run the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class PayoutRequestItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so only View methods are available on it without a cast. Its lookup
     * still has to succeed for bind to return.
     */
    public final View beginBackground;

    public final TextView beginLabel;

    public final View beginSeparator;

    public final TextView beginValue;

    public final View consumedAmountBackground;

    public final TextView consumedAmountLabel;

    public final View consumedAmountSeparator;

    public final TextView consumedAmountValue;

    public final View endBackground;

    public final TextView endLabel;

    public final View endSeparator;

    public final TextView endValue;

    public final View payoutAmountBackground;

    public final TextView payoutAmountLabel;

    /**
     * The payout row has no separator field, so code that treats all rows alike must handle this
     * row separately.
     */
    public final TextView payoutAmountValue;

    /**
     * Private, so instances come only from bind, which reaches this call only after every lookup
     * returned non-null.
     */
    private PayoutRequestItemBinding(ConstraintLayout rootView, View beginBackground,
            TextView beginLabel, View beginSeparator, TextView beginValue,
            View consumedAmountBackground, TextView consumedAmountLabel,
            View consumedAmountSeparator, TextView consumedAmountValue, View endBackground,
            TextView endLabel, View endSeparator, TextView endValue, View payoutAmountBackground,
            TextView payoutAmountLabel, TextView payoutAmountValue) {
        this.rootView = rootView;
        this.beginBackground = beginBackground;
        this.beginLabel = beginLabel;
        this.beginSeparator = beginSeparator;
        this.beginValue = beginValue;
        this.consumedAmountBackground = consumedAmountBackground;
        this.consumedAmountLabel = consumedAmountLabel;
        this.consumedAmountSeparator = consumedAmountSeparator;
        this.consumedAmountValue = consumedAmountValue;
        this.endBackground = endBackground;
        this.endLabel = endLabel;
        this.endSeparator = endSeparator;
        this.endValue = endValue;
        this.payoutAmountBackground = payoutAmountBackground;
        this.payoutAmountLabel = payoutAmountLabel;
        this.payoutAmountValue = payoutAmountValue;
    }

    /**
     * Returns the ConstraintLayout the fields were found under; this is the view to add to a
     * parent when inflate ran with attachToParent false.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PayoutRequestItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Parent is used only for layout params at this point. The explicit addView below attaches
        // when asked and throws if parent is null.
        View root = inflater.inflate(R.layout.item_payout_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a failed lookup throws with the view already added to
        // parent.
        return bind(root);
    }

    public static PayoutRequestItemBinding bind(View rootView) {
        int id;
        // Each lookup sets id first and then breaks out on null. After a break, the code below
        // reads id to report which view was missing.
        missingId: {
            id = R.id.beginBackground;
            View beginBackground = ViewBindings.findChildViewById(rootView, id);
            if (beginBackground == null) {
                break missingId;
            }

            id = R.id.beginLabel;
            TextView beginLabel = ViewBindings.findChildViewById(rootView, id);
            if (beginLabel == null) {
                break missingId;
            }

            id = R.id.beginSeparator;
            View beginSeparator = ViewBindings.findChildViewById(rootView, id);
            if (beginSeparator == null) {
                break missingId;
            }

            id = R.id.beginValue;
            TextView beginValue = ViewBindings.findChildViewById(rootView, id);
            if (beginValue == null) {
                break missingId;
            }

            // Consumed-amount row, checked after the begin row. A layout missing views in both
            // rows reports only the begin one.
            id = R.id.consumedAmountBackground;
            View consumedAmountBackground = ViewBindings.findChildViewById(rootView, id);
            if (consumedAmountBackground == null) {
                break missingId;
            }

            id = R.id.consumedAmountLabel;
            TextView consumedAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (consumedAmountLabel == null) {
                break missingId;
            }

            id = R.id.consumedAmountSeparator;
            View consumedAmountSeparator = ViewBindings.findChildViewById(rootView, id);
            if (consumedAmountSeparator == null) {
                break missingId;
            }

            id = R.id.consumedAmountValue;
            TextView consumedAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (consumedAmountValue == null) {
                break missingId;
            }

            // End row lookups follow the same pattern of background, label, separator and value as
            // the rows above.
            id = R.id.endBackground;
            View endBackground = ViewBindings.findChildViewById(rootView, id);
            if (endBackground == null) {
                break missingId;
            }

            id = R.id.endLabel;
            TextView endLabel = ViewBindings.findChildViewById(rootView, id);
            if (endLabel == null) {
                break missingId;
            }

            id = R.id.endSeparator;
            View endSeparator = ViewBindings.findChildViewById(rootView, id);
            if (endSeparator == null) {
                break missingId;
            }

            id = R.id.endValue;
            TextView endValue = ViewBindings.findChildViewById(rootView, id);
            if (endValue == null) {
                break missingId;
            }

            // Payout row: three lookups with no separator, matching the missing field above.
            id = R.id.payoutAmountBackground;
            View payoutAmountBackground = ViewBindings.findChildViewById(rootView, id);
            if (payoutAmountBackground == null) {
                break missingId;
            }

            id = R.id.payoutAmountLabel;
            TextView payoutAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (payoutAmountLabel == null) {
                break missingId;
            }

            id = R.id.payoutAmountValue;
            TextView payoutAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (payoutAmountValue == null) {
                break missingId;
            }

            // Constructor arguments follow field order, and several neighbours share a type, so
            // swapping two would still compile. The cast throws ClassCastException if the root is
            // not a ConstraintLayout.
            return new PayoutRequestItemBinding((ConstraintLayout) rootView, beginBackground,
                    beginLabel, beginSeparator, beginValue, consumedAmountBackground,
                    consumedAmountLabel, consumedAmountSeparator, consumedAmountValue, endBackground,
                    endLabel, endSeparator, endValue, payoutAmountBackground, payoutAmountLabel,
                    payoutAmountValue);
        }
        // With beginValue missing and the three earlier views present, id equals R.id.beginValue
        // and the message ends with id/beginValue.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
