/*
 * Read-only shape of a parsed service tag, implemented by ServiceTagImpl; parseServiceTag builds
 * one only when the quote, goods or activity card part holds data.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.activitycard.ActivityCardInfo as ActivityCardTagDetail
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.goods.GoodsSource
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote.PriceInfo as QuoteInfo

/**
 * 服务中的标签
 */
interface ServiceTag {

    /**
     * May be null even on a built tag, because a title alone never produces a tag.
     */
    val title: String?
    val quoteInfo: QuoteInfo?
    val goodsSource: GoodsSource?
    val activityCard: ActivityCardTagDetail?
}
