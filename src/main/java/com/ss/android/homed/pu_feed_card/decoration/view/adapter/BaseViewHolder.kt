/*
 * Base holder for the picture grid. It exposes its item view as the LayoutContainer root and
 * memoizes child-view lookups by id. Subclasses implement bind, which receives the whole list plus
 * a position, so each holder picks out its own item.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pi_basemodel.publish.PublishItem
import kotlinx.android.extensions.LayoutContainer

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {
    private val holderView = itemView

    // Child views already looked up, keyed by id
    private var viewCache: HashMap<Int, View?>? = null

    override val containerView: View?
        get() = holderView

    open fun findViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A stored null looks the same as a missing key, so an id that is absent from the layout
        // is searched again on every call.
        if (view == null) {
            val container = containerView ?: return null
            view = container.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    abstract fun bind(list: List<PublishItem?>?, pos: Int)
}
