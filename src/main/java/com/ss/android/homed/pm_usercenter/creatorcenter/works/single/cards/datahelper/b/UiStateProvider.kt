package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.b

/**
 * 卡片的 UI 状态
 * 1. 全局状态
 * 2. 按 key 获取单个卡片的状态
 */
interface UiStateProvider {
    fun isGlobalEnabled(): Boolean
    /**
     * A key that has never been set reads as collapsed with no label.
     */
    fun isExpanded(key: String?): Boolean

    fun getLabel(key: String?): String?
}
