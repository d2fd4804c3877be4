/*
 * Adapter for a single fold-text row in a vlayout page, built like the divider adapter. It looks
 * up its entry in the SparseCache by viewType and casts it to FoldTextBean. It passes that entry,
 * with the InfoAdapterMarker callback, to InfoPageFoldTextViewHolder. Both binding paths run
 * BaseAdapter's own bindItem first. The ClientShowManager from the constructor goes to every
 * holder it creates.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.FoldTextBean

/**
 * foldTextCallback is not used by the adapter itself; it is handed to the holder on every bind.
 */
class InfoPageFoldTextAdapter(id: Long, private val foldTextCallback: InfoAdapterMarker?, private val clientShowHelper: ClientShowManager?) : BaseAdapter<SparseCache<out Identifiable>>(id) {

    /**
     * Calls from BaseAdapter and from RecyclerView both end in bindFoldTextViewHolder, so the base
     * binding and the data binding always run together.
     */
    override fun bindItem(baseViewHolder: BaseViewHolder, position: Int) {
        bindFoldTextViewHolder(baseViewHolder as InfoPageFoldTextViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindFoldTextViewHolder(holder as InfoPageFoldTextViewHolder, position)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return createLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createFoldTextViewHolder(parent as ViewGroup, viewType)
    }

    /**
     * SingleLayoutHelper lays out exactly one item, so this adapter shows one fold-text row.
     */
    fun createLayoutHelper(): SingleLayoutHelper {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 59469)
        if (result.isSupported) {
            return result.result as SingleLayoutHelper
        }

        return SingleLayoutHelper()
    }

    fun createFoldTextViewHolder(parent: ViewGroup, viewType: Int): InfoPageFoldTextViewHolder {
        val result = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 59468)
        if (result.isSupported) {
            return result.result as InfoPageFoldTextViewHolder
        }
        return InfoPageFoldTextViewHolder(parent, clientShowHelper)
    }

    fun bindFoldTextViewHolder(holder: InfoPageFoldTextViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 59470).isSupported) {
            return
        }

        // This is BaseAdapter's implementation, not the override above, so the call does not
        // recurse.
        super.bindItem(holder, position)
        // The cast gives null when the entry is missing or has another type, and null is then
        // passed to the holder.
        holder.bindData(data?.entries?.get(viewType) as? FoldTextBean, foldTextCallback)

    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
