/*
 * Provides a vlayout section that holds at most one row, the goods list, taken from the data's
 * entries under this adapter's viewType key. getDataItemCount reports 1 only when that entry is a
 * non-empty GoodsUiList. onCreateViewHolder and onBindViewHolder both route through
 * createGoodsViewHolder and bindGoodsViewHolder. Binding runs the base bindItem first, then hands
 * the GoodsUiList to GoodsViewHolder.bindGoodsList. Layout comes from one lazily created
 * SingleLayoutHelper with a 16dp top margin.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.GoodsUiList
import com.evsaria.android.uikit.utils.UIUtils

/**
 * viewType, 8L by default, is the key that both getDataItemCount and bindGoodsViewHolder look up
 * in data.entries.
 */
class GoodsListAdapter<D : SparseCache<out Identifiable>>(private val listAdapterClick: GoodsActionListener, viewType: Long = 8L, private val clientShowHelper: ClientShowManager? = null): BaseAdapter<D>(viewType) {


    // <editor-fold defaultstate="collapsed" desc="private property">

    private val layoutHelper = lazy {
        // The lazy delegate creates the helper on first access and returns that same instance
        // afterwards.
        SingleLayoutHelper()
    }
    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="private fun">

    private fun getLayoutHelper(): SingleLayoutHelper {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57505)
        val helper = if (result.isSupported) {
            result.result as SingleLayoutHelper
        } else {
            layoutHelper.value
        }
        return helper
    }

    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="override fun ">


    override fun onCreateLayoutHelper(): LayoutHelper {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57507)
        if (result.isSupported) {
            return result.result as LayoutHelper
        }
        return getLayoutHelper().apply {
            // The margin is applied again on each call, always to the same shared helper instance.
            this.setMarginTop(UIUtils.dpToPx(16))
        }
    }

    override fun getDataItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57506)
        if (result.isSupported) {
            return result.result as Int
        }
        // The != false test yields 0 when data is null, when the entry is missing or is not a
        // GoodsUiList, or when the list is empty; only a non-empty list yields 1.
        return if ((data?.entries?.get(viewType) as? GoodsUiList)?.isEmpty() != false ) {
            0
        } else {
            1
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return createGoodsViewHolder(group, type)
    }
 
   override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createGoodsViewHolder only ever creates GoodsViewHolder.
        bindGoodsViewHolder(viewHolder as GoodsViewHolder, position)
    }

    /**
     * Binding through the base adapter's path also ends up in bindGoodsViewHolder, so both paths
     * bind the same way.
     */
    override fun bindItem(holder: BaseViewHolder, position: Int) {
        bindGoodsViewHolder(holder as GoodsViewHolder, position)
    }

    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="fun ">
    fun createGoodsViewHolder(parent: ViewGroup, i: Int): GoodsViewHolder {
        val result = PatchProxy.proxy(arrayOf(parent, i), this, changeQuickRedirect, false, 57509)
        if (result.isSupported) {
            return result.result as GoodsViewHolder
        }
        else {
            // The type argument is ignored, so every holder is a GoodsViewHolder.
            return GoodsViewHolder(parent, clientShowHelper, listAdapterClick)
        }
    }

    fun bindGoodsViewHolder(holderBrand: GoodsViewHolder, i: Int) {
        if (PatchProxy.proxy(arrayOf(holderBrand, i), this, changeQuickRedirect, false, 57508).isSupported) {
            return
        }
        // The explicit super call runs the base bindItem; calling the overridden bindItem here
        // would loop back into this method.
        super.bindItem(holderBrand, i)
        val data = data?.entries?.get(viewType) as? Identifiable
        // An entry that is missing or of another type reaches bindGoodsList as null.
        holderBrand.bindGoodsList(data as? GoodsUiList)
    }

    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="static">
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // </editor-fold>
}
