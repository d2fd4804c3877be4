package com.ss.android.homed.pm_usercenter.creatorcenter.contract

import com.evsaria.android.uikit.recyclerview.diff.ItemCell

/**
 * Base contract for every creator-center list cell. The list diff compares cells through ItemCell.
 */
interface CreatorItem : ItemCell {
    companion object

    // Items are told apart by their concrete class unless they say otherwise.
    override fun getClassName(): String {
        return javaClass.name
    }

    fun getViewType(): Int
}
