/*
 * Gives typed access to the 15 views of the savings deposit change layout. These are a next
 * button, a contract list, and three groups of views for the current value, the amount and the
 * date, each group with a label and constraint helpers. inflate builds the tree and hands it to
 * bind, which resolves the ids in alphabetical order and stops at the first missing one. Unlike
 * most bindings in this package, the root is a LinearLayout, so the layout's top element must be
 * one.
 */
package app.binding;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * A view binding class for the layout R.layout.fragment_savings_deposit_change.
 */
public final class FragmentSavingsDepositChangeBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Typed as LinearLayout. bind casts to this type, and getRoot returns it without widening to
     * View.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * Bound to R.id.action_next, the only action_ id here and so the first lookup in bind.
     */
    @androidx.annotation.NonNull
    public final android.widget.Button nextButton;

    /**
     * Bound to amount_bottom. Barrier is a view in the tree like any other, so removing it from
     * the layout would make bind throw even though it only aids positioning.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Barrier amountBottomBarrier;

    /**
     * Bound to amount_error; a TextView distinct from amountLabel.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView amountError;

    /**
     * Bound to amount_label; a TextView.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView amountLabel;

    /**
     * Bound to amount_middle. A Guideline is also a view found by id, and the binding requires it
     * to be present.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline amountMiddleGuideline;

    /**
     * Bound to amount_value, not to an id named after the field. It must be an EditText or a
     * subclass.
     */
    @androidx.annotation.NonNull
    public final android.widget.EditText amountInput;

    /**
     * Bound to contract_list; the view must be a RecyclerView.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView contractList;

    /**
     * Bound to current_label; a TextView.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView currentLabel;

    /**
     * Bound to current_middle; another required Guideline.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline currentMiddleGuideline;

    /**
     * Bound to current_value, which here must be a TextView. The ids amount_value and date_value
     * each need a different class.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView currentValue;

    /**
     * Bound to date_bottom; a Barrier, required like amountBottomBarrier.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Barrier dateBottomBarrier;

    /**
     * Bound to date_error; a TextView.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView dateError;

    /**
     * Bound to date_label; a TextView.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView dateLabel;

    /**
     * Bound to date_middle; a Guideline.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline dateMiddleGuideline;

    /**
     * Bound to date_value and typed as Button. A TextView in that place would fail the cast even
     * though current_value is one.
     */
    @androidx.annotation.NonNull
    public final android.widget.Button dateButton;

    /**
     * Private; bind is the only caller. Several parameters share the same type, such as the six
     * TextViews, the three Guidelines and the two Barriers, so argument order must match the field
     * it fills.
     */
    private FragmentSavingsDepositChangeBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull android.widget.Button nextButton,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.Barrier amountBottomBarrier,
            @androidx.annotation.NonNull android.widget.TextView amountError,
            @androidx.annotation.NonNull android.widget.TextView amountLabel,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline amountMiddleGuideline,
            @androidx.annotation.NonNull android.widget.EditText amountInput,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView contractList,
            @androidx.annotation.NonNull android.widget.TextView currentLabel,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline currentMiddleGuideline,
            @androidx.annotation.NonNull android.widget.TextView currentValue,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.Barrier dateBottomBarrier,
            @androidx.annotation.NonNull android.widget.TextView dateError,
            @androidx.annotation.NonNull android.widget.TextView dateLabel,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline dateMiddleGuideline,
            @androidx.annotation.NonNull android.widget.Button dateButton) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.amountBottomBarrier = amountBottomBarrier;
        this.amountError = amountError;
        this.amountLabel = amountLabel;
        this.amountMiddleGuideline = amountMiddleGuideline;
        this.amountInput = amountInput;
        this.contractList = contractList;
        this.currentLabel = currentLabel;
        this.currentMiddleGuideline = currentMiddleGuideline;
        this.currentValue = currentValue;
        this.dateBottomBarrier = dateBottomBarrier;
        this.dateError = dateError;
        this.dateLabel = dateLabel;
        this.dateMiddleGuideline = dateMiddleGuideline;
        this.dateButton = dateButton;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentSavingsDepositChangeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is done by the explicit step
        // below when requested.
        android.view.View root = inflater.inflate(R.layout.fragment_savings_deposit_change, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentSavingsDepositChangeBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Each lookup records its id so the error below can name the first missing view.
        int id;
        // A break from any lookup exits this block before the return, so the code after it runs
        // only when a view is missing.
        missingId: {
            id = R.id.action_next;
            android.widget.Button nextButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.amount_bottom;
            // The generic result is cast to Barrier here. A view with id amount_bottom of another
            // class throws ClassCastException rather than taking the missing-id path.
            androidx.constraintlayout.widget.Barrier amountBottomBarrier = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (amountBottomBarrier == null) {
                break missingId;
            }

            id = R.id.amount_error;
            android.widget.TextView amountError = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (amountError == null) {
                break missingId;
            }

            id = R.id.amount_label;
            android.widget.TextView amountLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (amountLabel == null) {
                break missingId;
            }

            id = R.id.amount_middle;
            androidx.constraintlayout.widget.Guideline amountMiddleGuideline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (amountMiddleGuideline == null) {
                break missingId;
            }

            id = R.id.amount_value;
            // The EditText cast applies to amount_value; a plain TextView with that id would fail
            // here.
            android.widget.EditText amountInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.contract_list;
            androidx.recyclerview.widget.RecyclerView contractList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contractList == null) {
                break missingId;
            }

            id = R.id.current_label;
            android.widget.TextView currentLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (currentLabel == null) {
                break missingId;
            }

            id = R.id.current_middle;
            androidx.constraintlayout.widget.Guideline currentMiddleGuideline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (currentMiddleGuideline == null) {
                break missingId;
            }

            id = R.id.current_value;
            android.widget.TextView currentValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (currentValue == null) {
                break missingId;
            }

            id = R.id.date_bottom;
            androidx.constraintlayout.widget.Barrier dateBottomBarrier = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dateBottomBarrier == null) {
                break missingId;
            }

            id = R.id.date_error;
            android.widget.TextView dateError = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dateError == null) {
                break missingId;
            }

            id = R.id.date_label;
            android.widget.TextView dateLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dateLabel == null) {
                break missingId;
            }

            id = R.id.date_middle;
            androidx.constraintlayout.widget.Guideline dateMiddleGuideline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dateMiddleGuideline == null) {
                break missingId;
            }

            id = R.id.date_value;
            // The last lookup needs date_value to be a Button; this differs from current_value.
            android.widget.Button dateButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dateButton == null) {
                break missingId;
            }

            // The cast is to LinearLayout, not FrameLayout. It runs only after all 15 views were
            // found.
            return new FragmentSavingsDepositChangeBinding((android.widget.LinearLayout) rootView, nextButton,
                    amountBottomBarrier, amountError, amountLabel, amountMiddleGuideline, amountInput, contractList,
                    currentLabel, currentMiddleGuideline, currentValue, dateBottomBarrier, dateError, dateLabel,
                    dateMiddleGuideline, dateButton);
        }
        // The name comes from the last id assigned before the break. For a missing amount_error,
        // the message ends with id/amount_error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
