/*
 * Passes on each bound comment with its adapter position and the string payloads given for that
 * bind.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common.comment

import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.IUIComment

/**
 * 列表项绑定时都通过此接口回调出去
 */
interface CommentBindListener {
    fun bindComment(comment: IUIComment, payloads: List<String>, position: Int)
}
