/*
 * Callback for a label click, with the label and its position.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.adapter

interface WriteCommentLabelListener {

    fun onLabelClick(label : String, position: Int)
}
