/*
 * Shows up to maxCount pictures of one comment as items of a RecyclerView grid. onData stores the
 * comment and derives the column and row counts. getItemCount caps the picture count. Each bound
 * holder gets the comment, its position and both counts, so it can set its own grid margins.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common.comment

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.IUIComment
import kotlin.math.ceil

/**
 * maxCount caps how many pictures are shown even when pictureList is longer; handler may be null
 * and is passed to every holder.
 */
class CommentImageListAdapter(
    private val handler: CommentBindListener?,
    private val maxCount: Int = 3,
) : RecyclerView.Adapter<CommentImageListViewHolder>(), DataCallback<IUIComment> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Null until the first onData call, so until then getItemCount returns 0 and new holders get
     * width 0.
     */
    private var data: IUIComment? = null
    private var rowCount: Int = 0
    private var columnCount: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentImageListViewHolder {
        // When the redirect reports isSupported, its result replaces the normal path; every method
        // here opens with the same check.
        val proxy = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 57692)
        if (proxy.isSupported) {
            return proxy.result as CommentImageListViewHolder
        }
        // Width is read when the holder is created, so a holder made before onData keeps width 0.
        return CommentImageListViewHolder(parent, data?.pictureWidth ?: 0, handler)
    }

    override fun onBindViewHolder(holder: CommentImageListViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 57693).isSupported) {
            return
        }
        holder.bind(this.data, position, this.rowCount, this.columnCount)
    }

    override fun getItemCount(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57691)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // For example, 5 pictures with maxCount 3 give 3 items, and a null list gives 0.
        return Math.min(maxCount, this.data?.pictureList?.size ?: 0)
    }

    override fun onData(data: IUIComment) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 57690).isSupported) {
            return
        }
        this.data = data
        this.columnCount = data.pictureSpanCount
        // itemCount reads this.data, so data must be set first; 3 items over 2 columns give
        // ceil(1.5) = 2 rows.
        this.rowCount = ceil(itemCount.toFloat() / this.columnCount).toInt()
    }
}
