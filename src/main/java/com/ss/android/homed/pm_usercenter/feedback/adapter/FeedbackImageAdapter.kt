/*
 * Adapter for the feedback image grid, in which the selected pictures come first and, while there
 * are fewer than maxCount, an add tile follows them. onData swaps in the list that the holders
 * read from. getItemCount and getItemViewType decide how many tiles there are and which one is the
 * add tile. createItemViewHolder builds a SelectedPicViewHolder for type 2 and an AddPicViewHolder
 * otherwise, both sharing the one ImageActionListener.
 */
package com.ss.android.homed.pm_usercenter.feedback.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.publish.PublishItem

class FeedbackImageAdapter(
    private val mListener: ImageActionListener,
    private val maxCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataCallback<List<PublishItem>> {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Null until onData first runs.
     */
    private var items: List<PublishItem>? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemViewHolder(holder as BaseViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val proxy = PatchProxy.proxy(
            arrayOf(parent, viewType),
            this,
            quickRedirect,
            false,
            54881
        )
        return if (proxy.isSupported) {
            proxy.result as BaseViewHolder
        } else {
            // Type 2 is a selected picture and any other type is the add tile.
            if (viewType == 2) {
                SelectedPicViewHolder(parent, mListener)
            } else {
                AddPicViewHolder(parent, mListener)
            }
        }
    }

    fun bindItemViewHolder(viewHolder: BaseViewHolder, position: Int) {
        if (PatchProxy.proxy(
                arrayOf(viewHolder, position),
                this,
                quickRedirect,
                false,
                54882
            ).isSupported
        ) {
            return
        }
        viewHolder.bind(items, position)
    }

    /**
     * The extra slot is the add tile, and the total is capped by maxCount: with maxCount 9, 3
     * items give 4 tiles, while 9 items give 9 tiles and no add tile.
     */
    override fun getItemCount(): Int {
        val proxy = PatchProxy.proxy(emptyArray(), this, quickRedirect, false, 54880)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else {
            // 加一个添加图片的item
            Math.min(maxCount, (items?.size ?: 0) + 1)
        }
    }

    /**
     * The position equal to items.size is the add tile, type 1, and earlier positions are
     * pictures: 3 items give types 2, 2 and 2 and then 1.
     */
    override fun getItemViewType(position: Int): Int {
        val proxy = PatchProxy.proxy(arrayOf(position), this, quickRedirect, false, 54879)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else {
            //    当position等于数据大小时，展示添加图片item
            if (items == null || items?.size != position) 2 else 1
        }
    }

    /**
     * Only the list is replaced and the adapter is not notified, so callers refresh it themselves
     * for the grid to change.
     */
    override fun onData(data: List<PublishItem>) {
        if (PatchProxy.proxy(arrayOf(data), this, quickRedirect, false, 54878).isSupported) {
            return
        }
        items = data
    }
}
