/*
 * Shows the login screen, forwards the user's input and button taps to a Mavericks view model, and
 * reacts to the async results that model reports. newInstance packs an optional message, confirm
 * label, username and validation flag into the arguments. onViewCreated reads those arguments only
 * on first creation, wires the listeners and subscribes to the state. invalidate redraws the
 * button, progress, info button and client name from every new state. The subscriptions handle
 * navigation, error feedback and shaking of a missing field, and a shared listener hides the
 * separator while that shake runs.
 */
package de.miritra.brarator.login

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.errors.ClientDeactivatedException
import app.auth.LoginDestination
import app.auth.LoginIssue
import app.auth.LoginIssueException
import app.auth.LoginState
import app.auth.LoginViewModel
import app.base.hideKeyboard
import app.base.nullableText
import app.base.openCustomTab
import app.base.openMainFragment
import app.base.openWebUrl
import app.base.showError
import app.base.showKeyboard
import app.base.showSnackbar
import app.base.showStringResSnackbar
import app.base.startActivityFromFragment
import app.binding.LoginBinding
import app.ui.BaseBindingFragment
import app.util.value
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.brarator.lock.setup.LockSetupActivity
import de.miritra.brarator.lock.unlock.LockActivity
import de.miritra.brarator.register.RegisterActivity

/** [Fragment] to login. */
class LoginFragment : BaseBindingFragment<LoginBinding>(BindingInflater), MavericksView {

    /**
     * Scoped to this fragment; the login, information, client name and destination state read
     * below all come from this one model.
     */
    private val viewModel: LoginViewModel by fragmentViewModel()

    /**
     * Lazy, so one listener is reused for every shake; it touches binding, so it must only run
     * while the view exists.
     */
    private val animationListener by lazy { FragmentAnimationListener() }

    override fun onDestroyView() {
        super.onDestroyView()
        // hide keyboard when view gets destroyed (for example on back press)
        hideKeyboard()
    }

    /**
     * Mavericks calls this on every state change, so each view property is derived from the full
     * snapshot rather than toggled incrementally.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            binding.actionLogin.isEnabled = state.login !is Loading

            // isInvisible keeps the progress views' layout space, so the screen does not shift
            // when loading starts or ends.
            binding.progressViews.isInvisible = state.login !is Loading

            // While logging in, show the progress and hide the keyboard.
            if (state.login is Loading) {
                hideKeyboard()
            }

            // Visible only for Success(true); Uninitialized, Loading, Fail or Success(false) all
            // hide the information button.
            binding.actionLoginInformation.isVisible =
                    state.information is Success && (state.information as Success<Boolean>)()

            val clientName = state.clientName()?.value
            // The base URL view is only ever shown and filled here, never hidden again, so a name
            // once set stays on screen.
            if (clientName != null) {
                binding.loginBaseUrl.isVisible = true
                binding.loginBaseUrl.text = clientName
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skipped after recreation (savedInstanceState non-null), so the dialog, snackbar and info
        // dialog are not repeated and typed text is not overwritten.
        if (savedInstanceState == null) {
            // check start to decide what to do when starting the fragment for the first time
            val message = arguments?.getString(KEY_ARG_MESSAGE)
            val confirm = arguments?.getString(KEY_ARG_CONFIRM)

            // Example: message "x" with confirm "OK" gives a dialog, message "x" alone gives a
            // snackbar, and a confirm label without a message shows nothing.
            if (message != null) {
                if (confirm != null) {
                    // when confirm button is specified, show message in a dialog with that button
                    AlertDialog.Builder(requireContext())
                            .setMessage(message)
                            .setPositiveButton(confirm) { dialog, _ -> dialog.dismiss() }
                            .show()
                } else {
                    // show a snackbar with given message
                    showSnackbar(message)
                }
            }

            // Comparing with true also covers null arguments, where the whole expression is null.
            if (arguments?.getBoolean(KEY_ARG_IS_VALIDATED, false) == true) {
                showInfoDialog(R.string.registration_completed_info)
            }

            val username = arguments?.getString(KEY_ARG_USERNAME)
            if (username != null) {
                // prefill given username
                binding.loginUsername.setText(username)
                // directly focus password field
                binding.loginPassword.requestFocus()
            }
        }

        // Listeners are set outside the first-creation check because every recreated view needs
        // them again.
        binding.actionLogin.setOnClickListener { onLoginClicked(it) }
        binding.actionLoginInformation.setOnClickListener {
            viewModel.chooseDestination(LoginDestination.LOGIN_INFORMATION)
        }

        binding.actionPasswordForgot.setOnClickListener { onNewPasswordClicked(it) }

        binding.actionRegister.setOnClickListener { onRegisterClicked(it) }

        binding.loginPassword.setOnEditorActionListener { textView, actionId, event -> onEditorAction(textView, actionId, event) }

        // subscribe to state changes of the viewModel
        viewModel.onAsync(LoginState::loggedIn) { loginData ->
            if (loginData.loggedIn) {
                // A null pinEnabled counts as disabled; with a PIN enabled, a missing PIN leads to
                // lock setup, otherwise to unlock, and both close this screen.
                if (loginData.pinEnabled == true) {
                    if (loginData.pin == null) {
                        startActivityFromFragment(LockSetupActivity::class, close = true)
                    } else {
                        startActivityFromFragment(LockActivity::class, close = true)
                    }
                } else {
                    withState(viewModel) {
                        // The first argument is true only when the login request in the current
                        // state has succeeded.
                        openMainFragment(it.login is Success, true)
                    }
                }
            }
        }
        // uniqueOnly keeps an already handled login result from being delivered again when the
        // view is recreated, so errors are not shown twice.
        viewModel.onAsync(
                LoginState::login,
                uniqueOnly(),
                onFail = {
                    // shake the input that is missing
                    if (it is LoginIssueException) {
                        // Used as an expression, this when must cover every LoginIssue, so a new
                        // issue value needs a branch here.
                        val view = when (it.issue) {
                            LoginIssue.USERNAME_MANDATORY -> binding.loginUsername
                            LoginIssue.PASSWORD_MANDATORY -> binding.loginPassword
                        }
                        // A new animation is loaded for each failure, but all share the same
                        // listener that hides the separator.
                        val shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake)
                        shakeAnimation.setAnimationListener(animationListener)
                        view.startAnimation(shakeAnimation)
                    } else if (it is ClientDeactivatedException) {
                        showStringResSnackbar(R.string.error_client_deactivated)
                        focusPasswordField()
                    } else {
                        // Every failure other than the two handled above goes to the generic error
                        // display.
                        showError(it)
                    }
                },
                onSuccess = {
                    if (!it) {
                        // Success(false) means the credentials were rejected, so the password
                        // field is refocused for another attempt.
                        showStringResSnackbar(R.string.error_invalid_login)
                        focusPasswordField()
                    }
                }
        )
        // Only sync failures need UI here; a successful sync shows nothing.
        viewModel.onAsync(LoginState::sync, uniqueOnly(), onFail = { showError(it) })
        // The success value is destructured into the chosen destination and a state carrying the
        // URLs.
        viewModel.onAsync(
                LoginState::open,
                uniqueOnly(),
                onFail = { showError(it) }
        ) { (destination, state) ->
            // navigate to the chosen destination
            when (destination) {
                LoginDestination.REGISTER -> startActivityFromFragment(RegisterActivity::class)
                LoginDestination.NEW_PASSWORD -> openWebUrl(url = state.newPasswordUrl)
                LoginDestination.LOGIN_INFORMATION -> {
                    // Nothing opens when no login information URL is present.
                    state.loginInformationUrl?.let { openCustomTab(it) }
                }
            }
        }
    }

    /** Focus password field and show keyboard. */
    private fun focusPasswordField() {
        // The keyboard is shown first, then focus is requested so typing goes into the password
        // field.
        val editText = binding.loginPassword
        // show keyboard and place cursor into text field
        showKeyboard(editText)
        // ensure focus for typing
        binding.loginPassword.requestFocus()
    }

