/*
 * Mutable holder of two flags and an optional HouseLevel2, starting as false, false and null;
 * HouseLevel2 is an immutable pair of a selected code and a house area string, read through
 * getters.
 */
package com.ss.android.homed.pm_im.chat.helper.houselevel

class HouseLevelState {

    private var selected = false
    private var pinned = false
    private var houseLevel: HouseLevel2? = null

    fun setSelected(value: Boolean) {
        this.selected = value
    }
    fun isSelected(): Boolean = selected

    fun setPinned(value: Boolean) {
        this.pinned = value
    }
    fun isPinned(): Boolean = pinned

    fun setHouseLevel(houseLevel: HouseLevel2?) {
        this.houseLevel = houseLevel
    }

    fun getHouseLevel(): HouseLevel2? = houseLevel

    class HouseLevel2(private val mSelectedCode: Int, private val mHouseArea: String) {
        fun getSelectedCode(): Int = mSelectedCode

        fun getHouseArea(): String = mHouseArea

    }
}
