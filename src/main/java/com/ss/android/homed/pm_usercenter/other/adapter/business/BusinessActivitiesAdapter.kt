/*
 * Feeds a vlayout linear section with the ReadOnlyGoodsList stored in the adapter's SparseCache
 * data under the key that getViewType returns, which is the pageSize also passed to BaseAdapter.
 * Counting, creating and binding all read that one entry, so an entry under another key, or of
 * another type, shows as zero rows. Each of these steps first asks PatchProxy.proxy and returns
 * its result when isSupported is true; otherwise the body below runs. Holders are inflated from
 * one layout and get the shared click callback and the optional client-show helper.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.ReadOnlyGoodsList

class BusinessActivitiesAdapter<D : SparseCache<out Identifiable>>(
    private val adapterClick: ActivityClickCallback,
    private val pageSize: Long = 64L,
    private val clientShowHelper: ClientShowManager? = null
) : BaseAdapter<D>(pageSize) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Built on first use, so every call of onCreateLayoutHelper hands back this same
     * LinearLayoutHelper instance.
     */
    private val layoutHelper: LinearLayoutHelper by lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57460)
        if (result.isSupported) result.result as LinearLayoutHelper else LinearLayoutHelper()
    }

    /**
     * The page size doubles as the cache key; with the default of 64, rows are read from
     * entries[64].
     */
    override fun getViewType(): Long {
        return pageSize
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return createLayoutHelper()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BaseViewHolder {
        return createActivityViewHolder(
            viewGroup,
            i
        )
    }

    /**
     * Both bind paths go through bindActivityViewHolder, which calls super.bindItem; calling
     * bindItem there instead would recurse without end. The cast holds because onCreateViewHolder
     * only makes BusinessActivityViewHolder.
     */
    override fun bindItem(holder: BaseViewHolder, position: Int) {
        bindActivityViewHolder(holder as BusinessActivityViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindActivityViewHolder(holder as BusinessActivityViewHolder, position)
    }

    /**
     * If the data, its entries or the keyed entry is missing, or the entry is not a
     * ReadOnlyGoodsList, the safe cast gives null and the count is 0; an entry holding three goods
     * gives 3.
     */
    override fun getDataItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57465)
        return if (result.isSupported) result.result as Int else (getData()?.entries?.get(getViewType())
            as? ReadOnlyGoodsList)?.size ?: 0
    }

    fun createLayoutHelper(): LinearLayoutHelper {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57464)
        return if (result.isSupported) result.result as LinearLayoutHelper else obtainLayoutHelper()
    }

    fun createActivityViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): BusinessActivityViewHolder {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(viewGroup, i),
            this,
            changeQuickRedirect,
            false,
            57463
        )
        return if (result.isSupported) result.result as BusinessActivityViewHolder else {
            // The parent is passed so that matching layout params are built, but the view is not
            // attached, because RecyclerView adds it itself.
            val view = LayoutInflater.from(viewGroup.context).inflate(
                R.layout.layout_other_activity_layout,
                viewGroup,
                false
            )
            BusinessActivityViewHolder(
                view,
                clientShowHelper,
                adapterClick = adapterClick
            )
        }
    }

    fun bindActivityViewHolder(holder: BusinessActivityViewHolder, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder, position),
                this,
                changeQuickRedirect,
                false,
                57461
            ).isSupported
        ) {
            return
        }

        super.bindItem(holder, position)
        // The holder receives the whole list, not one item, so it can pick its item by position
        // and tell the first and last rows apart.
        holder.bind(getData()?.entries?.get(getViewType()) as? ReadOnlyGoodsList, position)
    }

    private fun obtainLayoutHelper(): LinearLayoutHelper {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57462)
        return if (result.isSupported) result.result as LinearLayoutHelper else layoutHelper
    }

}
