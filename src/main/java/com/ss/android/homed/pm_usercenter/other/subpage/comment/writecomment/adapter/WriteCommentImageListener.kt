/*
 * Callbacks from the image cells for preview, add and delete.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.adapter

interface WriteCommentImageListener {

    fun onPreviewClick(position: Int)

    fun onAddClick()

    fun onDeleteClick(position: Int)
}
