/*
 * Handles drag-to-reorder for the picture grid; drag is allowed and swipe is not. Long-press start
 * is off, so a drag begins only when ItemTouchHelper.startDrag is called. onMove reorders the list
 * given to onData in place and then tells the adapter to animate the move. For the grid to match,
 * that list should be the one the adapter shows. The dragged cell fades to half opacity while it
 * is selected and returns to full opacity in clearView.
 */
package com.ss.android.homed.pm_operate.diagnosis.housetype.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pi_basemodel.data.IDataBinder
import com.ss.android.homed.pi_basemodel.publish.PublishPicture
import java.util.Collections

class CreateHouseTypeItemTouchHelperCallback(private val adapter: CreateHouseTypeImageAdapter) : ItemTouchHelper.Callback(), IDataBinder<MutableList<PublishPicture>> {

    private var items: MutableList<PublishPicture>? = null

    override fun onData(data: MutableList<PublishPicture>) {
        items = data
    }

    override fun isLongPressDragEnabled(): Boolean {
        // With this off, a drag starts only through an explicit startDrag call, such as one from a
        // custom long-press handler.
        return false
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // All four directions are allowed because cells move through a grid; the swipe flags are
        // 0.
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // 不用滑動
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        // Bounds use the size of items, which excludes the add item, so the add slot can
        // neither be dragged nor used as a target.
        val itemCount = items?.size ?: 0
        if (fromPosition < 0 || fromPosition >= itemCount
            || toPosition < 0 || toPosition >= itemCount
        ) {
            return false
        }


        // 交换items中的数据
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                // Swaps past the end of items are skipped; the bounds check above keeps both
                // positions inside items.
                if (items != null && i + 1 < items!!.size) {
                    items?.let {
                        Collections.swap(it, i, i + 1)
                    }

                }
            }
        } else if (fromPosition >= toPosition + 1) {
            var i = fromPosition
            while (true) {
                if (items != null && i < items!!.size && i - 1 >= 0) {
                    items?.let {
                        Collections.swap(it, i, i - 1)
                    }
                }
                if (i == toPosition + 1) break
                i--
            }
        }
        // Called after the swaps, so the view follows the moved item in the list.
        adapter.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // The fade applies only to active states with a holder; the idle state is skipped here.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {

            viewHolder.itemView?.alpha = 0.5f
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Full opacity is restored when the interaction ends, which undoes the 0.5 alpha set in
        // onSelectedChanged.
        viewHolder.itemView.alpha = 1.0f
    }

}
