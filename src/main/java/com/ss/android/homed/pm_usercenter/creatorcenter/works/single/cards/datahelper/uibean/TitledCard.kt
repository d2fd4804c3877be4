/*
 * Marks cards that expose a read-only title string.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean

/**
 * 卡片包含标题
 */
interface TitledCard : CardBean {
    val title: String
}
