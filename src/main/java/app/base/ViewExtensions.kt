/*
 * Fragment and view helpers for keyboards, snackbars, error messages, field error clearing,
 * network checks, WebView dark mode, storage permission and dp conversion. Error display runs as a
 * chain: showError turns a Throwable into text with errorMessage, then showSnackbar,
 * makeFragmentSnackbar and makeSnackbar build and show it on the fragment's view. errorMessage
 * consults isConnectedToNetwork to tell a connection failure from having no network at all. The
 * Fragment helpers call requireContext, requireActivity or requireView, so they throw when the
 * fragment is not attached or has no view.
 */
package app.base

import android.Manifest
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import app.attrs.DarkModeSupport
import com.brarator.wohnbauprenzlaufriedrich.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Locale
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import app.network.HttpError
import app.errors.ClientDeactivatedException
import retrofit2.HttpException
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

/**
 * HIDE_NOT_ALWAYS leaves a keyboard open if the user explicitly forced it open.
 */
fun Fragment.hideKeyboard() {
    // We need to specifically get window token from the current focus to ensure it's the actual
    // window the focus is in; the fragment's view is the fallback.
    inputMethodManager.hideSoftInputFromWindow(
        requireActivity().currentFocus?.windowToken ?: requireView().windowToken,
        InputMethodManager.HIDE_NOT_ALWAYS
    )
}

fun makeSnackbar(view: View, text: CharSequence, @BaseTransientBottomBar.Duration duration: Int): Snackbar {
    return Snackbar.make(view, text, duration).apply {
        // Raises the line limit to 10 so long error messages are not cut off early.
        this.view.findViewById<TextView>(R.id.snackbar_text).maxLines = 10
    }
}

fun Fragment.makeFragmentSnackbar(text: CharSequence, @BaseTransientBottomBar.Duration duration: Int): Snackbar? {
    // Returns null when the fragment has no view, so callers such as showSnackbar silently show
    // nothing.
    return view?.let { makeSnackbar(it, text, duration) }
}

/**
 * Clears the field's error on each edit; without an enclosing TextInputLayout it only logs a
 * warning and attaches nothing.
 */
fun TextInputEditText.attachErrorWatcher() {
    val layout = findTextInputLayout()
    if (layout == null) {
        val idString = if (id != 0) " with id ${resources.getResourceEntryName(id)}" else ""
        Log.w("ViewExtensions", "Could not find TextInputLayout of TextInputEditText$idString")
    } else {
        addTextChangedListener(InputLayoutTextWatcher(layout))
    }
}

private fun TextInputEditText.findTextInputLayout(): TextInputLayout? {
    var view = parent
    // Walks up through the parents, because the field usually sits inside an inner container
    // rather than directly in the layout; the loop stops once a parent is not a View.
    while (view is View) {
        if (view is TextInputLayout) {
            return view
        }
        view = view.parent
    }
    return null
}

/**
 * Verifies if a Context's network is active and returns true if it is.
 */
private fun Context.isConnectedToNetwork(): Boolean {
    val connectivityManager = ContextCompat.getSystemService(
        this,
        ConnectivityManager::class.java
    )!!
    // Returns false when there is no active network or it uses none of Wi-Fi, cellular or
    // Ethernet, for example a Bluetooth-only link. A listed transport counts as connected even
    // without working internet.
    return with(connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)) {
        if (this != null) {
            if (hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            ) {
                return true
            }
        }
        false
    }
}

/**
 * Converts this HTML string to styled text, trimming leading and trailing white space.
 */
fun String.fromHtml2(): CharSequence = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).trim()

val Fragment.inputMethodManager: InputMethodManager
    get() = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

/**
 * Yields null for empty or whitespace-only input, otherwise the trimmed text, e.g. "  ab " gives
 * "ab".
 */
val EditText.nullableText: String? get() {
    return text.trim().toString().takeUnless { it.isBlank() }
}

/**
 * A null drawable yields null; wrapping makes the drawable tintable, and tintRes is a color
 * resource resolved through the context.
 */
