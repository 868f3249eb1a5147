/*
 * Binds the fragment_payout_request_request layout, whose root is a ScrollView, to 35 typed
 * references. They cover an amount row, a date row, two headlines, several sets of views whose ids
 * start with last, a next button and a noPayoutRequests text. inflate builds the tree from that
 * layout and hands the root to bind, which looks up every id in turn and constructs the binding
 * only when all of them are found. The first missing id ends binding with a NullPointerException
 * naming it. A root that is not a ScrollView fails with ClassCastException, but only after all
 * lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

public final class PayoutRequestRequestBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * actionNext comes from action_next, the first id checked. A layout without it reports
     * action_next no matter what else is missing.
     */
    @NonNull
    public final Button actionNext;

    /**
     * A ConstraintLayout Barrier is a helper that places itself at the outermost edge of the views
     * it references and draws nothing. amountBottom and dateBottom are both of this type, so their
     * positions follow the sizes of those views.
     */
    @NonNull
    public final Barrier amountBottom;

    /**
     * amountError and dateError are TextViews bound alongside the inputs. Nothing in this class
     * sets their text or visibility, which is left to the code holding the binding.
     */
    @NonNull
    public final TextView amountError;

    /**
     * Label TextViews are only stored here. This class never sets their text.
     */
    @NonNull
    public final TextView amountLabel;

    /**
     * A Guideline is a fixed line inside a ConstraintLayout that other views can align to. It
     * displays nothing, so this reference is useful for reading or moving that line's position.
     */
    @NonNull
    public final Guideline amountMiddle;

    /**
     * amountRow and dateRow are ConstraintLayouts inside the tree. Holding them lets code act on a
     * whole row with one call, such as changing its visibility.
     */
    @NonNull
    public final ConstraintLayout amountRow;

    /**
     * The only EditText in this binding, unlike dateValue, which is a Button. Reading or parsing
     * its text is left to the holder of the binding.
     */
    @NonNull
    public final EditText amountValue;

    @NonNull
    public final Barrier dateBottom;

    /**
     * dateError is a separate required TextView, just like amountError, and this class does not
     * fill it either.
     */
    @NonNull
    public final TextView dateError;

    @NonNull
    public final TextView dateLabel;

    /**
     * A second Guideline, kept apart from amountMiddle, so the two lines can be read or moved
     * separately.
     */
    @NonNull
    public final Guideline dateMiddle;

    @NonNull
    public final ConstraintLayout dateRow;

    /**
     * Button extends TextView, so setText works on dateValue as on the other value fields, and the
     * field also accepts click listeners directly.
     */
    @NonNull
    public final Button dateValue;

    /**
     * headline1 and headline2 are separate required TextViews. A layout lacking either cannot be
     * bound, even if everything else is present.
     */
    @NonNull
    public final TextView headline1;

    @NonNull
    public final TextView headline2;

    /**
     * The ids of every field starting with last, and of noPayoutRequests, are written in
     * camelCase, unlike the snake_case ids above. Here the field names match their R.id constants
     * letter for letter.
     */
    @NonNull
    public final View lastBeginBackground;

    @NonNull
    public final TextView lastBeginLabel;

    /**
     * Separators and backgrounds in these sets are typed as plain View, so only View members are
     * available without a cast.
     */
    @NonNull
    public final View lastBeginSeparator;

    @NonNull
    public final TextView lastBeginValue;

    /**
     * The consumed-amount set follows the same pattern as the begin set: a background View, a
     * label TextView, a separator View and a value TextView, all required.
     */
    @NonNull
    public final View lastConsumedAmountBackground;

    @NonNull
    public final TextView lastConsumedAmountLabel;

    @NonNull
    public final View lastConsumedAmountSeparator;

    @NonNull
    public final TextView lastConsumedAmountValue;

    /**
     * The end set repeats that pattern with the same four types in the same order.
     */
    @NonNull
    public final View lastEndBackground;

    @NonNull
    public final TextView lastEndLabel;

    @NonNull
    public final View lastEndSeparator;

    @NonNull
    public final TextView lastEndValue;

    /**
     * lastMore is a Button distinct from actionNext. Both are found by id, and neither gets a
     * listener in this class.
     */
    @NonNull
    public final Button lastMore;

    /**
     * lastMoreSeparator is a plain View like the other separators. It is looked up right after
     * lastMore and before lastMoreViews.
     */
    @NonNull
    public final View lastMoreSeparator;

    /**
     * A ConstraintLayout Group: changing its visibility applies the same visibility to every view
     * it references, so one call can show or hide several views at once.
     */
    @NonNull
    public final Group lastMoreViews;

    /**
     * The payout-amount set has a background, a label and a value but no separator field, unlike
     * the three sets of four above it.
     */
    @NonNull
    public final View lastPayoutAmountBackground;

    @NonNull
    public final TextView lastPayoutAmountLabel;

    @NonNull
    public final TextView lastPayoutAmountValue;

    /**
     * lastViews is a second Group. Its visibility is applied to its own referenced views and is
     * set independently of lastMoreViews.
     */
    @NonNull
    public final Group lastViews;

    /**
     * noPayoutRequests is required like every other view, so a layout variant without it cannot be
     * bound.
     */
    @NonNull
    public final TextView noPayoutRequests;

    /**
     * Private and called only from bind, after all 35 lookups succeeded. The argument order at the
     * call in bind must match this parameter list. Many parameters share a type, so a swapped pair
     * would still compile and bind the wrong views.
     */
    private PayoutRequestRequestBinding(@NonNull final ScrollView rootView, @NonNull final Button actionNext,
            @NonNull final Barrier amountBottom, @NonNull final TextView amountError,
            @NonNull final TextView amountLabel, @NonNull final Guideline amountMiddle,
            @NonNull final ConstraintLayout amountRow, @NonNull final EditText amountValue,
            @NonNull final Barrier dateBottom, @NonNull final TextView dateError, @NonNull final TextView dateLabel,
            @NonNull final Guideline dateMiddle, @NonNull final ConstraintLayout dateRow,
            @NonNull final Button dateValue, @NonNull final TextView headline1, @NonNull final TextView headline2,
            @NonNull final View lastBeginBackground, @NonNull final TextView lastBeginLabel,
            @NonNull final View lastBeginSeparator, @NonNull final TextView lastBeginValue,
            @NonNull final View lastConsumedAmountBackground, @NonNull final TextView lastConsumedAmountLabel,
            @NonNull final View lastConsumedAmountSeparator, @NonNull final TextView lastConsumedAmountValue,
            @NonNull final View lastEndBackground, @NonNull final TextView lastEndLabel,
            @NonNull final View lastEndSeparator, @NonNull final TextView lastEndValue,
            @NonNull final Button lastMore, @NonNull final View lastMoreSeparator,
            @NonNull final Group lastMoreViews, @NonNull final View lastPayoutAmountBackground,
            @NonNull final TextView lastPayoutAmountLabel, @NonNull final TextView lastPayoutAmountValue,
            @NonNull final Group lastViews, @NonNull final TextView noPayoutRequests) {
        this.rootView = rootView;
        this.actionNext = actionNext;
        this.amountBottom = amountBottom;
        this.amountError = amountError;
        this.amountLabel = amountLabel;
        this.amountMiddle = amountMiddle;
        this.amountRow = amountRow;
        this.amountValue = amountValue;
        this.dateBottom = dateBottom;
        this.dateError = dateError;
        this.dateLabel = dateLabel;
        this.dateMiddle = dateMiddle;
        this.dateRow = dateRow;
        this.dateValue = dateValue;
        this.headline1 = headline1;
        this.headline2 = headline2;
        this.lastBeginBackground = lastBeginBackground;
        this.lastBeginLabel = lastBeginLabel;
        this.lastBeginSeparator = lastBeginSeparator;
        this.lastBeginValue = lastBeginValue;
        this.lastConsumedAmountBackground = lastConsumedAmountBackground;
        this.lastConsumedAmountLabel = lastConsumedAmountLabel;
        this.lastConsumedAmountSeparator = lastConsumedAmountSeparator;
        this.lastConsumedAmountValue = lastConsumedAmountValue;
        this.lastEndBackground = lastEndBackground;
        this.lastEndLabel = lastEndLabel;
        this.lastEndSeparator = lastEndSeparator;
        this.lastEndValue = lastEndValue;
        this.lastMore = lastMore;
        this.lastMoreSeparator = lastMoreSeparator;
        this.lastMoreViews = lastMoreViews;
        this.lastPayoutAmountBackground = lastPayoutAmountBackground;
        this.lastPayoutAmountLabel = lastPayoutAmountLabel;
        this.lastPayoutAmountValue = lastPayoutAmountValue;
        this.lastViews = lastViews;
        this.noPayoutRequests = noPayoutRequests;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the same ScrollView stored by the constructor on every call. No view is created
        // here.
        return rootView;
    }

    @NonNull
    public static PayoutRequestRequestBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout params. When attachToParent
        // is true the root is added afterwards, which requires a non-null parent.
        final View root = inflater.inflate(R.layout.fragment_payout_request_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // All lookups and error reporting happen in bind, so freshly inflated views and views
        // passed in directly go through the same checks.
        return bind(root);
    }

    @NonNull
    public static PayoutRequestRequestBinding bind(@NonNull final View rootView) {
        // id is reassigned before each lookup and is the only state that outlives the nested ifs,
        // so on failure it holds the id that returned null. Example: if action_next through
        // headline2 are all found but lastBeginBackground is not, the sixteenth lookup fails and
        // the message names lastBeginBackground.
        int id;
        id = R.id.action_next;
        // Lookups run in alphabetical order of id. The first absent id in that order is the one
        // reported, even if later ones are also missing.
        final Button actionNext = ViewBindings.findChildViewById(rootView, id);
        if (actionNext != null) {
            id = R.id.amount_bottom;
            // findChildViewById is generic, and its result is assigned straight to Barrier with no
            // explicit cast. A view of another class under this id therefore throws
            // ClassCastException at this assignment instead of returning null.
            final Barrier amountBottom = ViewBindings.findChildViewById(rootView, id);
            if (amountBottom != null) {
                id = R.id.amount_error;
                final TextView amountError = ViewBindings.findChildViewById(rootView, id);
                if (amountError != null) {
                    id = R.id.amount_label;
                    final TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
                    if (amountLabel != null) {
                        id = R.id.amount_middle;
                        // A Guideline is a View subclass, so findChildViewById can return it like
                        // any other view.
                        final Guideline amountMiddle = ViewBindings.findChildViewById(rootView, id);
                        if (amountMiddle != null) {
                            id = R.id.amount_row;
                            // Finding amountRow does not narrow the following lookups to it.
                            // amount_value is still searched from rootView, so it only has to be
                            // somewhere under the root.
                            final ConstraintLayout amountRow = ViewBindings.findChildViewById(rootView, id);
                            if (amountRow != null) {
                                id = R.id.amount_value;
                                final EditText amountValue = ViewBindings.findChildViewById(rootView, id);
                                if (amountValue != null) {
                                    id = R.id.date_bottom;
                                    final Barrier dateBottom = ViewBindings.findChildViewById(rootView, id);
                                    if (dateBottom != null) {
                                        id = R.id.date_error;
                                        final TextView dateError = ViewBindings.findChildViewById(rootView, id);
                                        if (dateError != null) {
                                            id = R.id.date_label;
                                            final TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
                                            if (dateLabel != null) {
                                                id = R.id.date_middle;
                                                final Guideline dateMiddle = ViewBindings.findChildViewById(rootView, id);
                                                if (dateMiddle != null) {
                                                    id = R.id.date_row;
                                                    final ConstraintLayout dateRow = ViewBindings.findChildViewById(rootView, id);
                                                    if (dateRow != null) {
                                                        id = R.id.date_value;
                                                        // Assigned to Button, so the view with id date_value
                                                        // must be a Button or a subclass of it. A plain
                                                        // TextView there would fail at this assignment.
                                                        final Button dateValue = ViewBindings.findChildViewById(rootView, id);
                                                        if (dateValue != null) {
                                                            id = R.id.headline1;
                                                            final TextView headline1 = ViewBindings.findChildViewById(rootView, id);
                                                            if (headline1 != null) {
                                                                id = R.id.headline2;
                                                                final TextView headline2 = ViewBindings.findChildViewById(rootView, id);
                                                                if (headline2 != null) {
                                                                    // From here on the ids are camelCase. Lookups still
                                                                    // follow alphabetical order, so lastBeginBackground
                                                                    // comes right after headline2.
                                                                    id = R.id.lastBeginBackground;
                                                                    final View lastBeginBackground = ViewBindings.findChildViewById(rootView, id);
                                                                    if (lastBeginBackground != null) {
                                                                        id = R.id.lastBeginLabel;
                                                                        final TextView lastBeginLabel = ViewBindings.findChildViewById(rootView, id);
                                                                        if (lastBeginLabel != null) {
                                                                            id = R.id.lastBeginSeparator;
                                                                            final View lastBeginSeparator = ViewBindings.findChildViewById(rootView, id);
                                                                            if (lastBeginSeparator != null) {
                                                                                id = R.id.lastBeginValue;
                                                                                final TextView lastBeginValue = ViewBindings.findChildViewById(rootView, id);
                                                                                if (lastBeginValue != null) {
                                                                                    id = R.id.lastConsumedAmountBackground;
                                                                                    final View lastConsumedAmountBackground = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (lastConsumedAmountBackground != null) {
                                                                                        id = R.id.lastConsumedAmountLabel;
                                                                                        final TextView lastConsumedAmountLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (lastConsumedAmountLabel != null) {
                                                                                            id = R.id.lastConsumedAmountSeparator;
                                                                                            final View lastConsumedAmountSeparator = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (lastConsumedAmountSeparator != null) {
                                                                                                id = R.id.lastConsumedAmountValue;
                                                                                                final TextView lastConsumedAmountValue = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (lastConsumedAmountValue != null) {
                                                                                                    id = R.id.lastEndBackground;
                                                                                                    final View lastEndBackground = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (lastEndBackground != null) {
                                                                                                        id = R.id.lastEndLabel;
                                                                                                        final TextView lastEndLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (lastEndLabel != null) {
                                                                                                            id = R.id.lastEndSeparator;
                                                                                                            final View lastEndSeparator = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (lastEndSeparator != null) {
                                                                                                                id = R.id.lastEndValue;
                                                                                                                final TextView lastEndValue = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (lastEndValue != null) {
                                                                                                                    id = R.id.lastMore;
                                                                                                                    final Button lastMore = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (lastMore != null) {
                                                                                                                        id = R.id.lastMoreSeparator;
                                                                                                                        final View lastMoreSeparator = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (lastMoreSeparator != null) {
                                                                                                                            id = R.id.lastMoreViews;
                                                                                                                            // Groups are bound like ordinary views, because a
                                                                                                                            // ConstraintLayout Group is itself a View subclass
                                                                                                                            // even though it draws nothing.
                                                                                                                            final Group lastMoreViews = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (lastMoreViews != null) {
                                                                                                                                id = R.id.lastPayoutAmountBackground;
                                                                                                                                final View lastPayoutAmountBackground = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (lastPayoutAmountBackground != null) {
                                                                                                                                    id = R.id.lastPayoutAmountLabel;
                                                                                                                                    final TextView lastPayoutAmountLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (lastPayoutAmountLabel != null) {
                                                                                                                                        id = R.id.lastPayoutAmountValue;
                                                                                                                                        final TextView lastPayoutAmountValue = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (lastPayoutAmountValue != null) {
                                                                                                                                            id = R.id.lastViews;
                                                                                                                                            final Group lastViews = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            // lastViews is the 34th lookup and noPayoutRequests
                                                                                                                                            // the 35th and last. Construction proceeds only when
                                                                                                                                            // that last one is found.
                                                                                                                                            if (lastViews != null) {
                                                                                                                                                id = R.id.noPayoutRequests;
                                                                                                                                                final TextView noPayoutRequests = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (noPayoutRequests != null) {
                                                                                                                                                    // The ScrollView cast is checked only here, after
                                                                                                                                                    // every lookup. The argument order must mirror the
                                                                                                                                                    // constructor's parameter list.
                                                                                                                                                    return new PayoutRequestRequestBinding((ScrollView) rootView, actionNext, amountBottom, amountError, amountLabel,
                                                                                                                                                            amountMiddle, amountRow, amountValue, dateBottom, dateError, dateLabel, dateMiddle,
                                                                                                                                                            dateRow, dateValue, headline1, headline2,
                                                                                                                                                            lastBeginBackground, lastBeginLabel, lastBeginSeparator, lastBeginValue,
                                                                                                                                                            lastConsumedAmountBackground, lastConsumedAmountLabel, lastConsumedAmountSeparator,
                                                                                                                                                            lastConsumedAmountValue,
                                                                                                                                                            lastEndBackground, lastEndLabel, lastEndSeparator, lastEndValue,
                                                                                                                                                            lastMore, lastMoreSeparator, lastMoreViews,
                                                                                                                                                            lastPayoutAmountBackground, lastPayoutAmountLabel, lastPayoutAmountValue,
                                                                                                                                                            lastViews, noPayoutRequests);
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the id's full name, in
        // the form package:type/name, rather than its number.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
