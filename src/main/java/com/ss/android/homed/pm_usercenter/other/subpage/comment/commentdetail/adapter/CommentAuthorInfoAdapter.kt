/*
 * Adapter for the single author header row. It creates a CommentAuthorInfoViewHolder and binds it
 * with the UiCommentAuthor that CommentListDataHelper keeps in its entries map under this
 * adapter's view type, which is 2 by default. SingleLayoutHelper makes the row one block in the
 * vlayout list.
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
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.UiCommentAuthor

/**
 * mViewType is both given to BaseAdapter and used as the key into data.entries, so the two always
 * agree.
 */
class CommentAuthorInfoAdapter(private val mCommentAuthorInfoAdapterListener: CommentAuthorListener, private val clientHelper: ClientShowManager? = null, val mViewType: Long = 2L) : BaseAdapter<CommentListDataHelper>(mViewType) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createItemViewHolder(parent, viewType)

    /**
     * Both bind routes cast the holder and then call bindViewHolder. They only work with holders
     * made by createItemViewHolder.
     */
    override fun bindItem(holder: BaseViewHolder, position: Int) = bindViewHolder(holder as CommentAuthorInfoViewHolder, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindViewHolder(holder as CommentAuthorInfoViewHolder, position)

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): CommentAuthorInfoViewHolder {
        return CommentAuthorInfoViewHolder(parent, clientHelper, mCommentAuthorInfoAdapterListener)
    }

    fun bindViewHolder(holder: CommentAuthorInfoViewHolder, position: Int) {
        super.bindItem(holder, position)
        // If data is null, the key is absent, or the entry is another type, as? yields null and
        // bindAuthor returns early.
        holder.bindAuthor(data?.entries?.get(mViewType) as? UiCommentAuthor)
    }

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()
}
