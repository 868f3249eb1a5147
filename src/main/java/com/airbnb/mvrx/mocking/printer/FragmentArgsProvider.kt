/*
 * Feeds a Printer with a mavericks view and the value stored under the mavericks:arg key of that
 * view's arguments Bundle.
 */
package com.airbnb.mvrx.mocking.printer

import android.util.Log
import androidx.fragment.app.Fragment
import codegen.Printer
import com.airbnb.mvrx.MavericksView

/**
 * Provides the arguments of a mavericks view to the mock printer.
 */
internal class FragmentArgsProvider(private val view: MavericksView, private val tag: String) :
    Printer() {
    override val collectArgs: List<Any?>
        get() = listOf(view, arguments)

    override val tag0: String
        get() = tag

    /**
     * Framework and androidx fragments both supply a Bundle; any other view type is logged and
     * yields null. The safe call keeps the result null when a fragment has no arguments.
     */
    override val arguments: Any?
        get() = when (view) {
            is Fragment -> view.arguments
            is android.app.Fragment -> view.arguments
            else -> {
                Log.d(
                    "MOCK_PRINTER_ERROR",
                    "Don't know how to get arguments off of view ${view::class.simpleName}. Only Fragments are currently supported."
                )
                null
            }
        }?.get("mavericks:arg")
}
