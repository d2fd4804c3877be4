/*
 * Row holder for parent-level divider rows, which the factory creates for view type 2. It inflates
 * item_feedback_parent_divider without attaching it and keeps no per-row state. bind stops after
 * the proxy check, so a recycled holder needs no reset.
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
 * 父级分割线视图
 */
class ParentDividerFeedbackViewHolder(listener: FeedbackHelpListener, viewGroup: ViewGroup):
    BaseFeedbackHelpViewHolder(
        listener,
        LayoutInflater.from(viewGroup.context).inflate(
            R.layout.item_feedback_parent_divider,
            viewGroup,
            false
        )
    ) {

    /**
     * Only adds the proxy check; lookups still go through the base class cache.
     */
    override fun findViewById(id: Int): View? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 55056)
        if (proxyResult.isSupported) {
            return proxyResult.result as View?
        }
        return super.findViewById(id)
    }

    /**
     * Nothing is read from dataHelper; the position is ignored.
     */
    override fun bind(dataHelper: FaqNodeManager, position: Int) {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(dataHelper, position), this, changeQuickRedirect, false, 55057)
        if (proxyResult.isSupported) {
            return
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
