/*
 * Feeds a RecyclerView one guide row holder per entry of a row list. Each holder is built with the
 * shared click listener and is bound to the entry at its adapter position. Each method first
 * consults PatchProxy and returns its result instead of running the body when that result is
 * supported.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.guide.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIGuideRowList
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.guide.HelperGuideRowViewHolder

/**
 * Unlike the card adapter, the row list is non-null, so the count and the lookup use it directly.
 */
class HorGuideRowListAdapter(private val mUiGuideRowList: UIGuideRowList,
                             private val adapterClick: ChatMessageListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createRowViewHolder builds every holder, whatever the view type.
        bindRowViewHolder(holder as HelperGuideRowViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createRowViewHolder(parent, viewType)
    }

    fun createRowViewHolder(viewGroup: ViewGroup, i: Int): HelperGuideRowViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any?>(viewGroup, i), this, changeQuickRedirect, false, 45893)
        if (result.isSupported) {
            return result.result as HelperGuideRowViewHolder
        }

        return HelperGuideRowViewHolder(viewGroup, adapterClick)
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 45894)
        if (result.isSupported) {
            return result.result as Int
        }

        return mUiGuideRowList.size
    }

    fun bindRowViewHolder(holder: HelperGuideRowViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 45892).isSupported) {
            return
        }

        // RecyclerView only binds positions below getItemCount, so the index stays within the
        // list.
        holder.bind(mUiGuideRowList[position])
    }

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
