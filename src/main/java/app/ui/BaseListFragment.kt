package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A binding fragment whose list view gets the adapter from createAdapter, and a vertical layout
 * manager unless its layout sets one. The adapter is created once per fragment and survives view
 * recreation.
 */
abstract class BaseListFragment<VB : ViewBinding, A : RecyclerView.Adapter<*>>(
    private val listViewGetter: (VB) -> RecyclerView,
    bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BaseBindingFragment<VB>(bindingFactory) {

    /**
     * Kept across view recreation and created on the first access, so the list data survives when
     * the view is rebuilt.
     */
    private var _adapter: A? = null

    val adapter: A
        get() = _adapter ?: createAdapter().also { _adapter = it }

    /**
     * Looked up from the binding on every access rather than cached, so it always refers to the
     * current view.
     */
    val recyclerView: RecyclerView
        get() = listViewGetter(binding)

    /**
     * A GridLayoutManager passes because it extends LinearLayoutManager; any other manager set by
     * the layout throws ClassCastException.
     */
    val layoutManager: LinearLayoutManager
        get() = recyclerView.layoutManager as LinearLayoutManager

    protected abstract fun createAdapter(): A

    fun requireAdapter(): A = adapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A manager set in the layout is kept.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
        // The same adapter instance is attached to each new view.
        recyclerView.adapter = adapter
    }
}
