/*
 * View holder for the reply title row. It inflates its layout into the given parent without
 * attaching it, hands the view and ClientShowManager to BaseViewHolder, and later writes a
 * TitleBarItem's text into the title TextView. A supported PatchProxy result makes bindTitle
 * return without binding.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.TitleBarItem

class CommentReplyTitleAdapterViewHolder(mParent: ViewGroup, clientShowHelper: ClientShowManager?) :
    BaseViewHolder(
        // reply title layout
        LayoutInflater.from(mParent.context)
            .inflate(2131493492, mParent, false),
        clientShowHelper
    ) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun bindTitle(item: TitleBarItem?) {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf(item),
                this,
                changeQuickRedirect,
                false,
                58550
            )
        if (patchProxyResult.isSupported) {
            return
        }
        // With a null item the view is left as it was, so a reused holder keeps its earlier text.
        item ?: return
        // title text view
        itemView.findViewById<TextView>(2131298921)?.text = item.titleText
    }
}
