/*
 * Binds one tag-list row of the info page. The TagFlowLayout gets a single adapter when the holder
 * is created, and each bind swaps the tag data, applies the bean's side margins and replaces the
 * click listener. A click reports the whole bean with the tapped position and returns true to
 * consume the tap.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.TagListBean
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * A flow of tags (icon + name); tapping a tag reports the bean and the tag's position.
 */
class InfoPageTagListViewHolder(parent: ViewGroup, clientShowManager: ClientShowManager?) :
    BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.uc_adapter_tag_list_layout, parent, false), clientShowManager) {

    private val tagAdapter = InfoPageTagViewAdapter()

    init {
        itemView.findViewById<TagFlowLayout>(R.id.tag_flow_layout)?.adapter = tagAdapter
    }

    fun bindItem(data: TagListBean?, listener: ItemClickListener?) {
        data ?: return
        // The margins apply only when the params are RecyclerView.LayoutParams; otherwise the old
        // params are kept unchanged.
        itemView.layoutParams = (itemView.layoutParams as? RecyclerView.LayoutParams)?.apply {
            marginStart = data.marginLeft
            marginEnd = data.marginRight
        } ?: itemView.layoutParams
        tagAdapter.setData(data.tagList)
        tagAdapter.notifyDataChanged()
        // Set again on every bind so that a recycled row reports its current bean.
        itemView.findViewById<TagFlowLayout>(R.id.tag_flow_layout)?.setOnTagClickListener { _, position, _ ->
            listener?.onItemClick(data, position)
            true
        }
    }
}
