/*
 * Row holder for top-level FAQ entries, view type 0. bind first hides the row and drops its click
 * listener. Then, only when the position holds a UIFAQNode, it shows the row with the title, an
 * arrow matching the expansion state and a listener that passes the node to onNodeClick. Repeated
 * lookups of the same id are served by the base class cache.
 */
package com.ss.android.homed.pm_usercenter.feedback.help.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.feedback.help.FeedbackHelpListener
import com.ss.android.homed.pm_usercenter.feedback.help.tree.FaqNodeManager
import com.ss.android.homed.pm_usercenter.feedback.help.uibean.UIFAQNode

/**
 * 问题一级目录视图，分组
 */

class ParentFeedbackViewHolder(listener: FeedbackHelpListener, viewGroup: ViewGroup):
    BaseFeedbackHelpViewHolder(
        listener,
        LayoutInflater.from(viewGroup.context).inflate(
            R.layout.item_feedback_help_topic_one_v2,
            viewGroup,
            false
        )
    ) {

    override fun bind(dataHelper: FaqNodeManager, position: Int) {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(dataHelper, position), this, changeQuickRedirect, false, 55061)
        if (proxyResult.isSupported) {
            return
        }
        val uiNode = dataHelper.getUiNode(position)
        val faqNode = uiNode as? UIFAQNode
        val layout = findViewById(R.id.layout_feedback_help_parent) as ConstraintLayout
        // Hiding first means that a position whose node is not a UIFAQNode shows a gone row,
        // instead of the data a recycled holder last bound.
        layout.visibility = View.GONE
        layout.setOnClickListener(null)
        if (faqNode == null) {
            return
        }
        // This is the same view as layout above; the second lookup comes from the cache.
        val parentLayout = findViewById(R.id.layout_feedback_help_parent) as ConstraintLayout
        parentLayout.visibility = View.VISIBLE
        val txt = findViewById(R.id.text_parent_title) as TextView
        txt.text = faqNode.title
        // Expanded shows the up arrow and collapsed the down arrow. The arrow is set on every
        // bind, so a recycled row never keeps the old icon.
        if (faqNode.isExpanded) {
            (findViewById(R.id.tree_view_faq_group_item_parent_img) as ImageView)
                .setImageResource(R.drawable.ic_feedback_up_arrow)
        } else {
            (findViewById(R.id.tree_view_faq_group_item_parent_img) as ImageView)
                .setImageResource(R.drawable.ic_feedback_down_arrow)
        }
        (findViewById(R.id.layout_feedback_help_parent) as ConstraintLayout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val proxyResult = PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 55058)
                    if (proxyResult.isSupported) {
                        return
                    }
                    // Parent rows report through onNodeClick, whereas child rows use onNodeToggle.
                    getListener().onNodeClick(faqNode)
                }
            })
    }

    override fun findViewById(id: Int): View? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 55060)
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
