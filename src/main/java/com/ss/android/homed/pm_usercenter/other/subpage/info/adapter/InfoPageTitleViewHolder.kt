package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.TitleRightTextBean

/**
 * Section title row: the title on the left and, when present, a text such as "共12张" on the right.
 */
class InfoPageTitleViewHolder(parent: ViewGroup, clientShowManager: ClientShowManager?) :
    BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.uc_adapter_title_layout, parent, false), clientShowManager) {

    fun bindItem(data: TitleRightTextBean?, marker: InfoEditMarker?) {
        data ?: return
        itemView.findViewById<TextView>(R.id.title)?.text = data.title
        itemView.findViewById<TextView>(R.id.tv_right_text)?.run {
            // A blank right text hides the view so a recycled row shows no stale count.
            if (data.rightText.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = data.rightText
            }
        }
        itemView.layoutParams = (itemView.layoutParams as? RecyclerView.LayoutParams)?.apply {
            marginStart = data.marginLeft
            marginEnd = data.marginRight
        } ?: itemView.layoutParams
    }
}
