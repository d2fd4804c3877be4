/*
 * Shows the comment's chosen images as a grid of preview cells, plus one trailing add cell while
 * there is room. The list comes in through onData, and each holder gets the whole list and its
 * position. Clicks go back through the listener.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.publish.PublishItem

class WriteCommentImageAdapter(
    private val listener: WriteCommentImageListener,
    private var maxCount: Int = 9
) : RecyclerView.Adapter<BaseViewHolder>(), DataCallback<List<PublishItem>> {

    /**
     * Set only by onData, which just keeps the reference; each bind passes it to the holder with
     * the position.
     */
    private var imageList: List<PublishItem>? = null

    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == ViewType.SELECTED_PIC.value) {
            SelectedPicViewHolder(parent, listener)
        } else {
            AddPicViewHolder(parent, listener)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(imageList, position)
    }

    /**
     * Example: 3 images with maxCount 9 gives min(9, 4) = 4 cells, the last being the add cell. 9
     * images gives min(9, 10) = 9, so no add cell is shown.
     */
    override fun getItemCount(): Int {
        // One extra slot for the add button, capped at the maximum count
        return Math.min(maxCount, (imageList?.size ?: 0) + 1)
    }

    /**
     * The add cell is the position equal to the list size, just past the last image.
     */
    override fun getItemViewType(position: Int): Int {
        return if (imageList != null && imageList!!.size == position) {
            ViewType.ADD_PIC.value
        } else {
            ViewType.SELECTED_PIC.value
        }
    }

    override fun onData(data: List<PublishItem>) {
        this.imageList = data
    }

    companion object {

        private enum class ViewType(val value: Int) {

            ADD_PIC(1), SELECTED_PIC(2)
        }
    }
}
