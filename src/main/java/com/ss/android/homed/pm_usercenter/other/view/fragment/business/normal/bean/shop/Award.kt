/*
 * Declares an award's header fields through getters; only getJumpUrl may return null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop

/**
 * 商家获得的奖项（主页头部展示），由UserProfileParser解析为AwardInfo
 */
interface Award {

    fun getType(): Int

    fun getUserName(): String

    fun isShowAnimation(): Boolean

    fun getAwardName(): String

    fun getAwardDesc(): String

    fun getAwardReason(): String

    fun getAwardLogoUrl(): String

    fun getBackgroundUrl(): String

    fun isOffline(): Boolean

    fun getJumpUrl(): String?
}
