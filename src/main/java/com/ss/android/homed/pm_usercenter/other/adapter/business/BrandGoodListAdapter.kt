/*
 * Shows one brand's goods as a two-column grid in a vlayout list. The adapter looks up a
 * GoodsUiList in the shared SparseCache under its own viewType. That list caps the item count,
 * supplies the grid's side padding and feeds each BrandGoodsViewHolder, which reports clicks to
 * the GoodsClickCallback.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.GoodsUiList
import com.evsaria.android.uikit.utils.UIUtils
import kotlin.math.min

class BrandGoodListAdapter<D : SparseCache<out Identifiable>>(
    private val adapterClickBrand: GoodsClickCallback,
    private val maxCount: Int = 4,
    viewType: Long = 8,
    private val clientShowHelper: ClientShowManager? = null
) : BaseAdapter<D>(viewType) {
    /**
     * Two columns with 12dp gaps both ways; autoExpand is off so a short last row is not
     * stretched.
     */
    private val layoutHelper by lazy {
        GridLayoutHelper(2).apply {
            setHGap(UIUtils.dpToPx(12))
            setVGap(UIUtils.dpToPx(12))
            setAutoExpand(false)
        }
    }

    /**
     * Both bind entry points route through bindGoodsViewHolder, so each fills a holder the same
     * way.
     */
    override fun bindItem(holder: BaseViewHolder, position: Int) {
        bindGoodsViewHolder(holder as BrandGoodsViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindGoodsViewHolder(holder as BrandGoodsViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandGoodsViewHolder {
        return BrandGoodsViewHolder(parent, clientShowHelper, adapterClickBrand)
    }

    // Shows at most maxCount goods
    override fun getDataItemCount(): Int {
        // For example, maxCount 4 with six goods gives 4, with three goods gives 3, and a missing
        // entry or one that is not a GoodsUiList gives 0.
        return min(maxCount, (data?.entries?.get(viewType) as? GoodsUiList)?.size ?: 0)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Both calls return the same lazy helper, so the padding lands on the returned instance:
        // left and right from the list, 16dp on top and none at the bottom. Without a list, the
        // padding stays unchanged.
        val layoutHelper = createGridLayoutHelper().apply {
            val goodsUiList = data?.entries?.get(viewType) as? GoodsUiList
            goodsUiList?.let {
                createGridLayoutHelper().setPadding(it.paddingLeft, UIUtils.dpToPx(16), it.paddingRight, 0)
            }
        }
        return layoutHelper
    }

    fun bindGoodsViewHolder(holderBrand: BrandGoodsViewHolder, position: Int) {
        super.bindItem(holderBrand, position)
        holderBrand.bind(data?.entries?.get(viewType) as? GoodsUiList, position)
    }

    private fun createGridLayoutHelper(): GridLayoutHelper {
        return layoutHelper
    }
}
