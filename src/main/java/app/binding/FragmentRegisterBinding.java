/*
 * Gives typed access to the 37 views of the registration layout. These are buttons, text inputs
 * with their own layout views, check boxes, linear containers for the form and the validation
 * step, a progress bar, a scroll view and a success text. inflate builds the tree and passes it to
 * bind, which resolves each id in turn and stops at the first one absent. The fields, the
 * constructor parameters and the lookups all follow the alphabetical order of the ids, which is
 * why emailConfirmLayout comes before emailLayout. A binding exists only when all 37 views were
 * found with their expected classes.
 */
package app.binding;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * A view binding class for the layout R.layout.fragment_register.
 */
public final class FragmentRegisterBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;

    /**
     * Bound to R.id.action_digital_documents. The field name is not derived from the id: every
     * action_ id here maps to a field ending in Button.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageButton digitalDocumentsButton;

    /**
     * Bound to action_privacy_policy. The view must be an ImageButton or a subclass; a plain
     * Button would fail the cast in bind, because ImageButton derives from ImageView, not from
     * Button.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageButton privacyPolicyButton;

    /**
     * Bound to action_register and typed as Button. Changing this view in the layout to an
     * ImageButton, as the neighbouring action views are, would break bind.
     */
    @androidx.annotation.NonNull
    public final android.widget.Button registerButton;

    /**
     * Bound to action_terms; an ImageButton like the other two action views that are not Buttons.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageButton termsButton;

    /**
     * Bound to action_validate. It is the only Button besides registerButton.
     */
    @androidx.annotation.NonNull
    public final android.widget.Button validateButton;

    /**
     * Bound to mandatory_fields_disclaimer, one of six ids without the register_ prefix, with the
     * five action_ ids.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView mandatoryFieldsDisclaimer;

    /**
     * Bound to register_birthday. The input and birthdayLayout are looked up separately by their
     * own ids, so each id must exist in the layout even where one view sits inside the other.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText birthdayInput;

    /**
     * Bound to register_birthday_layout, a plain TextInputLayout.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputLayout birthdayLayout;

    /**
     * Bound to register_code; it pairs with codeLayout, which has a different class from most
     * input layouts here.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText codeInput;

    /**
     * Bound to register_code_layout. It must be exactly a
     * de.miritra.brarator.core.TextInputHelperLayout or a subclass, unlike most input layouts
     * here, which are TextInputLayout. Declaring it in the layout as another class fails the cast
     * in bind.
     */
    @androidx.annotation.NonNull
    public final de.miritra.brarator.core.TextInputHelperLayout codeLayout;

    /**
     * Bound to register_digital_documents; the view with that id must be a CheckBox.
     */
    @androidx.annotation.NonNull
    public final android.widget.CheckBox digitalDocumentsCheckBox;

    /**
     * Bound to register_digital_documents_layout, a LinearLayout that is checked for presence like
     * every other view.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout digitalDocumentsLayout;

    /**
     * Bound to register_email. Its layout field emailLayout is declared further down because the
     * ids are ordered alphabetically.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText emailInput;

    /**
     * Bound to register_email_confirm; a separate TextInputEditText from emailInput.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText emailConfirmInput;

    /**
     * Bound to register_email_confirm_layout; it sorts before register_email_layout, so it is
     * resolved first.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputLayout emailConfirmLayout;

    /**
     * Bound to register_email_layout; a plain TextInputLayout.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputLayout emailLayout;

    /**
     * Bound to register_form; the container must be a LinearLayout.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout formLayout;

    /**
     * Bound to register_last_name; paired with lastNameLayout by id only.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText lastNameInput;

    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputLayout lastNameLayout;

    /**
     * Bound to register_password, looked up before register_password_confirm.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordInput;

    /**
     * Bound to register_password_confirm; its layout passwordConfirmLayout is a plain
     * TextInputLayout.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordConfirmInput;

    /**
     * Bound to register_password_confirm_layout. Its id sorts before register_password_layout, so
     * it precedes passwordLayout.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordConfirmLayout;

    /**
     * Bound to register_password_layout. Like codeLayout, it must be a TextInputHelperLayout or a
     * subclass, or bind throws ClassCastException.
     */
    @androidx.annotation.NonNull
    public final de.miritra.brarator.core.TextInputHelperLayout passwordLayout;

    /**
     * Bound to register_privacy_policy; the view must be a CheckBox.
     */
    @androidx.annotation.NonNull
    public final android.widget.CheckBox privacyPolicyCheckBox;

    /**
     * Bound to register_privacy_policy_accept; the id has no _layout suffix even though the field
     * name does.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout privacyPolicyAcceptLayout;

    /**
     * Bound to register_privacy_policy_info; any TextView or subclass satisfies the cast.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView privacyPolicyInfo;

    /**
     * Bound to register_progress; the id is shorter than the field name.
     */
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progressBar;

    /**
     * Bound to register_scroll. The lookup does not check where in the tree a view sits, only that
     * one with the id exists below the root and has the right class.
     */
    @androidx.annotation.NonNull
    public final android.widget.ScrollView scrollView;

    /**
     * Bound to register_success; typed as TextView.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView successText;

    /**
     * Bound to register_terms; a CheckBox, next to termsButton and termsLayout.
     */
    @androidx.annotation.NonNull
    public final android.widget.CheckBox termsCheckBox;

    /**
     * Bound to register_terms_layout; a LinearLayout.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout termsLayout;

    /**
     * Bound to register_validation_code; separate from codeInput, which is bound to register_code.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText validationCodeInput;

    /**
     * Bound to register_validation_code_layout; a plain TextInputLayout, unlike codeLayout.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputLayout validationCodeLayout;

    /**
     * Bound to register_validation_email; separate from emailInput.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText validationEmailInput;

    /**
     * Bound to register_validation_email_layout; a plain TextInputLayout.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputLayout validationEmailLayout;

    /**
     * Bound to register_validation_form; a LinearLayout.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout validationFormLayout;

    /**
     * Bound to register_validation_text. Despite the id, the view must be a LinearLayout, not a
     * TextView.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout validationTextLayout;

    /**
     * Private, so bind is the only way to create an instance. Many parameters share a type, so
     * swapping two arguments in the call in bind would still compile but assign views to the wrong
     * fields.
     */
    private FragmentRegisterBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
            @androidx.annotation.NonNull android.widget.ImageButton digitalDocumentsButton,
            @androidx.annotation.NonNull android.widget.ImageButton privacyPolicyButton,
            @androidx.annotation.NonNull android.widget.Button registerButton,
            @androidx.annotation.NonNull android.widget.ImageButton termsButton,
            @androidx.annotation.NonNull android.widget.Button validateButton,
            @androidx.annotation.NonNull android.widget.TextView mandatoryFieldsDisclaimer,
            @androidx.annotation.NonNull com.google.android.material.textfield.TextInputEditText birthdayInput,
            @androidx.annotation.NonNull com.google.android.material.textfield.TextInputLayout birthdayLayout,
            @androidx.annotation.NonNull com.google.android.material.textfield.TextInputEditText codeInput,
            @androidx.annotation.NonNull de.miritra.brarator.core.TextInputHelperLayout codeLayout,
            @androidx.annotation.NonNull android.widget.CheckBox digitalDocumentsCheckBox,
            @androidx.annotation.NonNull android.widget.LinearLayout digitalDocumentsLayout,
            @androidx.annotation.NonNull com.google.android.material.textfield.TextInputEditText emailInput,
            @androidx.annotation.NonNull com.google.android.material.textfield.TextInputEditText emailConfirmInput,
            @androidx.annotation.NonNull com.google.android.material.textfield.TextInputLayout emailConfirmLayout,
            @androidx.annotation.NonNull com.google.android.material.textfield.TextInputLayout emailLayout,
            @androidx.annotation.NonNull android.widget.LinearLayout formLayout,
            @androidx.annotation.NonNull com.google.android.material.textfield.TextInputEditText lastNameInput,
            @androidx.annotation.NonNull com.google.android.material.textfield.TextInputLayout lastNameLayout,
            @androidx.annotation.NonNull com.google.android.material.textfield.TextInputEditText passwordInput,
            @androidx.annotation.NonNull com.google.android.material.textfield.TextInputEditText passwordConfirmInput,
            @androidx.annotation.NonNull com.google.android.material.textfield.TextInputLayout passwordConfirmLayout,
            @androidx.annotation.NonNull de.miritra.brarator.core.TextInputHelperLayout passwordLayout,
            @androidx.annotation.NonNull android.widget.CheckBox privacyPolicyCheckBox,
            @androidx.annotation.NonNull android.widget.LinearLayout privacyPolicyAcceptLayout,
            @androidx.annotation.NonNull android.widget.TextView privacyPolicyInfo,
            @androidx.annotation.NonNull android.widget.ProgressBar progressBar,
            @androidx.annotation.NonNull android.widget.ScrollView scrollView,
            @androidx.annotation.NonNull android.widget.TextView successText,
            @androidx.annotation.NonNull android.widget.CheckBox termsCheckBox,
            @androidx.annotation.NonNull android.widget.LinearLayout termsLayout,
            @androidx.annotation.NonNull com.google.android.material.textfield.TextInputEditText validationCodeInput,
            @androidx.annotation.NonNull com.google.android.material.textfield.TextInputLayout validationCodeLayout,
            @androidx.annotation.NonNull com.google.android.material.textfield.TextInputEditText validationEmailInput,
            @androidx.annotation.NonNull com.google.android.material.textfield.TextInputLayout validationEmailLayout,
            @androidx.annotation.NonNull android.widget.LinearLayout validationFormLayout,
            @androidx.annotation.NonNull android.widget.LinearLayout validationTextLayout) {
        this.rootView = rootView;
        this.digitalDocumentsButton = digitalDocumentsButton;
        this.privacyPolicyButton = privacyPolicyButton;
        this.registerButton = registerButton;
        this.termsButton = termsButton;
        this.validateButton = validateButton;
        this.mandatoryFieldsDisclaimer = mandatoryFieldsDisclaimer;
        this.birthdayInput = birthdayInput;
        this.birthdayLayout = birthdayLayout;
        this.codeInput = codeInput;
        this.codeLayout = codeLayout;
        this.digitalDocumentsCheckBox = digitalDocumentsCheckBox;
        this.digitalDocumentsLayout = digitalDocumentsLayout;
        this.emailInput = emailInput;
        this.emailConfirmInput = emailConfirmInput;
        this.emailConfirmLayout = emailConfirmLayout;
        this.emailLayout = emailLayout;
        this.formLayout = formLayout;
        this.lastNameInput = lastNameInput;
        this.lastNameLayout = lastNameLayout;
        this.passwordInput = passwordInput;
        this.passwordConfirmInput = passwordConfirmInput;
        this.passwordConfirmLayout = passwordConfirmLayout;
        this.passwordLayout = passwordLayout;
        this.privacyPolicyCheckBox = privacyPolicyCheckBox;
        this.privacyPolicyAcceptLayout = privacyPolicyAcceptLayout;
        this.privacyPolicyInfo = privacyPolicyInfo;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.successText = successText;
        this.termsCheckBox = termsCheckBox;
        this.termsLayout = termsLayout;
        this.validationCodeInput = validationCodeInput;
        this.validationCodeLayout = validationCodeLayout;
        this.validationEmailInput = validationEmailInput;
        this.validationEmailLayout = validationEmailLayout;
        this.validationFormLayout = validationFormLayout;
        this.validationTextLayout = validationTextLayout;
    }

    /**
     * Returns FrameLayout rather than View, so callers get the root's concrete type without a
     * cast.
     */
    @Override
    @androidx.annotation.NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentRegisterBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the view while still letting it read the
        // parent's layout parameters. Attaching is left to the explicit step below.
        android.view.View root = inflater.inflate(R.layout.fragment_register, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent then throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentRegisterBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Each lookup records its id so the error below can name the first missing view.
        int id;
        // Every break leaves this block and skips the return, landing on the error path while id
        // still holds the failing lookup's id.
        missingId: {
            id = R.id.action_digital_documents;
            // The generic lookup is cast to ImageButton on assignment. A view with this id of
            // another class throws ClassCastException here instead of producing the missing-view
            // message.
            android.widget.ImageButton digitalDocumentsButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (digitalDocumentsButton == null) {
                break missingId;
            }

            id = R.id.action_privacy_policy;
            android.widget.ImageButton privacyPolicyButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyButton == null) {
                break missingId;
            }

            id = R.id.action_register;
            android.widget.Button registerButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (registerButton == null) {
                break missingId;
            }

            id = R.id.action_terms;
            android.widget.ImageButton termsButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (termsButton == null) {
                break missingId;
            }

            id = R.id.action_validate;
            android.widget.Button validateButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (validateButton == null) {
                break missingId;
            }

            id = R.id.mandatory_fields_disclaimer;
            android.widget.TextView mandatoryFieldsDisclaimer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (mandatoryFieldsDisclaimer == null) {
                break missingId;
            }

            id = R.id.register_birthday;
            com.google.android.material.textfield.TextInputEditText birthdayInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (birthdayInput == null) {
                break missingId;
            }

            id = R.id.register_birthday_layout;
            com.google.android.material.textfield.TextInputLayout birthdayLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (birthdayLayout == null) {
                break missingId;
            }

            id = R.id.register_code;
            com.google.android.material.textfield.TextInputEditText codeInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.register_code_layout;
            // The custom layout class is checked at this assignment. A mismatch surfaces as
            // ClassCastException, not as a missing id.
            de.miritra.brarator.core.TextInputHelperLayout codeLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (codeLayout == null) {
                break missingId;
            }

            id = R.id.register_digital_documents;
            android.widget.CheckBox digitalDocumentsCheckBox = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (digitalDocumentsCheckBox == null) {
                break missingId;
            }

            id = R.id.register_digital_documents_layout;
            android.widget.LinearLayout digitalDocumentsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (digitalDocumentsLayout == null) {
                break missingId;
            }

            id = R.id.register_email;
            com.google.android.material.textfield.TextInputEditText emailInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.register_email_confirm;
            com.google.android.material.textfield.TextInputEditText emailConfirmInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emailConfirmInput == null) {
                break missingId;
            }

            id = R.id.register_email_confirm_layout;
            com.google.android.material.textfield.TextInputLayout emailConfirmLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emailConfirmLayout == null) {
                break missingId;
            }

            id = R.id.register_email_layout;
            com.google.android.material.textfield.TextInputLayout emailLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.register_form;
            android.widget.LinearLayout formLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }

            id = R.id.register_last_name;
            com.google.android.material.textfield.TextInputEditText lastNameInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lastNameInput == null) {
                break missingId;
            }

            id = R.id.register_last_name_layout;
            com.google.android.material.textfield.TextInputLayout lastNameLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lastNameLayout == null) {
                break missingId;
            }

            id = R.id.register_password;
            com.google.android.material.textfield.TextInputEditText passwordInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.register_password_confirm;
            com.google.android.material.textfield.TextInputEditText passwordConfirmInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (passwordConfirmInput == null) {
                break missingId;
            }

            id = R.id.register_password_confirm_layout;
            com.google.android.material.textfield.TextInputLayout passwordConfirmLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (passwordConfirmLayout == null) {
                break missingId;
            }

            id = R.id.register_password_layout;
            // Second lookup needing TextInputHelperLayout; the same class rule as codeLayout
            // applies.
            de.miritra.brarator.core.TextInputHelperLayout passwordLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.register_privacy_policy;
            android.widget.CheckBox privacyPolicyCheckBox = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyCheckBox == null) {
                break missingId;
            }

            id = R.id.register_privacy_policy_accept;
            android.widget.LinearLayout privacyPolicyAcceptLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyAcceptLayout == null) {
                break missingId;
            }

            id = R.id.register_privacy_policy_info;
            android.widget.TextView privacyPolicyInfo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyInfo == null) {
                break missingId;
            }

            id = R.id.register_progress;
            android.widget.ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.register_scroll;
            android.widget.ScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.register_success;
            android.widget.TextView successText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (successText == null) {
                break missingId;
            }

            id = R.id.register_terms;
            android.widget.CheckBox termsCheckBox = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (termsCheckBox == null) {
                break missingId;
            }

            id = R.id.register_terms_layout;
            android.widget.LinearLayout termsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (termsLayout == null) {
                break missingId;
            }

            id = R.id.register_validation_code;
            com.google.android.material.textfield.TextInputEditText validationCodeInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (validationCodeInput == null) {
                break missingId;
            }

            id = R.id.register_validation_code_layout;
            com.google.android.material.textfield.TextInputLayout validationCodeLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (validationCodeLayout == null) {
                break missingId;
            }

            id = R.id.register_validation_email;
            com.google.android.material.textfield.TextInputEditText validationEmailInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (validationEmailInput == null) {
                break missingId;
            }

            id = R.id.register_validation_email_layout;
            com.google.android.material.textfield.TextInputLayout validationEmailLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (validationEmailLayout == null) {
                break missingId;
            }

            id = R.id.register_validation_form;
            android.widget.LinearLayout validationFormLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (validationFormLayout == null) {
                break missingId;
            }

            id = R.id.register_validation_text;
            // Last of the 37 lookups. If this one fails, every earlier view was found, and
            // register_validation_text is named.
            android.widget.LinearLayout validationTextLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (validationTextLayout == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all lookups succeed, so a missing view is
            // always reported before a wrong root type.
            return new FragmentRegisterBinding((android.widget.FrameLayout) rootView, digitalDocumentsButton,
                    privacyPolicyButton, registerButton, termsButton, validateButton, mandatoryFieldsDisclaimer,
                    birthdayInput, birthdayLayout, codeInput, codeLayout, digitalDocumentsCheckBox,
                    digitalDocumentsLayout, emailInput, emailConfirmInput, emailConfirmLayout, emailLayout, formLayout,
                    lastNameInput, lastNameLayout, passwordInput, passwordConfirmInput, passwordConfirmLayout,
                    passwordLayout, privacyPolicyCheckBox, privacyPolicyAcceptLayout, privacyPolicyInfo, progressBar,
                    scrollView, successText, termsCheckBox, termsLayout, validationCodeInput, validationCodeLayout,
                    validationEmailInput, validationEmailLayout, validationFormLayout, validationTextLayout);
        }
        // getResourceName gives the package:type/entry form. If register_email were the first
        // missing view, the message would end with id/register_email.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is named, even when several are absent. Fixing that one may
        // reveal the next on the following run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
