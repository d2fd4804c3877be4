/*
 * Adapter for a fixed divider row between comment sections. Its default view type is 64. It uses a
 * single-block layout and binds nothing itself.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.datahelper.CommentListDataHelper

class CommentDividerAdapter(val mViewType: Long = 64L) : BaseAdapter<CommentListDataHelper>(mViewType) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createItemViewHolder(parent, viewType)

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): CommentDividerViewHolder {
        return CommentDividerViewHolder(parent)
    }

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    /**
     * The count is fixed at 1, so the divider row is reported whatever the data helper holds.
     */
    override fun getDataItemCount(): Int {
        return 1
    }
}
