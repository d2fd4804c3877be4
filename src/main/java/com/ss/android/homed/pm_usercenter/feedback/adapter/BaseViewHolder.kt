/*
 * Common base for the feedback grid's view holders, which keeps the inflated root as containerView
 * for LayoutContainer view lookups.
 */
package com.ss.android.homed.pm_usercenter.feedback.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.publish.PublishItem
import kotlinx.android.extensions.LayoutContainer

abstract class BaseViewHolder(override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Receives the whole list, which may be null, so each holder picks its own item by position.
     */
    abstract fun bind(list: List<PublishItem>?, position: Int)
}
