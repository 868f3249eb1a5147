/*
 * Opens a single web component in a toolbar screen. The component and its string parameters travel
 * in the intent extras written by createBundle, are read back on each access and build the content
 * fragment. User input calls are passed on to that fragment, so leaving by Up clears its input
 * before finishing.
 */
package de.miritra.brarator.webcomponent

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.attachment.WebComponent
import app.base.ToolbarActivity
import app.base.UserInputScreen
import java.util.ArrayList

/**
 * Shows one web component, titled after it, in a WebComponentFragment.
 */
class WebComponentActivity : ToolbarActivity(), UserInputScreen {

    /**
     * Throws a NullPointerException if the intent has no component extra; from Android 13 on the
     * typed lookup is used, and a cast before that.
     */
    private val component: WebComponent
        get() = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(ARG_COMPONENT, WebComponent::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(ARG_COMPONENT) as? WebComponent
        })!!

    /**
     * A missing list reads as empty.
     */
    private val parameters: List<String>
        get() = intent.getStringArrayListExtra(ARG_PARAMETERS).orEmpty()

    override fun createContentFragment(): Fragment = WebComponentFragment.newInstance(component, parameters)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(component.title)
    }

    override fun onSupportNavigateUp(): Boolean {
        resetUserInput()
        finish()
        return true
    }

    override fun resetUserInput() {
        (contentFragment as? WebComponentFragment)?.resetUserInput()
    }

    override fun setUserInputListener(listener: UserInputScreen.ConfirmListener) {
        (contentFragment as? WebComponentFragment)?.setUserInputListener(listener)
    }

    /**
     * With no WebComponentFragment present, this reports no unsaved input.
     */
    override fun hasUnsavedInput(): Boolean =
        (contentFragment as? WebComponentFragment)?.hasUnsavedInput() == true

    companion object {
        private const val ARG_COMPONENT = "component"
        private const val ARG_PARAMETERS = "parameters"

        /**
         * The parameters fill the component's query parameters in order.
         */
        fun createBundle(component: WebComponent, parameters: List<String> = emptyList()) = Bundle().apply {
            putSerializable(ARG_COMPONENT, component)
            putStringArrayList(ARG_PARAMETERS, ArrayList(parameters))
        }
    }
}
