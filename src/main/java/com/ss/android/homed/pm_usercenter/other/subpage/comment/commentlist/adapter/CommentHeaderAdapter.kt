/*
 * Adapter for the single summary header of the comment list; it uses a SingleLayoutHelper so that
 * it fills one block. Its view holders are always CommentHeaderViewHolder, and both bind entry
 * points go through bindViewHolder. That method runs the base bindItem first and then passes on
 * the CommentSummary stored in the CommentListDataHelper under this adapter's viewType key.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.datahelper.CommentListDataHelper
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.CommentSummary

class CommentHeaderAdapter : BaseAdapter<CommentListDataHelper>(1024L) {
    override fun onCreateLayoutHelper(): LayoutHelper {
        return createLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createHeaderViewHolder(parent, viewType)
    }

    override fun bindItem(baseViewHolder: BaseViewHolder, position: Int) {
        bindViewHolder(baseViewHolder as CommentHeaderViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as CommentHeaderViewHolder, position)
    }

    fun createLayoutHelper(): SingleLayoutHelper {
        return SingleLayoutHelper()
    }

    fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): CommentHeaderViewHolder {
        return CommentHeaderViewHolder(parent)
    }

    fun bindViewHolder(holder: CommentHeaderViewHolder, position: Int) {
        super.bindItem(holder, position)
        val items = data
        // A missing entry, or one that is not a CommentSummary, becomes null, and the holder
        // leaves the header unbound.
        val commentSummary = items?.entries?.get(viewType) as? CommentSummary
        holder.bindData(commentSummary)
    }
}
