/*
 * Row holder for FAQ entries that have a parent, view type 1. bind fetches the node at the
 * position from FaqNodeManager. Only for an expanded node does it write the title and set a click
 * listener, which passes the node to onNodeToggle of the shared listener.
 */
package com.ss.android.homed.pm_usercenter.feedback.help.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.feedback.help.FeedbackHelpListener
import com.ss.android.homed.pm_usercenter.feedback.help.tree.FaqNodeManager
import com.ss.android.homed.pm_usercenter.feedback.help.uibean.UIFAQNode

/**
 * 每个FAQ条目
 */
class ChildFeedbackViewHolder(listener: FeedbackHelpListener, viewGroup: ViewGroup):
    BaseFeedbackHelpViewHolder(
        listener,
        LayoutInflater.from(viewGroup.context).inflate(
            R.layout.item_feedback_help_topic_two_v2,
            viewGroup,
            false
        )
    ) {

    override fun bind(dataHelper: FaqNodeManager, position: Int) {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(dataHelper, position), this, changeQuickRedirect, false, 55050)
        if (proxyResult.isSupported) {
            return
        }
        // The safe cast turns any node that is not a UIFAQNode into null.
        val uiNode = dataHelper.getUiNode(position)
        val faqNode = uiNode as? UIFAQNode
        val layout = findViewById(R.id.tree_view_faq_item_child) as ConstraintLayout
        // Clearing first matters because holders are recycled. Without it, a row that returns
        // early below would still react to clicks meant for the previous node.
        layout.setOnClickListener(null)
        if (faqNode == null) {
            return
        }
        // A collapsed node gets no listener, and its title is not written.
        if (!faqNode.isExpanded) {
            layout.setOnClickListener(null)
            return
        }
        val titleTxt = findViewById(R.id.text_child_title) as TextView
        val title = faqNode.title
        titleTxt.text = title
        // The listener captures this faqNode; the next bind replaces or clears it.
        layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val proxyResult = PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 55047)
                if (proxyResult.isSupported) {
                    return
                }
                getListener().onNodeToggle(faqNode)
            }
        })
    }

    override fun findViewById(id: Int): View? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 55049)
        if (proxyResult.isSupported) {
            return proxyResult.result as View?
        }
        return super.findViewById(id)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
