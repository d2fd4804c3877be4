/*
 * Supplies a RecyclerView with one row per UIGuideItem, choosing each row's view type from the
 * item and binding the item into a BaseRecommendBusinessViewHolder. Holder creation goes to a
 * RecommendBusinessViewHolderManager, which is built lazily and given the same listener for every
 * holder. Each method first calls PatchProxy.proxy with changeQuickRedirect and its own number,
 * and when the result reports isSupported it returns that result instead of running its own body.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.recommend

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIGuideItem
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.recommend.viewholder.BaseRecommendBusinessViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.recommend.viewholder.RecommendBusinessViewHolderManager

/**
 * A null items list is treated as empty, so the adapter shows no rows.
 */
class RecommendBusinessAdapter(private val items: List<UIGuideItem>?,
                               private val listener: ChatMessageListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The manager is built on the first getViewHolderManager call, which in practice is the first
     * onCreateViewHolder, and is then reused for every later view type.
     */
    private val viewHolderManager: Lazy<RecommendBusinessViewHolderManager> = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 45778)
        if (result.isSupported) {
            return@lazy result.result as RecommendBusinessViewHolderManager
        }
        RecommendBusinessViewHolderManager()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createBusinessViewHolder(parent, viewType)
    }

    /**
     * The cast assumes every holder came from createBusinessViewHolder; a holder of any other type
     * would throw ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as BaseRecommendBusinessViewHolder, position)
    }

    fun createBusinessViewHolder(parent: ViewGroup, viewType: Int): BaseRecommendBusinessViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(parent, Integer.valueOf(viewType)), this, changeQuickRedirect, false, 45782)
        if (result.isSupported) {
            return result.result as BaseRecommendBusinessViewHolder
        }

        return getViewHolderManager().createViewHolder(parent, viewType, listener)
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 45780)
        if (result.isSupported) {
            return result.result as Int
        }

        return items?.size ?: 0
    }

    fun bindViewHolder(holder: BaseRecommendBusinessViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 45781).isSupported) {
            return
        }

        // getOrNull returns null for a position outside the list, so the holder receives null
        // instead of the call throwing.
        holder.bindData(items?.getOrNull(position))
    }

    override fun getItemViewType(position: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(position)), this, changeQuickRedirect, false, 45779)
        if (result.isSupported) {
            return result.result as Int
        }

        // A missing list or an out-of-range position falls back to view type 0, which the manager
        // must also be able to create.
        return items?.getOrNull(position)?.getViewType() ?: 0
    }

    private fun getViewHolderManager(): RecommendBusinessViewHolderManager {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 45783)
        if (result.isSupported) {
            return result.result as RecommendBusinessViewHolderManager
        }

        return viewHolderManager.value
    }
}
