/*
 * Callbacks from the feedback grid tiles for adding, opening and deleting pictures.
 */
package com.ss.android.homed.pm_usercenter.feedback.adapter

interface ImageActionListener {
    fun onAddClick()
    fun onPicClick(position: Int)
    fun onDeleteClick(position: Int)
}
