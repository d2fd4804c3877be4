/*
 * Shows at most one load-more footer row, driven by a DividerUiBean that the shared SparseCache
 * holds under this adapter's view type. onData only stores the cache. The item count and the
 * background are read from it when the list asks for them.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.DividerUiBean
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter

class LoadMoreAdapter<D : SparseCache<out Identifiable>> @JvmOverloads constructor(private val mViewType: Long = 536870912L) : FooterViewAdapter(), DataCallback<D> {

    private var data: D? = null

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        i: Int
    ) {
        bindFooterViewHolder(
            holder as FooterViewAdapter.FooterViewHolder,
            i
        )
    }

    /**
     * This is null when no data has arrived, when the key is absent, or when the entry is of
     * another type.
     */
    val loadMoreItem: DividerUiBean?
        get() = data?.entries?.get(mViewType) as? DividerUiBean

    override fun getItemCount(): Int {
        // Returns zero rows for a default view type or a missing bean, and exactly one row
        // otherwise.
        return if (BaseAdapter.ViewTypeChecker.isDefaultViewType(mViewType) || loadMoreItem ==null) 0 else 1
    }

    override fun onData(data: D) {
        this.data = data
    }

    override fun bindFooterViewHolder(holder: FooterViewAdapter.FooterViewHolder, i: Int) {
        super.bindFooterViewHolder(holder, i)
        // After the base footer binding, the bean's background resource is applied. With no bean,
        // only the base binding applies.
        loadMoreItem?.run {
            holder.setBackground(this.backgroundRes)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
