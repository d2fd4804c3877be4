/*
 * Page view holder for the scrolling-image card. It inflates the item layout without attaching it,
 * since RecyclerView attaches it, and sets each page's URI on its drawee view, which it finds
 * through a view cache that each holder builds lazily.
 */
package com.ss.android.homed.pu_feed_card.feed.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import kotlinx.android.extensions.LayoutContainer
import java.util.HashMap

/**
 * Feed卡片：图片滚动播放
 */
class ScrollImageViewHolder(mParent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(mParent.context).inflate(R.layout.pucard_feed_item_home_image_simple, mParent, false)
), LayoutContainer {

    override val containerView: View = itemView

    /**
     * 显示轮播图片的Item
     */
    fun setImage(uri: Uri?) {
        (findCachedView(R.id.drawee_view) as FixSimpleDraweeView).setImageURI(uri)
    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * An id whose lookup yields null is stored as null and looked up again next time.
     */
    fun findCachedView(id: Int): View? =
        (viewCache ?: HashMap<Int, View?>().also { viewCache = it }).run {
            var view = get(id)
            if (view == null) {
                view = containerView.findViewById(id)
                put(id, view)
            }
            view
        }
}
