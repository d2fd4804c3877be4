/*
 * Inflates usercenter_comment_divider into a holder with no ClientShowManager and no bind logic of
 * its own.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder

class CommentDividerViewHolder(mParent: ViewGroup) : BaseViewHolder(LayoutInflater.from(mParent.context).inflate(R.layout.usercenter_comment_divider, mParent, false), null)
