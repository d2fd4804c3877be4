/*
 * Adapts one horizontal image-list entry for a layout that uses vlayout, and always shows it as a
 * single item through SingleLayoutHelper. Both bind paths, from RecyclerView and from BaseAdapter,
 * end in the typed bindItem. That method looks up the bean in the cached data and hands it to
 * InfoPageHorizontalImageListViewHolder together with the text-change callback. The recycled-view
 * pool given to the constructor goes to every holder this adapter creates.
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
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.ImageListBean

class InfoPageHorizontalImageListAdapter(adapterId : Long, private val recycledViewPool: RecyclerView.RecycledViewPool?, private val callback : TextChangeListener?, private val clientShowHelper: ClientShowManager?) : BaseAdapter<SparseCache<out Identifiable>>(adapterId) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createItemViewHolder(parent, viewType)

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        // The cast throws ClassCastException if a holder of any other type reaches this adapter.
        // The same holds for onBindViewHolder below.
        bindItem(holder as InfoPageHorizontalImageListViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as InfoPageHorizontalImageListViewHolder, position)
    }

    override fun onCreateLayoutHelper(): LayoutHelper = createLayoutHelper()

    fun createLayoutHelper(): SingleLayoutHelper {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59478)
        if (result.isSupported) {
            return result.result as SingleLayoutHelper
        }
        return SingleLayoutHelper()
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): InfoPageHorizontalImageListViewHolder {
        val result = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 59480)
        if (result.isSupported) {
            return result.result as InfoPageHorizontalImageListViewHolder
        }
        // Every holder gets the same recycledViewPool. Image views in the inner lists of different
        // cards can then be reused across those cards.
        return InfoPageHorizontalImageListViewHolder(recycledViewPool, parent, clientShowHelper)
    }

    fun bindItem(holder: InfoPageHorizontalImageListViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 59479).isSupported) {
            return
        }
        // The base bindItem runs first, before this adapter's own binding.
        super.bindItem(holder, position)
        // The entry is looked up with the adapter's viewType as a Long key, not with position. A
        // missing data set, a missing entry or a bean of another type gives null. The holder then
        // returns without binding anything.
        val item = data?.entries?.get(viewType.toLong())
        val imageCardBean = item as? ImageListBean<*>
        holder.bindData(imageCardBean, callback)
    }
}
