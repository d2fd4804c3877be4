/*
 * An adapter section that shows one hint row in a vlayout list. It creates
 * CommentReplyHintViewHolder instances wired to the CommentLoadListener. It binds each one to the
 * UiCommentAvatar that the shared CommentListDataHelper stores in its entries map. The key into
 * that map is getViewType(), which returns pageSize. So pageSize sets the value passed to
 * BaseAdapter and also chooses which entry this section reads.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter

import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.datahelper.CommentListDataHelper
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.UiCommentAvatar

/**
 * pageSize defaults to 32. It is both the BaseAdapter argument and the entries key, so two
 * sections built with the same value read the same entry.
 */
class CommentReplyHintAdapter(private val mCommentReplyHintAdapterListener: CommentLoadListener, private val pageSize: Long = 32) : BaseAdapter<CommentListDataHelper>(pageSize) {

    override fun onCreateLayoutHelper(): LayoutHelper {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58526)
        if (proxy.isSupported) {
            return proxy.result as LayoutHelper
        }
        // SingleLayoutHelper lays out exactly one item, which matches the single hint row.
        return SingleLayoutHelper()
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // The cast throws ClassCastException if a holder not made by createHintViewHolder reaches
        // this adapter.
        bindHintViewHolder(holder as CommentReplyHintViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, positionOffset: Int): BaseViewHolder {
        // positionOffset is passed on as viewType, but createHintViewHolder does not use it to
        // pick the holder.
        return createHintViewHolder(parent, positionOffset)
    }

    fun bindHintViewHolder(holder: CommentReplyHintViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, Integer.valueOf(position)), this, changeQuickRedirect, false, 58527).isSupported) {
            return
        }
        // The base binding runs before the avatar is applied.
        super.onBindViewHolder(holder, position)
        // If the entry is missing or is not a UiCommentAvatar, the as? cast yields null and the
        // holder's bind returns without changing the row.
        holder.bind(data?.entries?.get(getViewType()) as? UiCommentAvatar?)
    }



    fun createHintViewHolder(parent: ViewGroup, viewType: Int): CommentReplyHintViewHolder {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(parent, java.lang.Integer.valueOf(viewType)), this, changeQuickRedirect, false, 58525)
        if (proxy.isSupported) {
            return proxy.result as CommentReplyHintViewHolder
        }
        return CommentReplyHintViewHolder(parent, mCommentReplyHintAdapterListener)
    }

    override fun getViewType(): Long {
        return pageSize
    }




    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
