/*
 * Base for every row holder of the feedback help list. It keeps the listener that rows report
 * clicks to, and an id-to-view cache over the inflated row that fills lazily. Subclasses implement
 * bind, which reads the node at a position from FaqNodeManager.
 */
package com.ss.android.homed.pm_usercenter.feedback.help.viewholder

import android.view.View
import com.alibaba.android.vlayout.VBaseViewHolder
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.feedback.help.FeedbackHelpListener
import com.ss.android.homed.pm_usercenter.feedback.help.tree.FaqNodeManager
import kotlinx.android.extensions.LayoutContainer
import java.util.HashMap

abstract class BaseFeedbackHelpViewHolder(private val listener: FeedbackHelpListener, override val containerView: View):
    VBaseViewHolder(containerView), LayoutContainer {

    private var viewCache: HashMap<Int, View?>? = null

    abstract fun bind(dataHelper: FaqNodeManager, position: Int)

    /**
     * Looks the id up in the cache first and searches containerView only on a miss. An id with no
     * view is stored as null, so it is searched again on the next call.
     */
    open fun findViewById(id: Int): View? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 55043)
        if (proxyResult.isSupported) {
            return proxyResult.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            view = containerView.findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }

    fun getListener(): FeedbackHelpListener {
        return listener
    }

    companion object {
        /**
         * Shared by all instances and passed to every proxy call. When such a call reports
         * supported, the method returns the proxy's result instead of running its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
