/*
 * Maps a view type to a newly inflated row holder for the feedback help list.
 */
package com.ss.android.homed.pm_usercenter.feedback.help.viewholder

import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.feedback.help.FeedbackHelpListener

object FeedbackViewHolderFactory {

    fun create(viewGroup: ViewGroup, viewType: Int, listener: FeedbackHelpListener): BaseFeedbackHelpViewHolder {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(viewGroup, viewType, listener), this, changeQuickRedirect, false, 55054)
        if (proxyResult.isSupported) {
            return proxyResult.result as BaseFeedbackHelpViewHolder
        }
        // Types 0 and 1 are what UIFAQNode returns without and with a parent; 2 and 3 are the
        // types of ParentDividerNode and ChildDividerNode. Any other value, for example 7, gets
        // DefaultFeedbackViewHolder.
        when (viewType) {
            0 -> return ParentFeedbackViewHolder(listener, viewGroup)
            1 -> return ChildFeedbackViewHolder(listener, viewGroup)
            2 -> return ParentDividerFeedbackViewHolder(listener, viewGroup)
            3 -> return ChildDividerFeedbackViewHolder(listener, viewGroup)
            else -> return DefaultFeedbackViewHolder(listener, viewGroup)
        }
    }
    /**
     * Checked by the proxy call at the top of create.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
