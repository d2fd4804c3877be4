/*
 * RecyclerView adapter for the header's clue pages, reading the list live from the
 * BrandFeedDataHelper's head info on every call rather than keeping its own copy. It creates a
 * BrandBusinessHeaderClueViewHolder for every view type, binds each position's ClueItem, and ties
 * exposure reporting to window attach and detach through the holders' reportShow and reportHide.
 * The overridden callbacks delegate to public methods that each check PatchProxy first.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.view.headerlayout

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.datahelper.BrandFeedDataHelper

class BrandBusinessHeaderClueAdapter(
        private val dataHelper: BrandFeedDataHelper?,
        private val clickListener: HeaderClueListener?,
        private val exposureHelper: ClientShowManager?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createClueViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createClueViewHolder is the only source of holders in this
        // adapter.
        bindViewHolder(holder as BrandBusinessHeaderClueViewHolder, position)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        attachHolder(holder as BrandBusinessHeaderClueViewHolder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        detachHolder(holder as BrandBusinessHeaderClueViewHolder)
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61433)
        if (result.isSupported) {
            return result.result as Int
        }
        // Any null link in the chain gives 0 items, e.g. no helper yet or no cluePages.
        return dataHelper?.brandBusiness?.getHeadInfo()?.cluePages?.size ?: 0
    }


    fun createClueViewHolder(parent: ViewGroup, viewType: Int): BrandBusinessHeaderClueViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 61430)
        if (result.isSupported) {
            return result.result as BrandBusinessHeaderClueViewHolder
        }
        // viewType is ignored; all holders share the same click listener and exposure helper.
        return BrandBusinessHeaderClueViewHolder(parent, clickListener, exposureHelper)
    }

    fun bindViewHolder(holder: BrandBusinessHeaderClueViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 61431).isSupported) return
        // getOrNull turns an out-of-range position, e.g. after the list has shrunk, into null,
        // which bind skips.
        holder.bind(position, dataHelper?.brandBusiness?.getHeadInfo()?.cluePages?.getOrNull(position))
    }

    fun attachHolder(holder: BrandBusinessHeaderClueViewHolder) {
        if (PatchProxy.proxy(arrayOf<Any>(holder), this, changeQuickRedirect, false, 61432).isSupported) return
        // Called from onViewAttachedToWindow, so an item counts as shown each time it re-enters
        // the window.
        holder.reportShow()
    }

    fun detachHolder(holder: BrandBusinessHeaderClueViewHolder) {
        if (PatchProxy.proxy(arrayOf<Any>(holder), this, changeQuickRedirect, false, 61434).isSupported) return
        holder.reportHide()
    }
}
