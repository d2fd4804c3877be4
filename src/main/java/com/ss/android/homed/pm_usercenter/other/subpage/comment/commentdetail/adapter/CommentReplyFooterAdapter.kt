/*
 * Adapter for the "view all" footer under the replies. It creates a
 * CommentReplyFooterAdapterViewHolder that holds the refresh listener and the optional
 * ClientShowManager. It binds that holder with the ViewAllUiBean stored in
 * CommentListDataHelper.entries under its view type, 16 by default. As with the author row, both
 * bind routes go through bindViewHolder, so BaseAdapter.bindItem runs first.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.datahelper.CommentListDataHelper
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ViewAllUiBean

/**
 * The same listener instance is given to every footer holder this adapter creates.
 */
class CommentReplyFooterAdapter(private val mCommentReplyFooterAdapterListener: CommentRefreshListener,
                                private val clientHelper: ClientShowManager? = null,
                                val mViewType: Long = 16L) : BaseAdapter<CommentListDataHelper>(mViewType) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createItemViewHolder(parent, viewType)

    override fun bindItem(holder: BaseViewHolder, position: Int) = bindViewHolder(holder as CommentReplyFooterAdapterViewHolder, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindViewHolder(holder as CommentReplyFooterAdapterViewHolder, position)

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): CommentReplyFooterAdapterViewHolder {
        return CommentReplyFooterAdapterViewHolder(parent, clientHelper, mCommentReplyFooterAdapterListener)
    }

    fun bindViewHolder(holder: CommentReplyFooterAdapterViewHolder, position: Int) {
        super.bindItem(holder, position)
        // The holder receives null when data is missing or the entry under mViewType is not a
        // ViewAllUiBean.
        holder.bind(data?.entries?.get(mViewType) as? ViewAllUiBean)
    }

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()
}
