/*
 * View holder for the tile that adds a picture to the feedback grid, inflated from
 * item_feedback_add_pic without attaching it to the parent. It shows no item data, and binding
 * only wires a click on the whole tile to the listener's onAddClick.
 */
package com.ss.android.homed.pm_usercenter.feedback.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.publish.PublishItem
import com.ss.android.homed.pm_usercenter.R

class AddPicViewHolder(parent: ViewGroup, @JvmField val mListener: ImageActionListener) :
    BaseViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_feedback_add_pic,
            parent,
            false
        )
    ) {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun bind(list: List<PublishItem>?, position: Int) {
        if (PatchProxy.proxy(arrayOf(list, position), this, quickRedirect, false, 54869).isSupported) {
            return
        }
        // Each bind sets a new listener in place of the old one.
        itemView.setOnClickListener { if (PatchProxy.proxy(arrayOf(it), this, quickRedirect, false, 54867).isSupported) {
            return@setOnClickListener
        }
            mListener.onAddClick()
        }
    }
}
