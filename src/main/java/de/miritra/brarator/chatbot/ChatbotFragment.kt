/*
 * Shows a chatbot page in a WebView and sends the page's file uploads through the app's own
 * picker. Once the view model's url async succeeds, invalidate wraps that URL in a full-size
 * iframe page and loads it only once, guarded by htmlLoaded. When the page asks for a file, the
 * WebView's callback is stored, the view model prepares the picker input, and the callback is
 * answered either with the chosen URIs or, for a camera shot, with the processed file. Each return
 * of the app to the foreground reloads the page, except right after a picker launch.
 */
package de.miritra.brarator.chatbot

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.attachment.NoAttachmentSourceException
import app.ui.BaseBindingFragment
import app.chatbot.ChatbotState
import app.chatbot.ChatbotViewModel
import app.base.CameraChooserContract
import app.base.WrappedRuntimeException
import app.base.showSnackbar
import app.base.showStringResSnackbar
import app.binding.WebBinding
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import java.io.File

class ChatbotFragment :
    BaseBindingFragment<WebBinding>(WebBinding::inflate), MavericksView, DefaultLifecycleObserver {
    private val viewModel: ChatbotViewModel by fragmentViewModel()
    /**
     * Nulled right after each answer, so the same upload request is never answered twice.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Camera target from the last picker request; the contract reads it through a lambda, so it
     * sees the current value rather than the value at registration.
     */
    private var pendingFile: File? = null
    private var htmlLoaded = false
    private var skipReload = false

    /**
     * Created as a field because activity-result launchers must be registered before the fragment
     * starts.
     */
    private val attachmentLauncher = registerForActivityResult(
        CameraChooserContract(R.string.action_select_attachment_source, {pendingFile})
    ) { (cameraFile, uris) ->
        if ( cameraFile != null ) {
            // The callback for a camera shot is answered later, by the processFile success
            // handler.
            viewModel.processCameraFile(cameraFile)
        }
        else {
            fileCallback?.onReceiveValue(uris.toTypedArray())
            fileCallback = null
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Allow WebView state to be saved when it's needed to navigate inside WebView
        binding.web.saveState(savedInstanceState)
    }


    /**
     * Mavericks calls this on every state change, and onStart also calls it; htmlLoaded stops
     * later updates, such as filePicker results, from reloading the page.
     */
    override fun invalidate() {
        withState(viewModel) {
            when {
                // Async is ready
                it.url is Success && !htmlLoaded -> {
                    htmlLoaded = true
                    val url: String = it.url.invoke()

                    binding.web.loadData("""<html><body style="margin: 0;">
                    <meta name="viewport" content="width=device-width, initial-scale=1.0">
                    <iframe src="${url}" style="width:100%;height:100%;" frameBorder="0">
                    </iframe></body></html>""", "text/html; charset=UTF-8", null )

                    binding.progressBar.visibility = View.GONE
                }
                // Loading, show spinner
                it.url is Loading -> binding.progressBar.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.progressBar.isIndeterminate = true
        with(binding.web) {
            settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowContentAccess = true
                allowFileAccess = true

                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        // Progress can arrive after the fragment is detached, so the bar is only
                        // updated while the fragment is added.
                        if (isAdded) {
                            binding.progressBar.setProgress(newProgress, true)
                        }
                    }

                    // Returning true tells the WebView its callback will be answered; the picker
                    // itself is launched from the filePicker success handler.
                    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams?): Boolean {
                        fileCallback = filePathCallback
                        viewModel.launchFilePicker()
                        return true
                    }
                }
                webViewClient = ChatbotWebViewClient()
            }

            // Allow for WebView to restore previous state if possible
            if (savedInstanceState != null) {
                binding.web.restoreState(savedInstanceState)
            }
        }

        // A new view has a fresh WebView, so the next invalidate must load the page again.
        htmlLoaded = false


        viewModel.onAsync(ChatbotState::url, onFail = {
            showStringResSnackbar(R.string.error_general)
        })
        viewModel.onAsync(ChatbotState::filePicker, onFail = {
            val msgRes = when(it) {
                is NoAttachmentSourceException -> R.string.error_no_attachment_source
                is WrappedRuntimeException -> R.string.error_storage
                else -> R.string.error_general
            }
            val msg = getString(msgRes)
            showSnackbar(msg)
        }, onSuccess = {
            if ( it.second != null ) {
                // A null second value keeps the earlier pendingFile.
                pendingFile = it.second
            }
            skipReload = true
            attachmentLauncher.launch(it.first)
        })
        viewModel.onAsync(ChatbotState::processFile, onSuccess = {
            fileCallback?.onReceiveValue(arrayOf(it))
            fileCallback = null
        })
        // If the app is already in the foreground, the lifecycle replays onStart as soon as the
        // observer is added.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onDestroyView() {
        // Matches the add in onViewCreated, so onStart never runs against a destroyed view.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onDestroyView()
    }

    /**
     * Runs each time the whole app comes back to the foreground; skipReload is cleared after every
     * call.
     */
    override fun onStart(owner: LifecycleOwner) {
        if ( !skipReload ) {
            htmlLoaded = false
            invalidate()
        }
        skipReload = false
    }

    class ChatbotWebViewClient : WebViewClient() {
        /**
         * Returning false lets the WebView load every navigation itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return false
        }
    }
}
