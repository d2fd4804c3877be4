/*
 * Holds the row inflated from item_comment_empty_view and has no binding of its own. Inflation
 * uses the parent for layout params but leaves attaching the view to RecyclerView, and
 * clientShowHelper is passed on to BaseViewHolder.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common.comment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager

internal class CommentEmptyViewHolder(parent: ViewGroup, clientShowHelper : ClientShowManager?) :
	BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_comment_empty_view,parent,false),clientShowHelper) {
	companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
