package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header

/**
 * Everything the normal business header reports to its page: the header media position, the
 * shows and clicks of its rating, alliance, banner, brand and action parts, item exposure by
 * kind, and tab switches.
 */
interface NormalBusinessCallback : HeaderCallback, com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header.media.MediaHeaderCallback {
    fun onFirstVisibleChanged(position: Int)

    fun onRatingShown()

    fun onRatingClick()

    fun onAllianceShown()

    fun onAllianceCardShown()

    fun onAllianceClick()

    fun onBannerShown()

    fun onBrandShown()

    fun onBrandClick()

    fun onHeadButtonClick()

    fun onActionClick()

    fun onHeadExposed(index: Int)

    fun onMediaExposed(index: Int)

    fun onOtherExposed(index: Int)

    fun onTabChanged(position: Int)
}
