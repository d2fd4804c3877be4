/*
 * Two callbacks, each handed the QuoteCard concerned: one for banner exposure, one for a click.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.QuoteCard

interface BannerActionListener {

    /**
     * 当曝光时
     */
    fun onBannerExpose(quoteCard: QuoteCard)

    /**
     * 当点击
     */
    fun onBannerClick(quoteCard: QuoteCard)

}
