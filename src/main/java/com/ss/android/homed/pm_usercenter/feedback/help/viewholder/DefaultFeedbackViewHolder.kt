/*
 * Fallback row holder that the factory returns for any view type other than 0 to 3. It inflates
 * item_feedback_check_layout and binds nothing, so the row shows whatever that layout contains,
 * whatever node sits at its position.
 */
package com.ss.android.homed.pm_usercenter.feedback.help.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.feedback.help.FeedbackHelpListener
import com.ss.android.homed.pm_usercenter.feedback.help.tree.FaqNodeManager

/**
 * 默认视图
 */
class DefaultFeedbackViewHolder(listener: FeedbackHelpListener, viewGroup: ViewGroup):
    BaseFeedbackHelpViewHolder(
        listener,
        LayoutInflater.from(viewGroup.context).inflate(
            R.layout.item_feedback_check_layout,
            viewGroup,
            false
        )
    ) {

    /**
     * Runs the proxy check, then the base class's cached lookup.
     */
    override fun findViewById(id: Int): View? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 55052)
        if (proxyResult.isSupported) {
            return proxyResult.result as View?
        }
        return super.findViewById(id)
    }

    /**
     * Only the proxy check runs; no node data is read.
     */
    override fun bind(dataHelper: FaqNodeManager, position: Int) {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(dataHelper, position), this, changeQuickRedirect, false, 55053)
        if (proxyResult.isSupported) {
            return
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
