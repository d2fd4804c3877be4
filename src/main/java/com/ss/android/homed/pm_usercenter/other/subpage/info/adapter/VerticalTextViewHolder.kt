/*
 * Binds one entry of a MultipleTextItem's list into a row with a title, an optional subtitle and
 * an optional icon. The subtitle and icon visibility are set again on each bind of an existing
 * entry. This keeps a recycled row from showing the previous entry's subtitle or icon.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.MultipleTextItem
import kotlinx.android.extensions.LayoutContainer

class VerticalTextViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pm_usercenter_vertical_text, parent, false)), LayoutContainer {

    override val containerView: View?
        get() = itemView

    fun bindData(bean: MultipleTextItem?, position: Int, listener: InfoTextListener?) {
        // A supported PatchProxy redirect skips the bind and leaves the earlier content in place.
        if (PatchProxy.proxy(arrayOf(bean, Integer.valueOf(position), listener), this, patchRedirect, false, 59534).isSupported) {
            return
        }
        if (bean != null) {
            // A null bean, or a position past the end of the list, leaves the row untouched, so it
            // shows whatever it held before.
            val titleBean = bean.multipleTextList?.getOrNull(position)
            if (titleBean != null) {
                itemView.findViewById<TextView>(R.id.tv_title)?.text = titleBean.title
                val subTitle = titleBean.subTitle
                // A null, empty or whitespace-only subtitle hides the view, so a subtitle made
                // only of spaces takes no room.
                if (subTitle.isNullOrBlank()) {
                    itemView.findViewById<TextView>(R.id.tv_subtitle)?.visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(R.id.tv_subtitle)?.text = titleBean.subTitle
                    itemView.findViewById<TextView>(R.id.tv_subtitle)?.visibility = View.VISIBLE
                }
                // iconDrawable is used as a resource id, and a null value hides the ImageView.
                val icon = titleBean.iconDrawable
                if (icon != null) {
                    itemView.findViewById<ImageView>(R.id.iv_icon)?.visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_icon)?.setImageResource(icon)
                } else {
                    itemView.findViewById<ImageView>(R.id.iv_icon)?.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
