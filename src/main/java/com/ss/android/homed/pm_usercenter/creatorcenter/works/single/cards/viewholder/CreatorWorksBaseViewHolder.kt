package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.VBaseViewHolder
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.adapter.CardActionCallback
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.CreatorWorksDataHelper
import kotlinx.android.extensions.LayoutContainer

open class CreatorWorksBaseViewHolder(
    parent: ViewGroup?,
    layout: Int
) : VBaseViewHolder(LayoutInflater.from(parent?.context).inflate(layout, parent, false)),
    LayoutContainer {

    override val containerView: View = itemView

    /**
     * Created on first lookup; caches found views per id so repeated lookups during binding skip
     * the tree search.
     */
    private var viewCache: HashMap<Int, View?>? = null

    open fun findViewById(id: Int): View? {
        val proxyResult = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 53414)
        if (proxyResult.isSupported) {
            return proxyResult.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var cacheView: View? = viewCache?.get(id)
        if (cacheView == null) {
            // A missing id returns null without caching, so a later lookup for it searches the
            // tree again.
            cacheView = containerView?.findViewById<View>(id) ?: return null
            viewCache?.put(id, cacheView)
        }
        return cacheView
    }

    /**
     * Default bind does nothing; subclasses draw from the card at the given position.
     */
    open fun bindItem(
        helper: CreatorWorksDataHelper?,
        position: Int,
        callback: CardActionCallback?,
        payloads: List<Any?>?
    ) = Unit

    /**
     * Called by the adapter when the item view is detached from the window.
     */
    open fun onViewDetachedFromWindow() = Unit

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
