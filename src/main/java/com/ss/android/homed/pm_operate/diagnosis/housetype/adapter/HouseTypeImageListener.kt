package com.ss.android.homed.pm_operate.diagnosis.housetype.adapter

/**
 * Taps in the floor-plan picture grid: the add tile, a picture, a picture's delete button.
 */
interface HouseTypeImageListener {

    fun onAddPicClick()

    fun onItemClick(position: Int)

    fun onDelete(position: Int)
}
