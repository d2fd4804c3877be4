/*
 * Turns one UIActivityCardListMessage into rows of ActivityCardViewHolder, one row per entry in
 * its messageBean list. Every view type gets the same holder, built with the shared click
 * listener. Binding passes the whole message plus the row position, and the holder picks its own
 * entry from them.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.activity_list_card.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pm_im.chat.adapter.callback.MessageActionListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIActivityCardListMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.activity_list_card.viewholder.ActivityCardViewHolder

class ActivityCardListAdapter(
    private val mUIActivityCardListMessage: UIActivityCardListMessage,
    private val clickListener: MessageActionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createCardViewHolder is the only source of holders for this
        // adapter.
        bindCardViewHolder((holder as ActivityCardViewHolder), position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createCardViewHolder(parent, viewType)
    }

    fun createCardViewHolder(parent: ViewGroup, viewType: Int): ActivityCardViewHolder {

        return ActivityCardViewHolder(parent, clickListener)
    }

    override fun getItemCount(): Int {

        // Read fresh on each call, so the count follows the list's current size; an empty list
        // shows no cards.
        return mUIActivityCardListMessage.messageBean.size
    }


    fun bindCardViewHolder(holder: ActivityCardViewHolder, position: Int) {

        holder.bind(mUIActivityCardListMessage, position)
    }
}
