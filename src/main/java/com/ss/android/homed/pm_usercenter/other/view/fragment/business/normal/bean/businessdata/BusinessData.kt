package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.businessdata

/**
 * 头部的品牌信息
 */
interface BusinessData {
    // 规则的跳转链接
    fun getRuleUrl(): String?

    // 标题
    fun getTitle(): String?

    // 服务分
    fun getScoreList(): List<ScoreItem>?

    fun getAllianceBusinessTagItems(): List<AllianceTagItem>?

    // 详情跳转链接
    fun getDetailUrl(): String?

    fun getDesc(): String?
}
