/*
 * Base row holder that inflates the given layout into the parent without attaching it. Subclasses
 * implement bindData and find their child views through findCachedView, which searches
 * containerView (here the itemView) and caches each result by id.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.recommend.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIGuideItem
import kotlinx.android.extensions.LayoutContainer

abstract class BaseRecommendBusinessViewHolder(parent: ViewGroup,
                                               layoutId: Int,
                                               val listener: ChatMessageListener?) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
), LayoutContainer {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Called with null when the adapter has no item at the bound position.
     */
    abstract fun bindData(data: UIGuideItem?)

    // Child views looked up by id, including misses
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * A lookup that finds nothing stores null, but a null entry is treated like a missing one, so
     * that id is searched again on every call.
     */
    open fun findCachedView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(id)), this, changeQuickRedirect, false, 45785)
        if (result.isSupported) {
            return result.result as? View
        }

        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        if (view == null) {
            val container = containerView ?: return null
            view = container.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Returning itemView makes every cached lookup search only this row's inflated layout.
     */
    override val containerView: View?
        get() = itemView

}
