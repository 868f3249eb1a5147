/*
 * Binds the profile edit form: a LinearLayout root holding a scroll view, a send button, a
 * progress bar and four input pairs, each a TextInputEditText with a TextInputLayout, for email
 * and home, mobile and work phone. inflate builds the layout and passes its root to bind, which
 * looks up all eleven views by id in declaration order. The first id not found raises a
 * NullPointerException naming it, so a binding exists only when every view is present. Several
 * field names differ from their ids, so the id used in bind is the one to match against the layout
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.brarator.wohnbauprenzlaufriedrich.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProfileEditBinding implements ViewBinding {

    /**
     * Shares the id action_send with the digital documents layout; lookups are scoped to each root
     * view, so the two do not collide.
     */
    public final Button actionSend;

    /**
     * Looked up under the id profile_edit_progress, not progress_bar.
     */
    public final ProgressBar progressBar;

    /**
     * Looked up under profile_email, while its paired TextInputLayout uses profile_email_layout;
     * each phone field follows the same _layout suffix rule.
     */
    public final TextInputEditText emailInput;

    public final TextInputLayout emailLayout;

    public final TextInputEditText phoneHomeInput;

    public final TextInputLayout phoneHomeLayout;

    public final TextInputEditText phoneMobileInput;

    public final TextInputLayout phoneMobileLayout;

    public final TextInputEditText phoneWorkInput;

    public final TextInputLayout phoneWorkLayout;

    /**
     * Looked up under the all-lowercase id scrollview.
     */
    public final ScrollView scrollView;

    private final LinearLayout root;

    private FragmentProfileEditBinding(LinearLayout root, Button actionSend, ProgressBar progressBar,
            TextInputEditText emailInput, TextInputLayout emailLayout, TextInputEditText phoneHomeInput,
            TextInputLayout phoneHomeLayout, TextInputEditText phoneMobileInput,
            TextInputLayout phoneMobileLayout, TextInputEditText phoneWorkInput,
            TextInputLayout phoneWorkLayout, ScrollView scrollView) {
        this.root = root;
        this.actionSend = actionSend;
        this.progressBar = progressBar;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.phoneHomeInput = phoneHomeInput;
        this.phoneHomeLayout = phoneHomeLayout;
        this.phoneMobileInput = phoneMobileInput;
        this.phoneMobileLayout = phoneMobileLayout;
        this.phoneWorkInput = phoneWorkInput;
        this.phoneWorkLayout = phoneWorkLayout;
        this.scrollView = scrollView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Eleven checks run in field order: button, progress bar, the email pair, then home, mobile
     * and work phone pairs, and finally the scroll view. For example, if profile_phone_mobile and
     * scrollview were both missing, the exception would name profile_phone_mobile, the seventh
     * check, and the scroll view would not be searched.
     */
    public static FragmentProfileEditBinding bind(final View view) {
        // Set only just before throwing, to name the missing view in the message.
        int id;
        final Button actionSend;
        actionSend = ViewBindings.findChildViewById(view, R.id.action_send);
        if (actionSend == null) {
            id = R.id.action_send;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final ProgressBar progressBar;
        // The field name and the id differ here; changing the layout id means editing both the
        // lookup and the id assignment below it.
        progressBar = ViewBindings.findChildViewById(view, R.id.profile_edit_progress);
        if (progressBar == null) {
            id = R.id.profile_edit_progress;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextInputEditText emailInput;
        emailInput = ViewBindings.findChildViewById(view, R.id.profile_email);
        if (emailInput == null) {
            id = R.id.profile_email;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextInputLayout emailLayout;
        emailLayout = ViewBindings.findChildViewById(view, R.id.profile_email_layout);
        if (emailLayout == null) {
            id = R.id.profile_email_layout;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextInputEditText phoneHomeInput;
        phoneHomeInput = ViewBindings.findChildViewById(view, R.id.profile_phone_home);
        if (phoneHomeInput == null) {
            id = R.id.profile_phone_home;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextInputLayout phoneHomeLayout;
        phoneHomeLayout = ViewBindings.findChildViewById(view, R.id.profile_phone_home_layout);
        if (phoneHomeLayout == null) {
            id = R.id.profile_phone_home_layout;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextInputEditText phoneMobileInput;
        phoneMobileInput = ViewBindings.findChildViewById(view, R.id.profile_phone_mobile);
        if (phoneMobileInput == null) {
            id = R.id.profile_phone_mobile;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextInputLayout phoneMobileLayout;
        phoneMobileLayout = ViewBindings.findChildViewById(view, R.id.profile_phone_mobile_layout);
        if (phoneMobileLayout == null) {
            id = R.id.profile_phone_mobile_layout;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextInputEditText phoneWorkInput;
        phoneWorkInput = ViewBindings.findChildViewById(view, R.id.profile_phone_work);
        if (phoneWorkInput == null) {
            id = R.id.profile_phone_work;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextInputLayout phoneWorkLayout;
        phoneWorkLayout = ViewBindings.findChildViewById(view, R.id.profile_phone_work_layout);
        if (phoneWorkLayout == null) {
            id = R.id.profile_phone_work_layout;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final ScrollView scrollView;
        scrollView = ViewBindings.findChildViewById(view, R.id.scrollview);
        if (scrollView == null) {
            id = R.id.scrollview;
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root must be a LinearLayout; another root type makes this cast throw
        // ClassCastException after all lookups succeeded.
        return new FragmentProfileEditBinding((LinearLayout) view, actionSend, progressBar, emailInput,
            emailLayout, phoneHomeInput, phoneHomeLayout, phoneMobileInput, phoneMobileLayout,
            phoneWorkInput, phoneWorkLayout, scrollView);
    }

    public static FragmentProfileEditBinding inflate(final LayoutInflater layoutInflater,
            final ViewGroup parent, final boolean isAttachedToRoo) {
        // parent supplies layout params only; the returned view is the layout root, which bind
        // casts to LinearLayout.
        View root = layoutInflater.inflate(R.layout.fragment_profile_edit, parent, false);
        // A true isAttachedToRoo with a null parent throws NullPointerException at addView.
        if (isAttachedToRoo) {
            parent.addView(root);
        }
        return bind(root);
    }
}
