/*
 * Adapts one titled multiple-text entry as a single item in a layout that uses vlayout, through
 * SingleLayoutHelper. onCreateViewHolder and onCreateLayoutHelper hand off to public factory
 * methods. Both bind entry points go through the typed bindItem. That method fetches the entry
 * from the cached data by viewType and passes it, together with the InfoSelectionMarker callback,
 * to InfoPageMultipleTextViewHolder.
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
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.TitleMultipleTextBean

class InfoPageMultipleTextAdapter(adapterId : Long, private val callback : InfoSelectionMarker?, private val clientShowHelper: ClientShowManager?) : BaseAdapter<SparseCache<out Identifiable>>(adapterId) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createItemViewHolder(parent, viewType)

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        // Holders of any other type fail here with ClassCastException. The same holds for
        // onBindViewHolder below.
        bindItem(holder as InfoPageMultipleTextViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as InfoPageMultipleTextViewHolder, position)
    }

    override fun onCreateLayoutHelper(): LayoutHelper = createLayoutHelper()

    fun createLayoutHelper(): SingleLayoutHelper {
        // When PatchProxy reports the call as supported, its result is returned in place of a new
        // SingleLayoutHelper.
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59486)
        if (result.isSupported) {
            return result.result as SingleLayoutHelper
        }
        return SingleLayoutHelper()
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): InfoPageMultipleTextViewHolder {
        // When PatchProxy reports the call as supported, the holder it returns is used in place of
        // a new one.
        val result = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 59487)
        if (result.isSupported) {
            return result.result as InfoPageMultipleTextViewHolder
        }
        return InfoPageMultipleTextViewHolder(parent, clientShowHelper)
    }

    fun bindItem(holder: InfoPageMultipleTextViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 59485).isSupported) {
            return
        }
        super.bindItem(holder, position)
        // The key is viewType converted to Long, not position, so the adapter always shows the
        // same entry. A missing entry, or one that is not a TitleMultipleTextBean, reaches the
        // holder as null.
        val item = data?.entries?.get(viewType.toLong())
        val infoTextCardBean = item as? TitleMultipleTextBean
        holder.bindItem(infoTextCardBean, callback)
    }
}
