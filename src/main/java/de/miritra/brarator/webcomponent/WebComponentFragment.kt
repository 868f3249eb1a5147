/*
 * Hosts one WebView that outlives view recreation, loads a component URL with an Authorization
 * header after clearing cookies, and passes navigation, file picking, downloads and page titles
 * between the page and the app. The WebView is built once in onCreate around a
 * MutableContextWrapper. It is attached to the layout in onViewCreated and detached in
 * onDestroyView, and its base context switches between the live context and the application
 * context. Each time the app returns to the foreground, onStart clears cookiesSynced and calls
 * invalidate, which loads the page once url and credentials are both Success. File picking runs
 * from onShowFileChooser to the view model, back through filePicker state to chooserLauncher, and
 * ends at the stored filePathCallback.
 */
package de.miritra.brarator.webcomponent

import android.annotation.SuppressLint
import android.content.MutableContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.ui.BaseBindingFragment
import app.attachment.AttachmentViewModel
import app.attachment.NoAttachmentSourceException
import app.attachment.WebComponent
import app.attachment.WebComponentParams
import app.attachment.WebComponentState
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.snackbar.Snackbar
import app.base.CameraChooserContract
import app.base.UserInputScreen
import app.base.WrappedRuntimeException
import app.base.dialPhoneNumber
import app.base.openCustomTab
import app.base.requestStoragePermission
import app.base.sendEmail
import app.base.showDownloadState
import app.base.showSnackbar
import app.base.showStringResSnackbar
import app.binding.WebComponentBinding
import app.home.HomeTabProvider
import app.home.HomeTab
import java.io.File

/**
 * Observes the process lifecycle as well as its own, so onStart(owner) fires when the whole app
 * comes to the foreground, not when this fragment starts.
 */
