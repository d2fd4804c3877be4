/*
 * Wraps site cards as one Identifiable list, delegating every List call to the given items.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.goods

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * 工地卡片列表（SiteParser.toUiBean构建，SiteListAdapter展示）；view type默认与SiteListAdapter的key一致（2^37）
 */
class SiteCardList(
    private val items: List<SiteCard>,
    private val viewType: Long = 137438953472L
) : Identifiable, List<SiteCard> by items {

    /**
     * The id is the view type, not a card id.
     */
    override val goodsId: Long get() = viewType
}
