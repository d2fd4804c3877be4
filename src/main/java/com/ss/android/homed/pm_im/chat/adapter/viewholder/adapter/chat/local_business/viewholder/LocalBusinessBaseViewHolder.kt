/*
 * Base for the local-business card holders: it inflates the given layout into the parent without
 * attaching it, exposes itemView as the container, and leaves bindData to subclasses, which look
 * up child views through findCachedView. When the patch proxy reports support, its result replaces
 * the method's own result.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.local_business.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.chat.adapter.callback.TextMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UILocalBusinessGuideMessage
import kotlinx.android.extensions.LayoutContainer

abstract class LocalBusinessBaseViewHolder(
        parent: ViewGroup,
        layoutRes: Int, val listener: TextMessageListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)), LayoutContainer {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    abstract fun bindData(message: UILocalBusinessGuideMessage?, position: Int)

    override val containerView: View?
        get() = itemView

    /**
     * Keyed by view id; because getOrPut treats a stored null as absent, an id that finds no view
     * is searched again on each call.
     */
    private var viewCache = hashMapOf<Int, View?>()
    open fun findCachedView(id: Int): View? {
        val patchProxyResult = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 45672)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as View?
        }
        return viewCache.getOrPut(id) { containerView?.findViewById(id) }
    }

}
