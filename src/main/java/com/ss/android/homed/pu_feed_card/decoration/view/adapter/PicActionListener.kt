/*
 * Callbacks the grid's holders raise for the add tile, for deleting a picture and for tapping a
 * picture.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.adapter

interface PicActionListener {
    fun onAddClick()
    fun onDeleteClick(pos: Int)
    fun onItemClick(pos: Int)
}
