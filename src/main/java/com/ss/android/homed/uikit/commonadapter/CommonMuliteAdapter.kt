/*
 * Builds on DataEngineAdapter. View types come from each row's template, and positions past the
 * data get the footer type. Holders come from the factory and pick up the callback registered for
 * their type. Every bind ends by reporting its position for load-more.
 */
package com.ss.android.homed.uikit.commonadapter

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.uikit.commonadapter.base.ItemViewHolder
import com.ss.android.homed.uikit.commonadapter.callback.HolderCallback
import com.ss.android.homed.uikit.commonadapter.callback.HolderFactory
import com.ss.android.homed.uikit.commonadapter.dataengine.DataEngineAdapter
import com.ss.android.homed.uikit.commonadapter.simple.TemplateData
import com.ss.android.homed.uikit.commonadapter.simple.UnKnowViewHolder

/**
 * Adapter over TemplateData rows: each row's template is its view type, the factory makes the
 * holder for it, and the holder binds the row's data. A callback registered for a view type is
 * handed to every holder made for that type.
 */
class CommonMuliteAdapter(context: Context, private val factory: HolderFactory?) :
    DataEngineAdapter<TemplateData>(context) {

    /**
     * Keyed by view type; registering again for the same type replaces the earlier callback. Only
     * holders created after registration receive it, since it is attached in onCreateViewHolder.
     */
    private val callbacks = SparseArray<HolderCallback>()

    fun registerCallback(viewType: Int, callback: HolderCallback) {
        callbacks.put(viewType, callback)
    }

    /**
     * Only forwards to registerCallback; no holder type is registered here.
     */
    fun registerHolder(viewType: Int, callback: HolderCallback) {
        registerCallback(viewType, callback)
    }

    fun updateData(items: Collection<TemplateData>?, result: DiffUtil.DiffResult?, callback: ListUpdateCallback?) {
        setDataWithDiff(items, result, callback)
    }

    fun updateItem(position: Int, payload: String?) {
        notifyItemChangedWithPayload(position, payload)
    }

    override fun getItemViewType(position: Int): Int {
        // Any position at or past the data count is the footer, e.g. with 10 rows position 10 is
        // the footer.
        if (position >= getDataCount()) {
            return getFooterViewType()
        }
        // A missing row or template yields -1, which then goes to the factory like any other type.
        return getItem(position)?.template ?: -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = getAdapterContext()
        val footer = footerView
        if (viewType == getFooterViewType() && footer != null) {
            (footer.parent as? ViewGroup)?.removeView(footer)
            return object : ItemViewHolder<Any>(footer) {
                override fun bind(item: Any, position: Int, payloads: List<Any>?) {}
            }
        }
        // Without a factory, or when it yields null, an UnKnowViewHolder stands in so a holder is
        // returned in every case.
        val holder = factory?.createViewHolder(context, parent, viewType) ?: UnKnowViewHolder(context, parent)
        callbacks.get(viewType)?.let { holder.setCallback(it) }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder, position, null)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The payload overload passes payloads on for partial rebinding; the plain overload passes
        // null.
        bindHolder(holder, position, payloads)
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>?) {
        // Holders that are not ItemViewHolder are skipped entirely, including the load-more check.
        val itemHolder = holder as? ItemViewHolder<Any> ?: return
        val data = getItem(position)?.data
        // A row without data skips bind but still gets onPositionBound and the load-more check.
        if (data != null) {
            itemHolder.bind(data, position, payloads)
        }
        itemHolder.onPositionBound(position)
        checkLoadMore(position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The base adapter's recycling runs first, then the item holder releases its own state.
        super.onViewRecycled(holder)
        (holder as? ItemViewHolder<*>)?.onRecycled()
    }
}
