/*
 * Adapter for one section of the info page that shows a single text row through
 * InfoPageSingleTextViewHolder. A SingleLayoutHelper gives the section a one-item layout. Both
 * creation and binding go through public helper methods that PatchProxy may take over. When
 * binding, the base class's bindItem runs first, and then the holder receives the SingleTextBean
 * together with the TimeSelectionListener given at construction.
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
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.SingleTextBean

class InfoPageSingleTextAdapter(
    id: Long,
    private val listener: TimeSelectionListener?,
    private val clientShowHelper: ClientShowManager?,
) : BaseAdapter<SparseCache<out Identifiable>>(id) {

    override fun onCreateLayoutHelper(): LayoutHelper? {
        return createLayoutHelper()
    }

    fun createLayoutHelper(): SingleLayoutHelper {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59493)
        if (result.isSupported) {
            // If PatchProxy reports the call as supported, its result replaces the default helper.
            return result.result as SingleLayoutHelper
        }
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createSingleTextViewHolder(parent, viewType)
    }

    fun createSingleTextViewHolder(parent: ViewGroup, viewType: Int): InfoPageSingleTextViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 59495)
        if (result.isSupported) {
            return result.result as InfoPageSingleTextViewHolder
        }
        // Every holder made here shares the adapter's ClientShowManager.
        return InfoPageSingleTextViewHolder(parent, clientShowHelper)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both bind entry points cast to InfoPageSingleTextViewHolder, so a holder of any other
        // type would throw ClassCastException here.
        bindSingleTextViewHolder(holder as InfoPageSingleTextViewHolder, position)
    }

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        bindSingleTextViewHolder(holder as InfoPageSingleTextViewHolder, position)
    }

    fun bindSingleTextViewHolder(holder: InfoPageSingleTextViewHolder, position: Int) {
        // A supported PatchProxy call skips both the base binding and the bean binding.
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 59494).isSupported) {
            return
        }
        // Base-class binding runs before the bean is applied to the holder.
        super.bindItem(holder, position)
        // The entry is looked up in data's entries under the adapter's viewType. A missing entry,
        // or one that is not a SingleTextBean, becomes null through the safe cast, and the
        // holder's bindItem then changes nothing.
        holder.bindItem(data?.entries?.get(viewType) as? SingleTextBean, listener)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
