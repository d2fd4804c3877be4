/*
 * Feeds a list of quote price entries into a RecyclerView. setItems stores the list, getItemCount
 * reports its size, onCreateViewHolder inflates one im_item_quote_detail row per holder, and
 * onBindViewHolder passes each entry and its position to QuoteDetailViewHolder.bindData. Every
 * method first calls PatchProxy with its arguments and an id, and if the result is supported, that
 * result is used instead.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.quote.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.bean.message.QuoteDetailMessage

class ChatQuoteDetailAdapter : RecyclerView.Adapter<QuoteDetailViewHolder>() {

    private var items: List<QuoteDetailMessage.DetailPrice>? = null

    override fun onBindViewHolder(holder: QuoteDetailViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 45730).isSupported) {
            return
        }
        // getOrNull leaves the holder untouched when items is null or the position is past its
        // end.
        items?.getOrNull(position)?.let {
            holder.bindData(position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuoteDetailViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 45728)
        if (result.isSupported) {
            return result.result as QuoteDetailViewHolder
        }
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.im_item_quote_detail, parent, false)
        return QuoteDetailViewHolder(itemView)
    }

    /**
     * Only the reference is swapped and nothing is notified here, so the caller decides when the
     * list is redrawn.
     */
    fun setItems(items: List<QuoteDetailMessage.DetailPrice>?) {
        this.items = items
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 45729)
        return if (result.isSupported) {
            result.result as Int
        } else items?.size ?: 0

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
