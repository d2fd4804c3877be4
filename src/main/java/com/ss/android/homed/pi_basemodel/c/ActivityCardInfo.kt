package com.ss.android.homed.pi_basemodel.c

/**
 * 活动卡片（优惠活动）：标题、日期、详情链接、领取人数与状态、优惠价格/描述/角标、按钮文案和背景图。
 * receivePeople, receiveStatus and backGroundImage can be changed after parsing (e.g. when the
 * user receives the offer).
 */
interface ActivityCardInfo {
    val activityId: String?
    val activityTitle: String?
    val activityDate: String?
    val activityDetailLink: String?
    var receivePeople: Int?
    var receiveStatus: Boolean
    val receivedIcon: String?
    val activityType: String?
    val discountPrice: String?
    val discountDesc: String?
    val discountIcon: String?
    val discountIconShade: String?
    val buttonConfig: ConfigText?
    var backGroundImage: String?
}
