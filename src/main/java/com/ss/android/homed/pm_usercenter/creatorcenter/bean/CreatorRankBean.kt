package com.ss.android.homed.pm_usercenter.creatorcenter.bean

/**
 *
 * 创作者中心部分页面列表数据
 */
class CreatorRankBean(
    val ranks: Array<Rank?>?,
    val description: String?
)
