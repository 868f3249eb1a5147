/*
 * Renders static HTML in a web view and sets the host activity's title from Mavericks state. The
 * view model is built from the content type passed as the Mavericks argument and fills that state.
 * Each invalidate pass loads successful, non-blank content as Base64 data or shows the empty view
 * instead. It then applies either a custom title or a default title for the type. An options menu,
 * registered for the view lifecycle, opens the licenses screen.
 */
package de.miritra.brarator.staticcontent

import android.os.Bundle
import android.util.Base64
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import app.ui.BaseBindingFragment
import app.base.applyForceDark
import app.base.startActivityFromFragment
import app.binding.StaticContentBinding
import app.util.value
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.brarator.license.LicensesActivity

class StaticContentFragment
    : BaseBindingFragment<StaticContentBinding>(StaticContentBinding::inflate)
    , MavericksView
    , MenuProvider {

    //region Instantiation

    private val viewModel: StaticContentViewModel by fragmentViewModel()

    companion object {
        fun newInstance(type: StaticContent.ContentType) = StaticContentFragment().apply {
            arguments = Bundle().apply {
                // Mavericks reads its initial-state argument from "mavericks:arg", and
                // StaticContentState's single-type constructor accepts this value.
                putSerializable("mavericks:arg", type)
            }
        }
    }

    //endregion

    //region Lifecycle

    @Suppress("KotlinConstantConditions")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.webView.applyForceDark()

        // Register the options menu
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    override fun invalidate(): Unit = withState(viewModel) { state ->
        val content = state.content
        // While content is loading or has failed, the views keep their previous visibility,
        // because only Success changes them.
        if (content is Success) {
            // Blank or whitespace-only HTML counts as no content, so the web view is hidden and
            // noContent is shown.
            content()
                .takeIf { it.isNotBlank() }
                ?.let {
                    // The raw HTML is passed to the web view as Base64 data
                    val data = Base64.encodeToString(
                        it.toByteArray(),
                        Base64.DEFAULT
                    )
                    // Because the data is Base64 with the "base64" encoding, the HTML needs no URL
                    // escaping of characters such as # or %.
                    binding.webView.loadData(data, "text/html", "base64")
                    binding.webView.isVisible = true
                    binding.noContent.isVisible = false
                }
                ?: run {
                    binding.webView.isVisible = false
                    binding.noContent.isVisible = true
                }
        }

        // The title changes only once customTitle succeeds. A present value wins, and an empty
        // Optional falls back to a title chosen by content type, for example TERMS gives
        // title_terms.
        state.customTitle
            .takeIf { it is Success }
            ?.run { invoke() }
            ?.let { customTitleOptional ->
                val customTitle = customTitleOptional.value
                if (customTitle != null) {
                    activity?.title = customTitle
                }
                else {
                    activity?.run {
                        setTitle(
                            when (state.type) {
                                StaticContent.ContentType.LEGAL_NOTICE -> R.string.title_legal_notice
                                StaticContent.ContentType.TERMS -> R.string.title_terms
                                StaticContent.ContentType.PRIVACY_POLICY -> R.string.title_privacy_policy
                                StaticContent.ContentType.DISCLAIMER -> R.string.title_disclaimer
                            }
                        )
                    }
                }
            }
    }

    //endregion

    //region Options menu

    @Suppress("KotlinConstantConditions")
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.static_content, menu)
    }

    @Suppress("KotlinConstantConditions")
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.menu_licenses -> {
                startActivityFromFragment(LicensesActivity::class)
                true
            }

            else -> false
        }
    }

    //endregion
}
