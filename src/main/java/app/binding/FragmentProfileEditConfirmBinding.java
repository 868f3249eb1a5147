/*
 * Binds the profile edit confirmation layout, a ConstraintLayout root holding an OK button, label
 * and value text views for email and the three phone numbers, two separator views, a Space and a
 * LinearLayout. inflate creates the layout and delegates to bind, which resolves all thirteen
 * views by id in declaration order and throws on the first one missing. Once built, the binding
 * gives each label and its value as separate fields, so callers fill values and can reach the work
 * phone's separator and spacer on their own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarator.wohnbauprenzlaufriedrich.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProfileEditConfirmBinding implements ViewBinding {

    /**
     * The only button in this layout; it is bound from the id action_ok.
     */
    public final Button actionOk;

    /**
     * Typed as plain View, so only View methods such as visibility are available without a cast.
     */
    public final View detailSeparator;

    public final TextView emailLabel;

    public final TextView emailValue;

    /**
     * Bound from the camel-case id linearLayout, unlike the snake-case ids used elsewhere in bind.
     */
    public final LinearLayout linearLayout;

    public final TextView phoneHomeLabel;

    public final TextView phoneHomeValue;

    public final TextView phoneMobileLabel;

    public final TextView phoneMobileValue;

    public final TextView phoneWorkLabel;

    /**
     * Name and id keep the spelling seperator; the id in bind is phone_work_seperator, so any
     * rename must change both.
     */
    public final View phoneWorkSeperator;

    /**
     * A Space widget, which only takes up room; it is a required view like the others and its
     * absence aborts bind.
     */
    public final Space phoneWorkSpace;

    public final TextView phoneWorkValue;

    private final ConstraintLayout root;

    /**
     * Private, so instances come only from bind after each of the thirteen lookups returned
     * non-null.
     */
    private FragmentProfileEditConfirmBinding(ConstraintLayout root, Button actionOk,
            View detailSeparator, TextView emailLabel, TextView emailValue,
            LinearLayout linearLayout, TextView phoneHomeLabel, TextView phoneHomeValue,
            TextView phoneMobileLabel, TextView phoneMobileValue, TextView phoneWorkLabel,
            View phoneWorkSeperator, Space phoneWorkSpace, TextView phoneWorkValue) {
        this.root = root;
        this.actionOk = actionOk;
        this.detailSeparator = detailSeparator;
        this.emailLabel = emailLabel;
        this.emailValue = emailValue;
        this.linearLayout = linearLayout;
        this.phoneHomeLabel = phoneHomeLabel;
        this.phoneHomeValue = phoneHomeValue;
        this.phoneMobileLabel = phoneMobileLabel;
        this.phoneMobileValue = phoneMobileValue;
        this.phoneWorkLabel = phoneWorkLabel;
        this.phoneWorkSeperator = phoneWorkSeperator;
        this.phoneWorkSpace = phoneWorkSpace;
        this.phoneWorkValue = phoneWorkValue;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Checks run in field order, one view at a time. For example, with both email_value and
     * phone_work_space missing, the exception names email_value, the fourth check, and the
     * remaining views are never searched.
     */
    public static FragmentProfileEditConfirmBinding bind(final View view) {
        // Only used to turn the failing id into its resource name for the message.
        int id;
        final Button actionOk;
        actionOk = ViewBindings.findChildViewById(view, R.id.action_ok);
        if (actionOk == null) {
            id = R.id.action_ok;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final View detailSeparator;
        detailSeparator = ViewBindings.findChildViewById(view, R.id.detail_separator);
        if (detailSeparator == null) {
            id = R.id.detail_separator;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextView emailLabel;
        emailLabel = ViewBindings.findChildViewById(view, R.id.email_label);
        if (emailLabel == null) {
            id = R.id.email_label;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextView emailValue;
        emailValue = ViewBindings.findChildViewById(view, R.id.email_value);
        if (emailValue == null) {
            id = R.id.email_value;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final LinearLayout linearLayout;
        // This id is camel-case; a layout change to a snake-case id would make this lookup fail.
        linearLayout = ViewBindings.findChildViewById(view, R.id.linearLayout);
        if (linearLayout == null) {
            id = R.id.linearLayout;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextView phoneHomeLabel;
        phoneHomeLabel = ViewBindings.findChildViewById(view, R.id.phone_home_label);
        if (phoneHomeLabel == null) {
            id = R.id.phone_home_label;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextView phoneHomeValue;
        phoneHomeValue = ViewBindings.findChildViewById(view, R.id.phone_home_value);
        if (phoneHomeValue == null) {
            id = R.id.phone_home_value;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextView phoneMobileLabel;
        phoneMobileLabel = ViewBindings.findChildViewById(view, R.id.phone_mobile_label);
        if (phoneMobileLabel == null) {
            id = R.id.phone_mobile_label;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextView phoneMobileValue;
        phoneMobileValue = ViewBindings.findChildViewById(view, R.id.phone_mobile_value);
        if (phoneMobileValue == null) {
            id = R.id.phone_mobile_value;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextView phoneWorkLabel;
        phoneWorkLabel = ViewBindings.findChildViewById(view, R.id.phone_work_label);
        if (phoneWorkLabel == null) {
            id = R.id.phone_work_label;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final View phoneWorkSeperator;
        // The id keeps the spelling seperator; it must match the layout resource exactly.
        phoneWorkSeperator = ViewBindings.findChildViewById(view, R.id.phone_work_seperator);
        if (phoneWorkSeperator == null) {
            id = R.id.phone_work_seperator;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final Space phoneWorkSpace;
        phoneWorkSpace = ViewBindings.findChildViewById(view, R.id.phone_work_space);
        if (phoneWorkSpace == null) {
            id = R.id.phone_work_space;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextView phoneWorkValue;
        phoneWorkValue = ViewBindings.findChildViewById(view, R.id.phone_work_value);
        if (phoneWorkValue == null) {
            id = R.id.phone_work_value;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // view must be the ConstraintLayout root; otherwise the cast throws ClassCastException.
        return new FragmentProfileEditConfirmBinding((ConstraintLayout) view, actionOk,
            detailSeparator, emailLabel, emailValue, linearLayout, phoneHomeLabel, phoneHomeValue,
            phoneMobileLabel, phoneMobileValue, phoneWorkLabel, phoneWorkSeperator, phoneWorkSpace,
            phoneWorkValue);
    }

    public static FragmentProfileEditConfirmBinding inflate(final LayoutInflater layoutInflater,
            final ViewGroup parent, final boolean isAttachedToRoo) {
        // Inflated unattached so bind receives the layout root instead of parent.
        View root = layoutInflater.inflate(R.layout.fragment_profile_edit_confirm, parent, false);
        // Attaching happens only on request; a null parent with isAttachedToRoo true throws
        // NullPointerException.
        if (isAttachedToRoo) {
            parent.addView(root);
        }
        return bind(root);
    }
}
