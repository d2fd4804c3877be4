/*
 * Defaults each card's diff key to its class's simple name, so cards of one class share a key.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean

import com.evsaria.android.uikit.recyclerview.diff.ItemCell

/**
 * 所有卡片UIBean的基础接口
 */
interface CardBean : ItemCell {
    override fun getKey(): String {
        return javaClass.simpleName
    }
}
