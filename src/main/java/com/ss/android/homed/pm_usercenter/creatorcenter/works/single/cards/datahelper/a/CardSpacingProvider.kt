/*
 * Lets card builders read one spacing value without fixing its source.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.a

/**
 * 卡片的 UI 配置
 */
interface CardSpacingProvider {
    fun getSpacing(): Int
}
