/*
 * Adapter for one info-page section that shows a single tag-list row through
 * InfoPageTagListViewHolder. A SingleLayoutHelper gives the section a one-item layout. Creation
 * and binding each pass through public helpers that PatchProxy may take over. At bind time, the
 * base class's bindItem runs first, and then the holder gets the TagListBean and the
 * ItemClickListener supplied to the constructor.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.TagListBean

class InfoPageTagListAdapter(
    id: Long,
    private val listener: ItemClickListener?,
    private val clientShowHelper: ClientShowManager?,
) : BaseAdapter<SparseCache<out Identifiable>>(id) {

    override fun onCreateLayoutHelper(): LayoutHelper? {
        return createLayoutHelper()
    }

    fun createLayoutHelper(): SingleLayoutHelper {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59503)
        if (result.isSupported) {
            // A supported PatchProxy call supplies the helper in place of a new
            // SingleLayoutHelper.
            return result.result as SingleLayoutHelper
        }
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createTagListViewHolder(parent, viewType)
    }

    fun createTagListViewHolder(parent: ViewGroup, viewType: Int): InfoPageTagListViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 59504)
        if (result.isSupported) {
            return result.result as InfoPageTagListViewHolder
        }
        // Each holder gets the adapter's shared ClientShowManager.
        return InfoPageTagListViewHolder(parent, clientShowHelper)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both bind paths cast to InfoPageTagListViewHolder, so only holders from
        // createTagListViewHolder can be bound here.
        bindTagListViewHolder(holder as InfoPageTagListViewHolder, position)
    }

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        bindTagListViewHolder(holder as InfoPageTagListViewHolder, position)
    }

    fun bindTagListViewHolder(holder: InfoPageTagListViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 59505).isSupported) {
            // If PatchProxy reports the call as supported, neither the base binding nor the bean
            // binding happens.
            return
        }
        // The base class binds first, before the bean is applied.
        super.bindItem(holder, position)
        // The bean is read from data's entries under viewType. A null data, a missing entry or a
        // non-TagListBean value all reach the holder as null.
        holder.bindItem(data?.entries?.get(viewType) as? TagListBean, listener)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
