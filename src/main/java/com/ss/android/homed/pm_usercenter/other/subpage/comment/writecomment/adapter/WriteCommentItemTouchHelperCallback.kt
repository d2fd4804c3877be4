/*
 * Reorders the image cells by drag in any of four directions, with swipe doing nothing. Each move
 * is applied to the shared image list from onData and then reported to the adapter with
 * notifyItemMoved. The dragged cell is dimmed while held and restored when released.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.publish.PublishItem
import java.util.Collections

class WriteCommentItemTouchHelperCallback(private val imageAdapter: WriteCommentImageAdapter) :
    ItemTouchHelper.Callback(), DataCallback<List<PublishItem>> {

    /**
     * This is the same list the adapter binds from, so the swaps below change what the adapter
     * shows.
     */
    private var imageList: List<PublishItem>? = null

    override fun onData(data: List<PublishItem>?) {
        imageList = data
    }

    /**
     * With long-press drag off, a drag starts only when ItemTouchHelper.startDrag is called from
     * outside.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        val itemCount = imageAdapter.itemCount
        // Rejects positions that are no longer bound (-1) or fall outside the adapter.
        if (fromPosition < 0 || fromPosition >= itemCount || toPosition < 0 || toPosition >= itemCount) {
            return false
        }
        val listSize = imageList?.size
        // Positions at or past the list size mean the add cell, so it can neither be dragged nor
        // used as a drop target.
        if (listSize != null && (fromPosition >= listSize || toPosition >= listSize)) {
            return false
        }
        // Move the dragged item one step at a time so the data order follows the drag
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                imageList?.let {
                    if (i + 1 < it.size) {
                        Collections.swap(it, i, i + 1)
                    }
                }
            }
        } else {
            // Example: moving from 3 to 1 swaps (3,2) and then (2,1).
            if (fromPosition >= toPosition + 1) {
                for (i in fromPosition downTo toPosition + 1) {
                    imageList?.let {
                        if (i < it.size && i - 1 >= 0) {
                            Collections.swap(it, i, i - 1)
                        }
                    }
                }
            }
        }
        // Sent even when imageList is null, so the views move while no list changes.
        imageAdapter.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Dims the cell on any non-idle state, which here means a drag.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder?.itemView?.alpha = 0.5f
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.alpha = 1f
    }
}
