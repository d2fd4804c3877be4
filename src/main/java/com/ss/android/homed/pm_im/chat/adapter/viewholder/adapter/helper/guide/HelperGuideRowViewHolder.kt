/*
 * Binds one text row inside a guide card and makes it clickable. A click sends the row's query
 * params to the chat listener, then logs the row's JSON data as an event. The listener is a public
 * property so the nested click listener can reach it through the holder.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIGuideRow

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.card_helper_text_item.*

class HelperGuideRowViewHolder(
    parent: ViewGroup,
    val adapterClick: ChatMessageListener?,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.card_helper_text_item,
        parent,
        false
    )
),
    LayoutContainer {
    override val containerView: View = itemView

    fun bind(data: UIGuideRow?) {
        if (data == null) return
        text_title.text = data.text
        // A new listener replaces the old one on each bind, so a recycled holder never fires the
        // previous row's query.
        text_title.setOnClickListener(RowClickListener(data, this))
    }

    class RowClickListener(
        private val item: UIGuideRow,
        private val holder: HelperGuideRowViewHolder
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            holder.adapterClick?.onQuery(item.queryParams)
            // When jsonData is null an empty JSONObject is put, so the click is still logged.
            holder.adapterClick?.logEvent(LogParamsUtils.wrapLogParams().put(item.jsonData ?: org.json.JSONObject()))
        }
    }
}
