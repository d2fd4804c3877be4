/*
 * Holds one comment's id, level, styled text and digg state; mIsDigg and mNeedDiggAnimation are
 * mutable so the digg state can change in place.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model

import android.text.SpannableStringBuilder

class CommentContent(
    val mID: String,
    private val mGroupID: String,
    val mLevel: Int,
    val mShowDigg: Boolean,
    var mIsDigg: Boolean,
    val mContent: SpannableStringBuilder,
    var mNeedDiggAnimation: Boolean = false
)
