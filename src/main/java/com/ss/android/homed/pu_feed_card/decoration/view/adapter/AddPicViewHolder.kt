/*
 * Inflates the add-picture tile and forwards taps anywhere on it to the listener's onAddClick.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.homed.pi_basemodel.publish.PublishItem
import com.ss.android.homed.pu_feed_card.R

class AddPicViewHolder(parent: ViewGroup, private val listener: PicActionListener) :
    BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.decoration_layout_item_clue_add, parent, false)) {

    /**
     * The list and position are unused, so each bind only replaces the click handler.
     */
    override fun bind(list: List<PublishItem?>?, pos: Int) {
        itemView.setOnClickListener {
            listener.onAddClick()
        }
    }
}
