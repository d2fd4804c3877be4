/*
 * Adapter for a single divider row in a vlayout page. Its data is a SparseCache of Identifiable
 * entries, and the row takes its entry from that cache by viewType, not by position. Both binding
 * entry points go through bindDividerViewHolder, which runs BaseAdapter's own binding first and
 * then gives the entry, cast to SpaceViewBean, to the holder, which applies the margins. Every
 * holder receives the ClientShowManager given to the constructor.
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
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.SpaceViewBean

/**
 * id goes to BaseAdapter; clientShowHelper is kept only to pass into each new holder.
 */
class InfoPageDividerAdapter(id: Long, private val clientShowHelper: ClientShowManager?) : BaseAdapter<SparseCache<out Identifiable>>(id) {

    /**
     * This BaseAdapter path and the RecyclerView path below share one binding routine, so the same
     * steps run whichever way the row is bound.
     */
    override fun bindItem(baseViewHolder: BaseViewHolder, position: Int) {
        bindDividerViewHolder(baseViewHolder as InfoPageDividerViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindDividerViewHolder(holder as InfoPageDividerViewHolder, position)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return createLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createDividerViewHolder(parent as ViewGroup, viewType)
    }

    /**
     * SingleLayoutHelper lays out exactly one item, so this adapter shows one divider row.
     */
    fun createLayoutHelper(): SingleLayoutHelper {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 59463)
        if (result.isSupported) {
            return result.result as SingleLayoutHelper
        }

        return SingleLayoutHelper()
    }

    fun createDividerViewHolder(parent: ViewGroup, viewType: Int): InfoPageDividerViewHolder {
        val result = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 59462)
        if (result.isSupported) {
            return result.result as InfoPageDividerViewHolder
        }

        return InfoPageDividerViewHolder(parent, clientShowHelper)
    }

    fun bindDividerViewHolder(holder: InfoPageDividerViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 59464).isSupported) {
            return
        }
        // This calls BaseAdapter's bindItem, not the override above, so it does not loop back into
        // this method.
        super.bindItem(holder, position)
        // A missing entry or one that is not a SpaceViewBean becomes null, and bindDivider then
        // leaves the view unchanged.
        holder.bindDivider(data?.entries?.get(viewType) as? SpaceViewBean)

    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
