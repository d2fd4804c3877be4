/*
 * Shows up to maxCount 3D case cards in a two-column grid, all read from one ReadOnlyItemList kept
 * in the shared data cache under this adapter's id. getDataItemCount, onCreateLayoutHelper and
 * bindItem each look that list up again through getViewType, so they always see the current entry.
 * Each card is bound by ThreeDCaseViewHolder, which gets the click listener, the show helper and
 * logParams from here.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common

import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ThreeDCaseBean
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ReadOnlyItemList
import com.evsaria.android.uikit.utils.UIUtils
import kotlin.math.min

/**
 * 3D案例模块
 *
 * @param adapterClick Adapter点击事件
 * @param maxCount 正常展示的数量
 */
class ThreeDCaseAdapter<D : SparseCache<out Identifiable>>(
    private val adapterClick: OnCardClickListener,
    private val logParams: ILogParams? = null,
    private val maxCount: Int = 4,
    private val adapterId: Long = 1048576L,
    private val clientShowHelper : ClientShowManager? = null
) : BaseAdapter<D>(adapterId) {

    /**
     * The view type is also the key used to find this module's list in data.entries, so both
     * depend on adapterId alone.
     */
    override fun getViewType(): Long {
        return adapterId
    }

    /**
     * The grid helper is built on first use and the same instance is returned on later calls;
     * setAutoExpand(false) keeps a lone item in the last row at one column's width instead of
     * widening it.
     */
    private val layoutHelperLazy = lazy {
        GridLayoutHelper(2).apply {
            setHGap(UIUtils.dpToPx(12))
            setVGap(UIUtils.dpToPx(8))
            setAutoExpand(false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, layoutResId: Int): ThreeDCaseViewHolder {
        return ThreeDCaseViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_3d_case_module, parent, false)
            ,clientShowHelper
            ,adapterClick
        )
    }

    /**
     * Caps the count at maxCount: with 6 cases and maxCount 4 this gives 4, with 3 cases it gives
     * 3, and with a missing or wrongly typed entry it gives 0.
     */
    override fun getDataItemCount(): Int {
        return min(
            maxCount,
            (data?.entries?.get(getViewType()) as? ReadOnlyItemList)?.size
                ?: 0
        )
    }

    /**
     * Left and right padding come from the list, top and bottom are a fixed 16dp; with no list the
     * shared helper keeps whatever padding it had before.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        val itemList = data?.entries?.get(getViewType()) as? ReadOnlyItemList
        return layoutHelper.apply {
            itemList?.let {
                setPadding(it.paddingLeft, UIUtils.dpToPx(16), it.paddingRight, UIUtils.dpToPx(16))
            }
        }
    }

    /**
     * The base binding runs first; the size check and the ThreeDCaseBean cast mean an out-of-range
     * position or another item type gets only that base binding.
     */
    override fun bindItem(viewHolder: BaseViewHolder, position: Int) {
        val holder = viewHolder as ThreeDCaseViewHolder
        super.bindItem(holder, position)
        val itemList = data?.entries?.get(getViewType()) as? ReadOnlyItemList
        itemList?.let { positionHelper ->
            if (position < positionHelper.size) {
                val item = positionHelper.getItem(position)
                (item as? ThreeDCaseBean)?.let {
                    holder.bindData(it, logParams)
                }
            }
        }
    }

    /**
     * This delegate reads layoutHelperLazy, which is declared and initialised above it; declaring
     * it below would leave the delegate null during construction.
     */
    private val layoutHelper: GridLayoutHelper by layoutHelperLazy
}
