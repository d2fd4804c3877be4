/*
 * Shows one image cell for each entry of an ImageListBean's imageUrlList. setData and setListener
 * only store the bean and the listener. Binding hands the bean, the position and the listener to
 * ImageListViewHolder, which loads the image and wires the tap. setData does not notify the
 * RecyclerView, so callers must refresh the adapter themselves after changing the data.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.ImageListBean

class ImageListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var data: ImageListBean<*>? = null
    private var listener: TextChangeListener? = null

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 59447)
        if (result.isSupported) {
            return result.result as Int
        }

        // A null bean or a null list gives zero items, so nothing is bound.
        return data?.imageUrlList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder is created by createImageViewHolder.
        bindViewHolder(holder as ImageListViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createImageViewHolder(parent, viewType)
    }


    fun setData(data: ImageListBean<*>?) {
        this.data = data
    }

    fun setListener(listener: TextChangeListener?) {
        this.listener = listener
    }

    fun createImageViewHolder(parent: ViewGroup, viewType: Int): ImageListViewHolder {
        val result = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 59446)
        if (result.isSupported) {
            return result.result as ImageListViewHolder
        }

        return ImageListViewHolder(parent)
    }

    fun bindViewHolder(viewHolder: ImageListViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(viewHolder, position), this, changeQuickRedirect, false, 59445).isSupported) {
            return
        }

        // The whole bean is passed, and the holder picks its item by position.
        viewHolder.bindImage(data, position, listener)

    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
