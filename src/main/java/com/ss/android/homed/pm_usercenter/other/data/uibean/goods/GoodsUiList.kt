package com.ss.android.homed.pm_usercenter.other.data.uibean.goods

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.evsaria.android.uikit.utils.UIUtils
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods.BusinessCase

/**
 * The goods rows of one goods card. Its id is the goods list view type (8).
 */
class GoodsUiList(
    private val items: List<GoodsViewModel>,
    private val viewType: Long = 8L,
    /** Side padding of the goods grid, 16dp unless the list asks otherwise. */
    val paddingLeft: Int = UIUtils.dpToPx(16),
    val paddingRight: Int = UIUtils.dpToPx(16)
) : Identifiable, List<GoodsViewModel> by items {

    fun getItem(position: Int): GoodsViewModel = items[position]

    override val goodsId: Long get() = viewType

    companion object {
        /**
         * One row per goods of the card, in card order.
         */
        @JvmStatic
        fun create(card: BusinessCase, isRecommended: Boolean): GoodsUiList {
            return GoodsUiList(card.map { GoodsViewModel.fromGoods(it, isRecommended) })
        }
    }
}
