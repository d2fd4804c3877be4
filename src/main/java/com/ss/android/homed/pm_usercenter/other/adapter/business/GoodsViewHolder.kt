/*
 * Shows a nested horizontal list of goods. bindGoodsList builds a GoodsListItemAdapter from the
 * GoodsUiList, passing in this holder's listener and the base holder's exposureHelper. It then
 * installs the adapter with a horizontal LinearLayoutManager on the inner recycler view. The
 * bindItem override does nothing, so content appears only once bindGoodsList is called.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.GoodsUiList
import com.evsaria.android.uikit.view.HorizontalStableRecyclerView

/**
 * 横向商品列表
 */
class GoodsViewHolder(
    parent: ViewGroup,
    clientShowHelper: ClientShowManager?,
    private val listAdapterClick: GoodsActionListener
) : BaseViewHolder(
    itemView = LayoutInflater.from(parent.context).inflate(
        R.layout.item_goods_list,
        parent,
        false
    ), clientShowHelper = clientShowHelper
) {

    /**绑定商品列表**/
    fun bindGoodsList(goodsList: GoodsUiList?) {
        // A null list leaves the inner recycler with whatever adapter it had before. A non-null
        // list gets a fresh adapter and layout manager on every call.
        goodsList?.let {
            val adapter = GoodsListItemAdapter(
                uiGoodsList = it,
                listener = listAdapterClick,
                clientShowHelper = exposureHelper
            )
            itemView.findViewById<HorizontalStableRecyclerView?>(R.id.goods_list_recycler_view)
                ?.apply {
                    this.adapter = adapter
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    // Turned off so the inner list does not take part in nested scrolling with its
                    // parent.
                    isNestedScrollingEnabled = false
                }
        }
    }

    override fun onViewDetachedFromWindow() {

    }

    override val containerView: View
        get() = itemView

    override fun bindItem(item: Identifiable?) {

    }

}