    /** Submit the currently provided login data to the view model. */
    private fun submitLogin() {
        // Both values may be null and are passed without checks; any handling of missing values is
        // left to the view model.
        val username = binding.loginUsername.nullableText
        val password = binding.loginPassword.nullableText

        viewModel.login(
                username = username,
                password = password
        )
    }

    /** Show a dialog with given message text and an 'ok' button to dismiss it. */
    private fun showInfoDialog(@StringRes message: Int) {
        AlertDialog.Builder(requireContext())
                .setMessage(getString(message))
                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                .show()
    }

    /**
     * The view parameter exists only to match the click-listener shape.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onLoginClicked(view: View) {
        submitLogin()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNewPasswordClicked(view: View) {
        viewModel.chooseDestination(LoginDestination.NEW_PASSWORD)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRegisterClicked(view: View) {
        viewModel.chooseDestination(LoginDestination.REGISTER)
    }

    /** Submit provided data if [actionId] is the keyboard's send action. */
    @Suppress("UNUSED_PARAMETER")
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the send action; any other action returns false so the default
        // handling still applies.
        return if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitLogin()
            true
        } else {
            false
        }
    }

    /**
     * Hides the separator while the shake animation of an input is running.
     */
    private inner class FragmentAnimationListener : Animation.AnimationListener {

        override fun onAnimationRepeat(animation: Animation) {}

        /**
         * The separator is made visible again once the shake has finished.
         */
        override fun onAnimationEnd(animation: Animation) {
            // show separator again
            binding.loginSeparator.isVisible = true
        }

        /**
         * isInvisible keeps the separator's space, so the fields do not move while shaking.
         */
        override fun onAnimationStart(animation: Animation) {
            // hide separator while the input is shaking
            binding.loginSeparator.isInvisible = true
        }
    }

    /**
     * These keys tie newInstance to onViewCreated; a key changed in only one place silently drops
     * that argument.
     */
    companion object {
        private const val KEY_ARG_MESSAGE = "message"
        private const val KEY_ARG_CONFIRM = "confirm"
        private const val KEY_ARG_USERNAME = "username"
        private const val KEY_ARG_IS_VALIDATED = "isValidated"

        /**
         * Passed to the base class, which uses it to inflate the generated binding.
         */
        private object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> LoginBinding {
            override fun invoke(
                inflater: LayoutInflater,
                container: ViewGroup?,
                attachToParent: Boolean
            ) = LoginBinding.inflate(inflater, container, attachToParent)
        }

        /**
         * Null strings are stored as null and read back as null, which turns off the message or
         * prefill; isValidated true triggers the registration-completed dialog.
         */
        fun newInstance(
                message: String?,
                confirm: String?,
                username: String?,
                isValidated: Boolean
        ): LoginFragment {
            val fragment = LoginFragment()
            val bundle = Bundle()
            bundle.putString(KEY_ARG_MESSAGE, message)
            bundle.putString(KEY_ARG_CONFIRM, confirm)
            bundle.putString(KEY_ARG_USERNAME, username)
            bundle.putBoolean(KEY_ARG_IS_VALIDATED, isValidated)
            fragment.arguments = bundle
            return fragment
        }
    }
}
