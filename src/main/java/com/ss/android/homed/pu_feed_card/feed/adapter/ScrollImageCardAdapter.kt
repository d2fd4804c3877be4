/*
 * Supplies cover URIs to a RecyclerView of image pages; with two or more images it reports
 * Int.MAX_VALUE items and maps each position back to an image by modulo.
 */
package com.ss.android.homed.pu_feed_card.feed.adapter

import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Feed卡片：图片滚动播放 对应的适配器
 */
class ScrollImageCardAdapter : RecyclerView.Adapter<ScrollImageViewHolder>() {

    private var imageUris: Array<out Uri>? = null

    fun setImageUris(vararg uris: Uri) {
        imageUris = uris
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // 多于一张图片时无限循环滚动
        return when (val size = imageUris?.size ?: 0) {
            in 0..1 -> size
            else -> if (size > 1) Int.MAX_VALUE else 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScrollImageViewHolder {
        return ScrollImageViewHolder(parent)
    }

    override fun onBindViewHolder(viewHolder: ScrollImageViewHolder, position: Int) {
        // Example: with 3 images, position 7 shows index 1; with no URIs the count is 0, so no
        // bind happens.
        viewHolder.setImage(imageUris?.getOrNull(position % (imageUris?.size ?: position)))
    }
}