fun Drawable?.tintDrawable(context: Context, tintRes: Int): Drawable? {
    return this?.let {
        DrawableCompat.wrap(it).apply {
            DrawableCompat.setTint(this, ContextCompat.getColor(context, tintRes))
        }
    }
}

fun WebView.applyForceDark() {
    // Acts only when the system is in night mode and DarkModeSupport.enabled is set. It prefers
    // algorithmic darkening and falls back to force dark; when neither is supported the WebView is
    // left as it is.
    if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES &&
        DarkModeSupport.enabled
    ) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
        } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
        }
    }
}

/**
 * Helper to display a Snackbar with an error message given a [Throwable].
 */
fun Fragment.showError(error: Throwable, @BaseTransientBottomBar.Duration duration: Int = Snackbar.LENGTH_SHORT) {
    showSnackbar(errorMessage(requireContext(), error), duration)
}

fun Fragment.showStringResSnackbar(
    @StringRes resId: Int,
    @BaseTransientBottomBar.Duration duration: Int = Snackbar.LENGTH_SHORT
) = showSnackbar(resources.getString(resId), duration)

fun Fragment.showSnackbar(
        text: CharSequence,
        @BaseTransientBottomBar.Duration duration: Int = Snackbar.LENGTH_SHORT
) {
    makeFragmentSnackbar(text, duration)?.show()
}

/**
 * Displays a Snackbar with an idiomatic message for the given download state.
 */
fun Fragment.showDownloadState(downloadState: Async<Unit>, @StringRes loadingMessage: Int) {
    // Success and Uninitialized show nothing. On Fail, an AppRuntimeException reads as no internet
    // and a WrappedRuntimeException as a storage error; any other error goes through errorMessage.
    when (downloadState) {
        is Loading -> showStringResSnackbar(loadingMessage)
        is Fail -> when (downloadState.error) {
            is AppRuntimeException -> showStringResSnackbar(R.string.no_internet_connection)
            is WrappedRuntimeException -> showStringResSnackbar(R.string.error_storage)
            else -> showError(downloadState.error)
        }
        else -> {}
    }
}

fun errorMessage(context: Context, error: Throwable): CharSequence {
    // Branch order matters: SocketTimeoutException is an IOException, so it must come before the
    // IOException branch or timeouts would read as connection errors.
    val message = when (error) {
        is HttpError -> {
            // Formats the error's message and code, e.g. "Not found (404)", with digits in the
            // default locale.
            String.format(Locale.getDefault(), "%s (%d)", error.message, error.code)
        }
        // Errors from HTTP
        is HttpException -> {
            context.getString(R.string.error_server, error.code())
        }
        // A deactivated client (501) reads the same on every screen, the login screen's sync too.
        is ClientDeactivatedException -> context.getString(R.string.error_client_deactivated)
        is SocketTimeoutException -> context.getString(R.string.error_timeout)
        is IOException -> {
            // An I/O failure while a network is present reads as a connection error, and with no
            // usable network as no internet.
            if (context.isConnectedToNetwork()) {
                context.getString(R.string.error_connection)
            } else {
                context.getString(R.string.no_internet_connection)
            }
        }
        else -> context.getString(R.string.error_general)
    }
    return message
}

fun Fragment.showKeyboard(view: View) {
    inputMethodManager.showSoftInput(view, 0)
}

fun Fragment.requestStoragePermission(
    requestPermission: ActivityResultLauncher<String>
) {
    // When a rationale should be shown, inform the user about why this permission is needed
    // and launch the request afterwards.
    if (ActivityCompat.shouldShowRequestPermissionRationale(
            requireActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    ) {
        // The request starts only after the user confirms the dialog with OK.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.attachment_write_storage_rationale)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                requestPermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            .show()
    } else {
        // No rationale needed, just request the permission.
        requestPermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}

fun Float.dipToPx(context: Context): Float {
    val displayMetrics = context.resources.displayMetrics
    // Scales by screen density: with a density of 2.0, 8f becomes 16f.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, displayMetrics)
}

fun Int.dipToPxInt(context: Context): Int {
    // The result is truncated, not rounded: at a density of 1.5, 3 becomes 4.5 and then 4.
    return toFloat().dipToPx(context).toInt()
}
