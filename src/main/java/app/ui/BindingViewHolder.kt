/*
 * An open view holder type that passes the parent and binding factory unchanged to
 * BaseBindingViewHolder.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import na.BaseBindingViewHolder

open class BindingViewHolder<B : ViewBinding>(
    parent: ViewGroup,
    bindingFactory: (LayoutInflater, ViewGroup, Boolean) -> B,
) : BaseBindingViewHolder<B>(parent, bindingFactory)
