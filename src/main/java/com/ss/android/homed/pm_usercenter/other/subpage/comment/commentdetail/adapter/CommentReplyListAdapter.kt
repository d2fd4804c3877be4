/*
 * An adapter section that lists reply comments in a vlayout linear block with padding above and
 * below. The item count and each row's data come from the CommentItemList stored in the shared
 * data helper under the key getViewType(), which returns pageSize. A full bind passes the whole
 * list and the position to CommentReplyListViewHolder.bind. A bind with payloads only calls
 * updateDigg. So notifying a change with any payload refreshes the digg state without resetting
 * the text or the listeners. Every holder receives the same CommentActionListener.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter

import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.datahelper.CommentListDataHelper
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.CommentItemList
import com.evsaria.android.uikit.utils.UIUtils

/**
 * pageSize defaults to 8. It is both the BaseAdapter argument and the key into data.entries.
 */
class CommentReplyListAdapter(private val mCommentReplyListAdapterListener: CommentActionListener, private val pageSize: Long = 8) : BaseAdapter<CommentListDataHelper>(pageSize) {

    override fun onCreateLayoutHelper(): LayoutHelper {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58534)
        if (proxy.isSupported) {
            return proxy.result as LayoutHelper
        }
        val layoutHelper = LinearLayoutHelper()
        // dip2Px converts 12dp of top padding and 16dp of bottom padding to pixels for the current
        // screen density.
        layoutHelper.setPaddingTop(UIUtils.dip2Px(12))
        layoutHelper.setPaddingBottom(UIUtils.dip2Px(16))
        return layoutHelper
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // The cast throws if a holder of another type is bound here.
        bindViewHolder(holder as CommentReplyListViewHolder, position)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // This overload receives the payloads from partial change notifications and routes them to
        // bindViewHolderWithPayloads.
        bindViewHolderWithPayloads(holder as CommentReplyListViewHolder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): BaseViewHolder {
        // The position argument is forwarded as viewType, but it does not affect which holder is
        // built.
        return createListViewHolder(parent, position)
    }

    /**
     * Number of replies in the current comment list, or 0 when there is none.
     */
    override fun getDataItemCount(): Int {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58535)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // Example: an entry holding 3 replies gives 3 rows. A missing entry, or one that is not a
        // CommentItemList, gives 0 rows.
        val itemList = data?.entries?.get(getViewType()) as? CommentItemList
        return itemList?.size ?: 0
    }

    fun bindViewHolder(holder: CommentReplyListViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, Integer.valueOf(position)), this, changeQuickRedirect, false, 58532).isSupported) {
            return
        }
        // The base binding runs first. Then the holder picks its own reply from the list by
        // position.
        super.onBindViewHolder(holder, position)
        holder.bind(data?.entries?.get(getViewType()) as? CommentItemList, position)
    }

    fun bindViewHolderWithPayloads(holder: CommentReplyListViewHolder, position: Int, payloads: List<Any?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, Integer.valueOf(position), payloads), this, changeQuickRedirect, false, 58533).isSupported) {
            return
        }
        // Any non-empty payload list triggers only updateDigg, whatever the payloads contain. An
        // empty list falls back to a full bind.
        if (payloads.size > 0) {
            holder.updateDigg(data?.entries?.get(getViewType()) as? CommentItemList, position)
        } else {
            bindViewHolder(holder, position)
        }
    }

    fun createListViewHolder(parent: ViewGroup, viewType: Int): CommentReplyListViewHolder {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(parent, java.lang.Integer.valueOf(viewType)), this, changeQuickRedirect, false, 58536)
        if (proxy.isSupported) {
            return proxy.result as CommentReplyListViewHolder
        }
        return CommentReplyListViewHolder(parent, mCommentReplyListAdapterListener)
    }

    override fun getViewType(): Long {
        return pageSize
    }




    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
