/*
 * Shows up to maxCount comment rows from the CommentCardGroup stored in the shared SparseCache
 * under this adapter's typeId key. The same key serves as the view type. Each row is a
 * CommentViewHolder that gets the whole group plus its position and reports actions to
 * adapterClick. A full bind runs the base binding and then the holder's bind; a partial update
 * dispatches on the first payload string to a narrower holder method. A single lazily built
 * LinearLayoutHelper answers every layout request.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common.comment

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.CommentCardGroup
import kotlin.LazyThreadSafetyMode

/**
 * 装载评论列表Adapter
 */

internal class CommentAdapter<D : SparseCache<out Identifiable>>(private val adapterClick: CommentActionListener,
                                                                 private val logParams: ILogParams? = null,
                                                                 private val maxCount: Int = Integer.MAX_VALUE,
                                                                 private val showBottomDivider: Boolean = false,
                                                                 private val clientShowHelper : ClientShowManager? = null,
                                                                 private val typeId: Long = 4096L
) : BaseAdapter<D>(typeId) {
	companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
	/**
	 * Built once on first access with no locking (LazyThreadSafetyMode.NONE); later reads return
	 * that same instance.
	 */
	private val layoutHelper : LinearLayoutHelper by lazy(LazyThreadSafetyMode.NONE) {
		val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57679)
		if(result.isSupported){
			result.result as LinearLayoutHelper
		}else {
			LinearLayoutHelper()
		}
	}

	/**
	 * Goes through createLayoutHelper and resolveLayoutHelper to the lazy field, so repeated calls
	 * get one shared helper unless the proxy supplies another.
	 */
	override fun onCreateLayoutHelper(): LayoutHelper {
		return createLayoutHelper();
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return createCommentViewHolder(parent!!,viewType);
	}

	/**
	 * Both bind paths cast to CommentViewHolder, which matches what createCommentViewHolder
	 * builds.
	 */
	override fun bindItem(holder: BaseViewHolder, position: Int) {
		bindItem(holder as CommentViewHolder,position)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		bindItem(holder as CommentViewHolder,position)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
		bindPayloads(holder as CommentViewHolder,position,payloads);
	}

	/**
	 * The row count is the group size capped by maxCount: with maxCount 3 and 10 comments it
	 * returns 3, and a missing entry or one that is not a CommentCardGroup gives 0.
	 */
	override fun getDataItemCount(): Int {
		val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57683)
		if(result.isSupported){
			return result.result as Int;
		}else {
			return minOf(maxCount,(getData()?.entries?.get(getViewType()) as? CommentCardGroup)?.size ?: 0);
		}
	}

    /**
     * typeId, 4096 by default, is both the view type and the key for finding the comment group in
     * the cache entries.
     */
    override fun getViewType(): Long {
        return typeId;
    }
	private fun resolveLayoutHelper(): LinearLayoutHelper {
		val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57680)
		return if(result.isSupported){
			result.result as LinearLayoutHelper;
		}else {
			layoutHelper;
		}
	}

	fun createLayoutHelper() : LinearLayoutHelper{
		val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57681)
		return if(result.isSupported){
			result.result as LinearLayoutHelper;
		}else {
			resolveLayoutHelper();
		}
	}

	fun createCommentViewHolder(parent: ViewGroup,viewType: Int) : CommentViewHolder{
		val result = PatchProxy.proxy(arrayOf(parent,viewType),this, changeQuickRedirect, false, 57682)
		return if(result.isSupported){
			result.result as CommentViewHolder;
		}else {
			CommentViewHolder(parent, clientShowHelper,adapterClick);
		}
	}

	/**
	 * The divider flag is true only when showBottomDivider is on and position equals itemCount -
	 * 1; with itemCount 5, only position 4 gets it.
	 */
	fun bindItem(holder: CommentViewHolder, position: Int) {
		if(PatchProxy.proxy(arrayOf(holder,position), this, changeQuickRedirect, false, 57684).isSupported){
			return;
		}
		super.bindItem(holder, position)
		holder.bindItem(getData()?.entries?.get(getViewType()) as? CommentCardGroup,position,showBottomDivider && position == itemCount - 1, logParams)
	}

	fun bindPayloads(holder: CommentViewHolder,
							 position: Int,
							 payloads: MutableList<Any>
	){
		if(PatchProxy.proxy(arrayOf(holder,position,payloads), this, changeQuickRedirect, false, 57685).isSupported){
			return;
		}
		// Only the first payload is read, so when several updates are merged the rest are ignored.
		// payload_digg goes to bindInteraction, payload_reply to bindDiggCount and payload_follow
		// to bindFollowState. An empty list or an unknown first value falls back to a full
		// bindItem.
		if(payloads.size > 0){
			when(payloads.getOrNull(0)){
				"payload_digg" ->{
					holder.bindInteraction(getData()?.entries?.get(getViewType()) as? CommentCardGroup,position);
				}
				"payload_reply" ->{
					holder.bindDiggCount(getData()?.entries?.get(getViewType()) as? CommentCardGroup,position);
				}
				"payload_follow" ->{
					holder.bindFollowState(getData()?.entries?.get(getViewType()) as? CommentCardGroup,position);
				}
				else -> bindItem(holder,position);
			}
		}else{
			bindItem(holder,position)
		}
	}
}
