/*
 * Shows one title above a nested vertical RecyclerView whose VerticalTextAdapter is created once
 * for each holder. Each bind sets the title and the bean's side margins, then passes the whole
 * bean and the listener to that adapter and refreshes it once.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.MultipleTextItem

/**
 * A title followed by a vertical list of title/subtitle/icon entries (VerticalTextAdapter).
 */
class InfoPageVerticalMultipleTextViewHolder(parent: ViewGroup, clientShowManager: ClientShowManager?) :
    BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.uc_adapter_multiple_text_layout, parent, false), clientShowManager) {

    private val textAdapter = VerticalTextAdapter()

    init {
        // Done once in init. A layout without multiple_text leaves the adapter unattached.
        itemView.findViewById<RecyclerView>(R.id.multiple_text)?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = textAdapter
        }
    }

    fun bindItem(data: MultipleTextItem?, listener: InfoTextListener?) {
        // A null bean leaves the row showing whatever it was last bound with.
        data ?: return
        itemView.findViewById<TextView>(R.id.title)?.text = data.title
        // The margins apply only to RecyclerView.LayoutParams; other params stay as they are.
        itemView.layoutParams = (itemView.layoutParams as? RecyclerView.LayoutParams)?.apply {
            marginStart = data.marginLeft
            marginEnd = data.marginRight
        } ?: itemView.layoutParams
        // Data and listener are set before the single full refresh.
        textAdapter.setData(data)
        textAdapter.setListener(listener)
        textAdapter.notifyDataSetChanged()
    }
}
