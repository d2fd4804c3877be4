/*
 * Feeds a RecyclerView one guide card per entry of a guide card list. Each holder is built with
 * the shared click listener and is filled with the entry at its position. Each method first asks
 * PatchProxy, and when that result is supported it is returned in place of the body.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.guide.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIGuideCardList
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.guide.HelperGuideCardViewHolder

/**
 * Both constructor values stay fixed for the adapter's life. A null list makes the adapter show
 * nothing.
 */
class HorGuideCardListAdapter(private val guideCardList: UIGuideCardList?,
                              private val adapterClick: ChatMessageListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createCardViewHolder builds every holder and ignores viewType.
        bindCardViewHolder(holder as HelperGuideCardViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createCardViewHolder(parent, viewType)
    }

    fun createCardViewHolder(parent: ViewGroup, viewType: Int): HelperGuideCardViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 45890)
        if (result.isSupported) {
            return result.result as HelperGuideCardViewHolder
        }
        return HelperGuideCardViewHolder(parent, adapterClick)
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 45891)
        if (result.isSupported) {
            return result.result as Int
        }
        // A null list counts as zero cards; for example, no list gives 0 and a list of 4 gives 4.
        return guideCardList?.size ?: 0
    }

    fun bindCardViewHolder(holder: HelperGuideCardViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 45889).isSupported) {
            return
        }

        // With a null list getItemCount is 0, so this line only runs when the list is present.
        holder.fill(guideCardList?.get(position))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? =null
    }
}
