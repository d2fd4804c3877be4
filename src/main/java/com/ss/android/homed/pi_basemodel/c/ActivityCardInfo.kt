package com.ss.android.homed.pi_basemodel.c

/**
 * 活动卡片（商家主页服务中的优惠活动）。领取人数、领取状态和背景图在展示后可被更新。
 */
interface ActivityCardInfo {

    val activityId: String?

    val activityTitle: String?

    val activityDate: String?

    val detailLink: String?

    var receivePeople: Int?

    var receiveStatus: Boolean

    val receiveIcon: String?

    val activityType: String?

    val discountPrice: String?

    val discountDesc: String?

    val discountIcon: String?

    val discountIconShade: String?

    var backgroundImg: String?

    /**
     * 按钮文案
     */
    val buttonConfig: ConfigText?
}
