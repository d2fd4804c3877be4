/*
 * Shows at most maxCount goods, taken from the data entry stored under viewType, in a two-column
 * grid. The framework's onBindViewHolder and the base bindItem both cast the holder to
 * GoodsViewHolder and route to the typed bindItem. That method runs the base binding first, then
 * gives the holder the item at that position together with logParams. The grid helper is built
 * once, lazily, and the same instance is returned on every later layout request.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.goods.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.goods.datahelper.GoodsDataHelper
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.GoodsUiList
import com.evsaria.android.uikit.utils.UIUtils
import kotlin.math.min

class GoodsAdapter(
        private val adapterClick: GoodsAdapterClick,
        private val logParams: ILogParams? = null,
        private val maxCount: Int = 4,
        private val typeId: Long = 8
) : BaseAdapter<GoodsDataHelper>(typeId) {

    /**
     * Items sit 12dp apart in both directions. There is 16dp padding on the left, top and right,
     * and none at the bottom. Auto-expand is off, so a partly filled last row keeps the normal
     * column width.
     */
    private val layoutHelperLazy = lazy {
        GridLayoutHelper(2).apply {
            setHGap(UIUtils.dpToPx(12))
            setVGap(UIUtils.dpToPx(12))
            setAutoExpand(false)
            setPadding(UIUtils.dpToPx(16), UIUtils.dpToPx(16), UIUtils.dpToPx(16), 0)
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createGoodsViewHolder(group, viewType)

    /**
     * viewType is ignored, so every holder is a GoodsViewHolder wired to the same click callback.
     */
    fun createGoodsViewHolder(group: ViewGroup, viewType: Int): GoodsViewHolder = GoodsViewHolder(group, adapterClick)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindItem(holder as GoodsViewHolder, position)

    override fun bindItem(holder: BaseViewHolder, position: Int) = bindItem(holder as GoodsViewHolder, position)

    override fun onCreateLayoutHelper(): LayoutHelper = getGridLayoutHelper()

    override fun getViewType(): Long = typeId

    /**
     * The count is capped at maxCount. For example, 6 goods with the default of 4 gives 4. A
     * missing entry, or an entry that is not a GoodsUiList, gives 0.
     */
    override fun getDataItemCount(): Int {
        val uiList: GoodsUiList? = data?.entries?.get(viewType) as? GoodsUiList
        return min(maxCount, uiList?.size ?: 0)
    }

    fun getGridLayoutHelper(): GridLayoutHelper = getDefaultLayoutHelper()

    fun bindItem(holder: GoodsViewHolder, position: Int) {
        super.bindItem(holder, position)
        val uiList: GoodsUiList? = data?.entries?.get(viewType) as? GoodsUiList
        // getOrNull leaves the holder unbound when the position is past the end of the list.
        uiList?.getOrNull(position)?.let {
            holder.bindItem(it, logParams)
        }
    }

    private fun getDefaultLayoutHelper(): GridLayoutHelper = layoutHelperLazy.value
}
