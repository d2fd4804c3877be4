package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.activitycard.ActivityCardInfo as ActivityCardTagDetail
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.goods.GoodsSource
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote.PriceInfo as QuoteInfo

/**
 * 服务中的标签
 */
class ServiceTagImpl(
    override val title: String?,
    override val quoteInfo: QuoteInfo?,
    override val goodsSource: GoodsSource?,
    override val activityCard: ActivityCardTagDetail?
) : ServiceTag
