/*
 * A vlayout delegate adapter that shows at most one row: the entry in its data cache keyed by
 * getViewType(). Data arrives either through setData or through the DataCallback onData.
 * getItemCount looks that entry up, and onBindViewHolder passes it, or null, to a BaseViewHolder.
 * A view type of -1 marks the adapter as always empty.
 */
package com.ss.android.homed.pm_usercenter.other.adapter

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

abstract class BaseAdapter<D : SparseCache<out Identifiable>>(
    viewType: Long = -1L
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>(), DataCallback<D> {

    @get:JvmName("viewTypeValue")
    protected val viewType: Long = viewType

    protected var mData: D? = null

    fun getData(): D? = mData

    protected val data: D?
        @JvmName("data") get() = mData

    fun setData(data: D?) {
        mData = data
    }

    /**
     * The data helper hands itself over here (see the view models' bindDataHelper).
     */
    override fun onData(data: D) {
        mData = data
    }

    override fun getItemCount(): Int {
        // With the default -1 the count is 0, even if the cache holds an entry under -1.
        return if (ViewTypeChecker.isDefaultViewType(getViewType())) {
            0
        } else {
            getDataItemCount()
        }
    }

    open fun getDataItemCount(): Int {
        // A missing entry, or one that is not Identifiable, gives zero rows.
        val item = data?.entries?.get(getViewType()) as? Identifiable
        return if (item == null) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BaseViewHolder, position)
    }

    open fun bindItem(holder: BaseViewHolder, position: Int) {
        val item = data?.entries?.get(getViewType()) as? Identifiable
        holder.bindItem(item)
    }

    open fun getViewType(): Long = viewType

    object ViewTypeChecker {
        fun isDefaultViewType(viewType: Long): Boolean {
            return viewType == -1L
        }
    }
}
