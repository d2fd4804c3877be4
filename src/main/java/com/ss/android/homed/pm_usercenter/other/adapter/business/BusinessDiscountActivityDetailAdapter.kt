/*
 * Follows the same flow as the goods activities adapter, but for discount activity cards: rows
 * come from the ActivityCardList stored in the SparseCache data under the key pageSize (256 by
 * default), which is also what getViewType reports. Count, create and bind each read that one
 * entry, so a missing or differently typed entry yields zero rows and null data for holders. Each
 * step asks PatchProxy.proxy first and uses its result when isSupported is true. One
 * LinearLayoutHelper is created lazily and reused for the whole section.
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
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.activitycard.ActivityCardList

class BusinessDiscountActivityDetailAdapter<D : SparseCache<out Identifiable>>(
    private val adapterClick: CardActionListener,
    private val pageSize: Long = 256L,
    private val clientShowHelper: ClientShowManager? = null
) : BaseAdapter<D>(pageSize) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created on first access; getLayoutHelper returns this same instance on every later call.
     */
    private val mLayoutHelper: LinearLayoutHelper by lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57469)
        if (result.isSupported) result.result as LinearLayoutHelper else LinearLayoutHelper()
    }

    /**
     * With the default of 256, count and bind both read entries[256].
     */
    override fun getViewType(): Long {
        return pageSize
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BaseViewHolder {
        return createDetailViewHolder(
            viewGroup,
            i
        )
    }

    /**
     * Routes to bindDetailViewHolder, which calls super.bindItem directly, so the base binding
     * runs without looping back here. The cast relies on createDetailViewHolder being the only
     * holder factory.
     */
    override fun bindItem(holder: BaseViewHolder, position: Int) {
        bindDetailViewHolder(holder as BusinessDiscountActivityDetailVH, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindDetailViewHolder(holder as BusinessDiscountActivityDetailVH, position)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            57472
        )
        return if (result.isSupported) result.result as LayoutHelper else getLayoutHelper()
    }

    /**
     * Returns count() of the ActivityCardList found under the key; a null map, a missing key or
     * the wrong type all give 0.
     */
    override fun getDataItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57473)
        return if (result.isSupported) result.result as Int else getData()?.entries?.get(getViewType())?.let {
            (it as? ActivityCardList)
        }?.count() ?: 0
    }

    fun createDetailViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): BusinessDiscountActivityDetailVH {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(viewGroup, i),
            this,
            changeQuickRedirect,
            false,
            57471
        )
        return if (result.isSupported) result.result as BusinessDiscountActivityDetailVH else {
            // The view is inflated without attaching it to the parent; RecyclerView adds the view
            // itself, and the parent is passed so the layout params are built for it.
            val view = LayoutInflater.from(viewGroup.context).inflate(
                R.layout.layout_business_discount_activity_card,
                viewGroup,
                false
            )
            BusinessDiscountActivityDetailVH(
                view,
                clientShowHelper,
                adapterClick = adapterClick
            )
        }
    }

    fun bindDetailViewHolder(holder: BusinessDiscountActivityDetailVH, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder, position),
                this,
                changeQuickRedirect,
                false,
                57470
            ).isSupported
        ) {
            return
        }
        super.bindItem(holder, position)
        // Passing the whole list lets the holder look up its own card and compare its position
        // with the list size for spacing.
        holder.bind(getData()?.entries?.get(getViewType()) as? ActivityCardList, position)
    }

    private fun getLayoutHelper(): LinearLayoutHelper {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57474)
        return if (result.isSupported) result.result as LinearLayoutHelper else mLayoutHelper
    }

}
