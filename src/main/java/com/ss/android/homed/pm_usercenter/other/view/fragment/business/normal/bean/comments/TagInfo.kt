/*
 * Pairs an optional title with a comment list parsed for it.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.comments

interface TagInfo {
    val title: String?
    val commentList : CommentList2?
}
