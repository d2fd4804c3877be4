/*
 * Feeds a vertical RecyclerView from a MultipleTextItem. It creates one VerticalTextViewHolder per
 * entry of the item's multipleTextList and hands each holder the whole item, its position and the
 * stored listener. setData and setListener only store references, so both should be set before the
 * list binds.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.MultipleTextItem

class VerticalTextAdapter : RecyclerView.Adapter<VerticalTextViewHolder>() {

    private var dataSource: MultipleTextItem? = null
    private var listener: InfoTextListener? = null

    override fun onCreateViewHolder(group: ViewGroup, i: Int): VerticalTextViewHolder {
        val result = PatchProxy.proxy(arrayOf(group, Integer.valueOf(i)), this, patchRedirect, false, 59530)
        if (result.isSupported) {
            return result.result as VerticalTextViewHolder
        }
        return VerticalTextViewHolder(group)
    }

    override fun onBindViewHolder(holder: VerticalTextViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, Integer.valueOf(position)), this, patchRedirect, false, 59531).isSupported) {
            return
        }
        // The holder selects its own entry using the position.
        holder.bindData(dataSource, position, listener)
    }

    /**
     * No notify call is made here, so the rows change only when the adapter is next refreshed.
     */
    fun setData(t: MultipleTextItem?) {
        dataSource = t
    }

    fun setListener(l: InfoTextListener?) {
        listener = l
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 59529)
        if (result.isSupported) {
            return result.result as Int
        }
        // A null item or a null list counts as zero rows.
        return dataSource?.multipleTextList?.size ?: 0
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
