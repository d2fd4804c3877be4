/*
 * Adapter that shows one title row in the comment-detail list. It uses a single-item layout and
 * creates a CommentReplyTitleAdapterViewHolder that gets the optional ClientShowManager. On bind,
 * it looks up its TitleBarItem in the data helper's entries map, using its own view type as the
 * key, and passes it to the holder. Each overridable method first consults PatchProxy, and a
 * supported proxy result replaces the method body.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter

import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.datahelper.CommentListDataHelper
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.TitleBarItem

/**
 * pageId is both the view type reported to the list and the key into the data helper's entries;
 * with the default, entries[4L] is read.
 */
class CommentReplyTitleAdapter(
    private val clientShowHelper: ClientShowManager? = null,
    private val pageId: Long = 4L
) : BaseAdapter<CommentListDataHelper>(pageId) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getViewType(): Long {
        return pageId
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Whenever the proxy reports the call as supported, its result is cast and returned
        // instead of building the default layout helper.
        val patchProxyResult =
            PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 58547)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as LayoutHelper
        } else {
            // SingleLayoutHelper gives this adapter a block of exactly one row.
            SingleLayoutHelper()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentReplyTitleAdapterViewHolder {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 58545)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as CommentReplyTitleAdapterViewHolder
        } else {
            return CommentReplyTitleAdapterViewHolder(
                parent, clientShowHelper
            )
        }
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf(holder, position),
                this,
                changeQuickRedirect,
                false,
                58546
            )
        // Whenever the proxy handles the bind, neither the base bind nor the title binding runs.
        if (patchProxyResult.isSupported) {
            return
        }
        super.onBindViewHolder(holder, position)
        (holder as CommentReplyTitleAdapterViewHolder).bindTitle(getData()?.entries?.get(getViewType()) as? TitleBarItem)
    }
}
