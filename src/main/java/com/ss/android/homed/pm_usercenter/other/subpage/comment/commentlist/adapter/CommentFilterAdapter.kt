/*
 * Adapter for the filter row of the comment list, built on vlayout's BaseAdapter with a
 * SingleLayoutHelper so that it takes up one block. It creates CommentFilterViewHolder instances
 * that share the click listener passed to the constructor. Both bind entry points lead into
 * bindViewHolder, which runs the base bindItem and then pushes a FilterList into the holder.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.FilterList

class CommentFilterAdapter<D : SparseCache<out Identifiable>>(private val mCommentFilterAdapterClick: CommentItemListener) : BaseAdapter<D>(2048L) {
    override fun onCreateLayoutHelper(): LayoutHelper {
        return createLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createFilterViewHolder(parent, viewType)
    }

    override fun bindItem(baseViewHolder: BaseViewHolder, position: Int) {
        // Both bind paths cast to CommentFilterViewHolder, which holds because createFilterViewHolder
        // only ever returns that type.
        bindViewHolder(baseViewHolder as CommentFilterViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as CommentFilterViewHolder, position)
    }

    fun createLayoutHelper(): SingleLayoutHelper {
        return SingleLayoutHelper()
    }

    fun createFilterViewHolder(parent: ViewGroup, viewType: Int): CommentFilterViewHolder {
        return CommentFilterViewHolder(parent, mCommentFilterAdapterClick)
    }

    fun bindViewHolder(holder: CommentFilterViewHolder, position: Int) {
        super.bindItem(holder, position)
        val items = data
        // The entry is looked up in the SparseCache by the adapter's viewType key. A missing
        // entry, or one of another type, becomes null, and the holder then skips binding.
        val filter = items?.entries?.get(viewType) as? FilterList
        holder.bindData(filter)
    }
}
