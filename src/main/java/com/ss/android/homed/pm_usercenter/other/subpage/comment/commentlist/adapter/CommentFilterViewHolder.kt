/*
 * Binds a FilterList into a TagFlowLayout of selectable tags. It applies the list's line and
 * selection limits, installs a CommentTagAdapter, forwards tag taps to the shared
 * CommentItemListener and preselects a tag.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.FilterList
import com.zhy.view.flowlayout.TagFlowLayout

import kotlinx.android.extensions.LayoutContainer

class CommentFilterViewHolder(parent: ViewGroup, val mCommentFilterAdapterClick: CommentItemListener) :
    BaseViewHolder(LayoutInflater.from(parent.context).inflate(2131493639, parent, false)), LayoutContainer {

    override val containerView: View
        get() = itemView

    fun bindData(filterList: FilterList?) {
        filterList ?: return
        containerView?.findViewById<TagFlowLayout>(R.id.tag_flow_layout)?.apply {
            setMaxLine(filterList.maxLine)
            setMaxSelectCount(filterList.maxSelected)
            setOnTagClickListener { _, position, _ ->
                filterList.getOrNull(position)?.let { mCommentFilterAdapterClick.onItemClick(it, position) }
                false
            }
            this.adapter = CommentTagAdapter(filterList)
            // 预选第一个已选中的筛选项
            val findIndex = filterList.indexOfFirst { it.isChecked }
            if (findIndex >= 0) {
                containerView?.findViewById<TagFlowLayout>(R.id.tag_flow_layout)?.c(findIndex)
            }
        }
    }
}
