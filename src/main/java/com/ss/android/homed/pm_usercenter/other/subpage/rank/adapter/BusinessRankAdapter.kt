/*
 * Supplies a RecyclerView with rank rows. onResult stores the RankHolder, getItemCount reads the
 * size of its rankInfo, and creating and binding rows go through BusinessRankViewHolder, which
 * reads the same holder by position. The listener given to the constructor is handed to each row
 * when it is bound. onResult must run before the list asks for its count, because mDataHelper is
 * lateinit. Each method first calls PatchProxy, and when that reports isSupported its result is
 * used in place of the body.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.rank.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.ResultCallback
import com.ss.android.homed.pm_usercenter.other.subpage.rank.helper.RankHolder

class BusinessRankAdapter(private val mClickListener: OnItemClickListener)
    : RecyclerView.Adapter<BusinessRankViewHolder>(), ResultCallback<RankHolder> {

    /**
     * Each holder keeps the reference it was given when it was created, so a later onResult
     * replaces only this field and not the data those holders read.
     */
    private lateinit var mDataHelper: RankHolder

    fun createHolder(parent: ViewGroup, i: Int): BusinessRankViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, Integer.valueOf(i)), this, patchRedirect, false, 60076)
        if (result.isSupported) return result.result as BusinessRankViewHolder
        return BusinessRankViewHolder(parent, mDataHelper)
    }

    fun bindHolder(holder: BusinessRankViewHolder, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, Integer.valueOf(i)), this, patchRedirect, false, 60079).isSupported) return
        holder.bindItem(i, mClickListener)
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 60078)
        if (result.isSupported) return result.result as Int
        // A null rankInfo gives zero rows, so the list is empty until data arrives.
        return mDataHelper.rankInfo?.size ?: 0
    }

    override fun onResult(data: RankHolder) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, patchRedirect, false, 60077).isSupported) return
        mDataHelper = data
    }

    /**
     * viewType arrives as i, but createHolder does not use it, so every row gets the same layout.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BusinessRankViewHolder
        = createHolder(group, viewType)

    override fun onBindViewHolder(holder: BusinessRankViewHolder, position: Int)
        = bindHolder(holder, position)


    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
