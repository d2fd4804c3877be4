/*
 * Declares keyed get and set pairs for the selected flag, the pinned flag and the house level,
 * with nullable string keys.
 */
package com.ss.android.homed.pm_im.chat.helper.houselevel

interface HouseLevelStore {
    fun setSelected(key: String?, value: Boolean)
    fun isSelected(key: String?): Boolean

    fun setPinned(key: String?, value: Boolean)
    fun isPinned(key: String?): Boolean

    fun setHouseLevel(key: String?, houseLevel: HouseLevelState.HouseLevel2)
    fun getHouseLevel(key: String?): HouseLevelState.HouseLevel2?
}
