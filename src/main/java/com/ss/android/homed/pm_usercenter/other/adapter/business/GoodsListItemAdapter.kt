/*
 * Supplies the items of one GoodsUiList to a nested RecyclerView. Each position's view type is the
 * item's own viewType, and createItemViewHolder picks one of three layouts from it. Type 1 uses
 * home_bottom_item_sale_goods, type 3 uses home_bottom_item_ad_goods, and any other type uses
 * home_bottom_item_normal_goods, all wrapped in GoodsListItemVH. Binding passes the item, its
 * position and the listener to bindGoods, then calls reportItemShow for every type except 3.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.GoodsUiList

/**
 * The list is fixed at construction, and both the count and the items are read from it on demand.
 */
class GoodsListItemAdapter(private val uiGoodsList: GoodsUiList, private val listener: GoodsActionListener?, private val clientShowHelper: ClientShowManager?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    // <editor-fold defaultstate="collapsed" desc="override fun">

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(group, i)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because createItemViewHolder only returns GoodsListItemVH.
        bindItemViewHolder(viewHolder as GoodsListItemVH, i)
    }

    override fun getItemViewType(position: Int): Int {
        val result = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 57511)
        if (result.isSupported) {
            return result.result as Int
        }
        // Each item decides its own view type, and createItemViewHolder receives that type as i.
        return uiGoodsList.getItem(position).viewType
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57513)
        if (result.isSupported) {
            return result.result as Int
        } else {
            return uiGoodsList.size
        }
    }

    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="fun">

    fun createItemViewHolder(parent: ViewGroup, i: Int): GoodsListItemVH {
        val result = PatchProxy.proxy(arrayOf(parent, i), this, changeQuickRedirect, false, 57512)
        if (result.isSupported) {
            return result.result as GoodsListItemVH
        } else {
            // For example, an item with viewType 2 falls to else and gets the normal goods layout,
            // and so does any type other than 1 or 3.
            return when (i) {
                1 -> {
                    val holder = GoodsListItemVH(parent, R.layout.home_bottom_item_sale_goods, clientShowHelper)
                    holder
                }
                3 -> {
                    val holder = GoodsListItemVH(parent, R.layout.home_bottom_item_ad_goods, clientShowHelper)
                    holder
                }
                else -> {
                    val holder = GoodsListItemVH(parent, R.layout.home_bottom_item_normal_goods, clientShowHelper)
                    holder
                }
            }
        }
    }

    fun bindItemViewHolder(holder: GoodsListItemVH, i: Int) {
        if (PatchProxy.proxy(arrayOf(holder, i), this, changeQuickRedirect, false, 57510).isSupported) {
            return
        }
        holder.bindGoods(uiGoodsList.getItem(i), i, listener)

        // The type is read back through getItemViewType, so items of type 3, which use the ad
        // layout, are bound but never passed to reportItemShow.
        if (getItemViewType(i) != 3) {
            holder.reportItemShow(uiGoodsList)
        }
    }

    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="static">

    companion object {
        /**
         * PatchProxy receives this field on every proxied call in this adapter.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // </editor-fold>


}
