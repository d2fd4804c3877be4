/*
 * Backs the picture grid with one tile per item from onData, followed by a trailing add tile,
 * capped at maxCount tiles in total. The view type is chosen from the position, createHolder
 * builds the matching holder, and onBindViewHolder hands the full list to the holder's bind.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.publish.PublishItem
import kotlin.math.min

class ClueImageAdapter(
    private val listener: PicActionListener,
    private val maxCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataCallback<List<PublishItem>> {
    private var data: List<PublishItem?>? = null

    fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == VIEW_TYPE_SELECTED) SelectedPicViewHolder(
            parent,
            listener
        ) else AddPicViewHolder(parent, listener)
    }

    fun bindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(data, position)
    }

    override fun getItemCount(): Int {
        // Example: maxCount 9 with 3 items gives 4 tiles, the last being the add tile. With 9 or
        // more items it gives 9 tiles, all pictures, so no add tile is shown.
        return min(maxCount, (data?.size ?: 0) + 1)
    }

    override fun getItemViewType(position: Int): Int {
        // Only the position equal to the data size is the add tile, so with no data, position 0 is
        // the add tile.
        return if ((data?.size ?: 0) != position) VIEW_TYPE_SELECTED else VIEW_TYPE_ADD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as BaseViewHolder, position)
    }

    /**
     * Only stores the list reference; this method itself triggers no redraw.
     */
    override fun onData(data: List<PublishItem>) {
        this.data = data
    }

    companion object {
        private const val VIEW_TYPE_ADD = 1
        private const val VIEW_TYPE_SELECTED = 2
    }
}
