/*
 * Plain holder whose comment list, unlike the interface's, is never null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.comments

class TagInfoImpl(override val title: String?,
                              override val commentList: CommentList2) : TagInfo