class WebComponentFragment : BaseBindingFragment<WebComponentBinding>(WebComponentBinding::inflate), MavericksView,
    UserInputScreen, HomeTabProvider, DefaultLifecycleObserver {

    private val viewModel: AttachmentViewModel by fragmentViewModel()
    /**
     * Null after resetUserInput or a final onDestroy; most later uses go through safe calls.
     */
    private var webView: WebView? = null
    /**
     * Lets invalidate clear cookies and load the page only once per foreground visit; onStart
     * resets it.
     */
    private var cookiesSynced = false
    /**
     * Last title reported by the page through setTitle, applied again in onResume.
     */
    private var title: String? = null
    /**
     * Set by a main-frame load error and cleared when the next page starts; while set,
     * onPageFinished does not notify listeners.
     */
    private var pageError = false
    /**
     * Opening the camera or gallery can send the app to the background, and the return would then
     * fire onStart; this flag stops that return from reloading the page while an upload is
     * pending.
     */
    private var skipNextStart = false
    /**
     * Callback from the WebView's file chooser; it is cleared after it gets its value so it is
     * answered once.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var cameraFile: File? = null
    /**
     * The result is ignored, so resumePdfDownload runs whether the permission was granted or not.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        viewModel.resumePdfDownload()
    }
    /**
     * A camera capture is handed to the view model, and the processed image arrives later through
     * processCameraImage; picked URIs go straight to the page's callback.
     */
    private val chooserLauncher = registerForActivityResult(CameraChooserContract(R.string.action_select_attachment_source) { cameraFile }) {
        if (it.cameraFile != null) {
            viewModel.finalizeCameraFile(it.cameraFile)
        } else {
            filePathCallback?.onReceiveValue(it.uris.toTypedArray())
            filePathCallback = null
        }
    }

    companion object {
        /**
         * Matches only an inline disposition with a quoted name, e.g. inline; filename="bill.pdf"
         * gives bill.pdf; an attachment disposition gives null.
         */
        private val filenameRegex = "inline;\\s*filename\\s*=\\s*\"([^\"]*)\"".toRegex()

        private fun extractFileName(contentDisposition: String): String? {
            val match = filenameRegex.find(contentDisposition)
            if (match != null) {
                val (fileName) = match.destructured
                return fileName
            }
            return null
        }

        /**
         * The params are stored under the Mavericks args key, which homeTab reads back.
         */
        fun newInstance(component: WebComponent, parameters: List<String> = emptyList()): WebComponentFragment {
            return WebComponentFragment().apply {
                arguments = WebComponentParams(component, parameters).asMavericksArgs()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseBindingFragment>.onCreate(savedInstanceState)
        // Keeps the fragment instance, and so its WebView, across configuration changes; onDestroy
        // relies on this to keep the WebView during recreation.
        retainInstance = true
        // Must run after attach, because it calls requireContext.
        initWebView()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun hasUnsavedInput(): Boolean = false

    override fun setUserInputListener(callback: UserInputScreen.ConfirmListener) {}

    override fun onDestroy() {
        super<BaseBindingFragment>.onDestroy()
        // stop observing the process lifecycle unless the activity is only being recreated
        if (!requireActivity().isChangingConfigurations) {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
            webView?.destroy()
            webView = null
        }
    }

    /**
     * The retained WebView is removed from the old layout, and its context is pointed at the
     * application context so it no longer refers to the activity whose views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // detach the web view from its parent view
        if (retainInstance && webView != null && webView?.parent is ViewGroup) {
            (webView?.parent as ViewGroup).removeView(webView)
        }
        (webView?.context as? MutableContextWrapper)?.baseContext = requireContext().applicationContext
    }

    /**
     * The WebView is destroyed here but not built again.
     */
    override fun resetUserInput() {
        // destroy the web view
        webView?.destroy()
        webView = null
    }

    /**
     * Reads the params that newInstance stored; API 33 and above use the typed getParcelable. The
     * !! throws if arguments are missing, and a component with no mapping throws too.
     */
    override fun homeTab(): HomeTab {
        val params = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("mavericks:arg", WebComponentParams::class.java)
            } else {
                it.getParcelable<Parcelable>("mavericks:arg") as? WebComponentParams
            }
        }!!
        return when (params.component) {
            WebComponent.ENERGY_EFFICIENCY_DIRECTIVE -> HomeTab.EED
            WebComponent.SAVINGS_CONTRACTS -> HomeTab.SAVING
            WebComponent.WARN_MONITOR -> HomeTab.WARN_MONITOR
            else -> throw RuntimeException("Mapping of ${params.component.name} to NavigationItem missing")
        }
    }

    override fun onResume() {
        super<BaseBindingFragment>.onResume()
        // The activity title is shared, so the page title is set again each time this screen
        // resumes.
        title?.let { requireActivity().title = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Width and height 0 mean "match constraints", so the WebView fills the space below the
        // progress bar.
        val layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
            topToBottom = R.id.progressBar
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        (webView?.context as? MutableContextWrapper)?.baseContext = requireContext()
        // By this point the context wrapper points back at the live context, and the WebView was
        // detached from any earlier layout.
        binding.root.addView(webView, layoutParams)
        // uniqueOnly keeps an event that was already handled from firing again when the
        // subscription is renewed, for example after rotation.
        viewModel.onEach(WebComponentState::downloadPdf, uniqueOnly()) {
            showDownloadState(it, R.string.document_is_downloading)
        }
        // A failed file picker preparation is shown as a snackbar whose text depends on the
        // exception type.
        viewModel.onAsync(
            WebComponentState::filePicker,
            uniqueOnly(),
            onFail = {
                showSnackbar(
                    when (it) {
                        is NoAttachmentSourceException -> getString(R.string.error_no_attachment_source)
                        is WrappedRuntimeException -> getString(R.string.error_storage)
                        else -> getString(R.string.error_general)
                    }
                )
            },
        ) { (intents, file) ->
            if (file != null) {
                cameraFile = file
            }
            // Set before launching, so the foreground event on return does not reload the page.
            skipNextStart = true
            chooserLauncher.launch(intents)
        }
        viewModel.onAsync(WebComponentState::processCameraImage, uniqueOnly()) {
            filePathCallback?.onReceiveValue(arrayOf(it))
            filePathCallback = null
        }
        // The permission result comes back in permissionLauncher, which resumes the PDF download.
        viewModel.onAsync(WebComponentState::storagePermission, uniqueOnly()) {
            requestStoragePermission(permissionLauncher)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // reload with fresh cookies when the app comes to the foreground, unless the file chooser was just opened
        if (!skipNextStart) {
            cookiesSynced = false
            invalidate()
        }
        skipNextStart = false
    }

    /**
     * Called on every state change and from onStart. Cookie removal is asynchronous, so the page
     * loads in its callback; cookiesSynced is set at once, so repeated calls before that callback
     * do not clear cookies again. The credentials value is sent unchanged as the Authorization
     * header.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            if (state.url is Success && state.credentials is Success && !cookiesSynced) {
                val cookieManager = CookieManager.getInstance()
                cookieManager.removeAllCookies {
                    // The callback may run after the fragment has been removed.
                    if (isAdded) {
                        webView?.loadUrl(state.url(), mapOf("Authorization" to state.credentials()))
                    }
                }
                cookieManager.setAcceptThirdPartyCookies(webView, true)
                cookiesSynced = true
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // The wrapper lets the base context be swapped later without rebuilding the WebView.
        webView = WebView(MutableContextWrapper(requireContext())).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowContentAccess = true
            settings.allowFileAccess = true
            // Makes the @JavascriptInterface methods, here setTitle, callable from page scripts as
            // appInterface.
            addJavascriptInterface(this@WebComponentFragment, "appInterface")
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // The view may be detached while the page is still loading, so the binding is
                    // only touched when visible.
                    if (isVisible) {
                        binding.progressBar.setProgress(newProgress, true)
                    }
                }

                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams,
                ): Boolean {
                    // Returning true means the app promises to answer this callback later.
                    this@WebComponentFragment.filePathCallback = filePathCallback
                    // Passes whether the page accepts more than one file.
                    viewModel.prepareFileChooser(fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE)
                    return true
                }
            }
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // A URL with no host, or a component URL with no host, counts as external and
                    // is handled below.
                    val uri = request.url.toString()
                    // links to the component's own host stay inside the web view
                    val isSameHost = withState(viewModel) { state ->
                        val currentHost = Uri.parse(state.url())?.host
                        val host = Uri.parse(uri).host
                        host != null && host == currentHost
                    }
                    if (isSameHost) {
                        return false
                    }
                    when {
                        // Matches ".pdf" anywhere in the URL, including the query.
                        uri.contains(".pdf") -> viewModel.handleUrl(uri)
                        // Removes the scheme: 7 characters for "mailto:" and 4 for "tel:" in the
                        // next line.
                        uri.startsWith("mailto:") -> this@WebComponentFragment.sendEmail(uri.substring(7))
                        uri.startsWith("tel:") -> this@WebComponentFragment.dialPhoneNumber(uri.substring(4))
                        else -> this@WebComponentFragment.openCustomTab(uri)
                    }
                    // Stops the WebView from navigating, because the link was handled outside it.
                    return true
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    if (isVisible) {
                        binding.progressBar.isVisible = false
                    }
                    // Listeners hear only about pages that loaded without a main-frame error.
                    if (!pageError) {
                        viewModel.notifyListeners()
                    }
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    if (isVisible) {
                        binding.progressBar.isVisible = true
                    }
                    pageError = false
                }

                override fun onPageCommitVisible(view: WebView, url: String) {
                    super.onPageCommitVisible(view, url)
                }

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    // Errors from subresources such as images or scripts do not mark the page as
                    // failed.
                    if (!request.isForMainFrame) return super.onReceivedError(view, request, error)
                    pageError = true
                    if (isVisible) {
                        Snackbar.make(view, getString(R.string.error_web_component_not_available), Snackbar.LENGTH_LONG)
                            .show()
                    }
                    super.onReceivedError(view, request, error)
                }
            }
            // If the disposition has no inline quoted name, the file is saved as "Attachment".
            setDownloadListener { url, userAgent, contentDisposition, mediaType, _ ->
                val fileName = extractFileName(contentDisposition) ?: "Attachment"
                viewModel.downloadFile(fileName, url, mediaType, userAgent)
                showStringResSnackbar(R.string.attachment_is_downloading, 0)
            }
        }
    }

    // webView javascript interface

    @JavascriptInterface
    fun setTitle(title: String?) {
        // JavaScript bridge calls arrive off the main thread, so the activity title is set through
        // runOnUiThread; the stored title is applied again in onResume.
        this.title = title
        // A local copy gives the lambda a stable, non-null activity reference.
        val activity = activity
        activity?.runOnUiThread {
            activity.title = title
        }
    }
}
