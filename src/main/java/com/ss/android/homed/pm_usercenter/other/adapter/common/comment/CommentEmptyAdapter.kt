/*
 * Supplies the comment section's empty-state row, laid out with a SingleLayoutHelper and shown
 * through a CommentEmptyViewHolder inflated from item_comment_empty_view. The itemId, 8192 by
 * default, goes to BaseAdapter and is returned as the view type, so it differs from
 * CommentAdapter's default of 4096. Unlike CommentAdapter's shared lazy helper, a new layout
 * helper is created on each request. No binding is defined here.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common.comment

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

internal class CommentEmptyAdapter<D : SparseCache<out Identifiable>>(private val clientShowHelper : ClientShowManager? = null, private val itemId: Long = 8192L) : BaseAdapter<D>(itemId) {
	companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

	override fun onCreateLayoutHelper(): LayoutHelper {
		return createLayoutHelper()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return createEmptyViewHolder(parent!!,viewType);
	}

	fun createLayoutHelper() : SingleLayoutHelper{
		val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57687)
		return if(result.isSupported){
			result.result as SingleLayoutHelper;
		}else {
			SingleLayoutHelper();
		}
	}

	fun createEmptyViewHolder(parent: ViewGroup,viewType: Int) : CommentEmptyViewHolder{
		val result = PatchProxy.proxy(arrayOf(parent,viewType), this, changeQuickRedirect, false, 57686)
		return if(result.isSupported){
			result.result as CommentEmptyViewHolder;
		}else {
			// The holder needs only the parent and clientShowHelper, since it has no click
			// listener or data.
			CommentEmptyViewHolder(parent, clientShowHelper);
		}
	}

	override fun getViewType(): Long {
		return itemId;
	}
}
