/*
 * Marks cards that report a checked state to callers.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean

/**
 * 卡片包含选中状态
 */
interface FlagCard : CardBean {
    fun isChecked(): Boolean
}
