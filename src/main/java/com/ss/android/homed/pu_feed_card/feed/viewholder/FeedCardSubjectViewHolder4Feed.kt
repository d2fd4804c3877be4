/*
 * Binds a feed card that shows a tag, title and hot count. Depending on the data, it also shows an
 * auto-scrolling horizontal image list, a single cover image or a fallback cover group.
 * bindItemTag fetches the item, sizes the whole card, then runs bindImages and bindText. A tap on
 * the card hands the item to the adapter's onImageListInfo.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.bean.Feed
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener
import com.ss.android.homed.pu_feed_card.feed.adapter.ScrollImageCardAdapter
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedImageListInfo
import com.evsaria.android.uikit.image.FrescoImageLoader
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.layout_feed_3d_subject.*

class FeedCardSubjectViewHolder4Feed(mParent: ViewGroup, viewType: Int, mAdapterClick: FeedCardActionListener) :
    BaseFeedCardViewHolder(mParent, R.layout.layout_feed_3d_subject, viewType, mAdapterClick),
    LayoutContainer {

    // Synthetic view properties such as rv_images resolve inside containerView, so it must be this
    // holder's itemView.
    override val containerView: View = itemView
    // One adapter per holder, reused on every bind; setImageUris replaces whatever it showed
    // before.
    private val imageAdapter = ScrollImageCardAdapter()

    init {
        // If the layout manager is not a LinearLayoutManager, the orientation stays as the layout
        // set it, but the adapter is still attached.
        rv_images?.apply {
            // 设置为横向滑动
            (this.layoutManager as? LinearLayoutManager)?.apply {
                this.orientation = LinearLayoutManager.HORIZONTAL
            }
            this.adapter = imageAdapter
        }
    }

    override fun bindItemTag(position: Int, dataSource: FeedDataSource?) {
        // A null data source or null item returns early, leaving the views as the previous bind
        // left them.
        val info = (dataSource?.getItem(position) as FeedImageListInfo<Feed>?) ?: return
        // The whole card, not just the image, takes its width and height from the item.
        itemView.layoutParams.width = info.getImageWidth()
        itemView.layoutParams.height = info.getImageHeight()

        // 绑定图片
        bindImages(info)
        // 绑定文字
        bindText(info)

    }

    private fun bindImages(info: FeedImageListInfo<Feed>) {
        // Exactly one of the three image views stays visible. For example, 4 uris show the list; 2
        // uris with image info show iv_cover; 2 uris without image info show group_cover.
        if (info.getImageUris() != null && info.getImageUris()?.size!! >= 3) {
            // 三张及以上图片时使用横向滚动列表展示
            rv_images.visibility = View.VISIBLE
            group_cover.visibility = View.GONE
            iv_cover.visibility = View.GONE
            imageAdapter.setImageUris(*info.getImageUris()!!)
            rv_images.startAutoScroll()
        } else if (info.getImageInfo() != null) {
            rv_images.visibility = View.GONE
            group_cover.visibility = View.GONE
            iv_cover.visibility = View.VISIBLE
            FrescoImageLoader.displayImage(iv_cover, info.getImageInfo())
        } else {
            // The list adapter keeps its last uris here; only visibility changes.
            group_cover.visibility = View.VISIBLE
            rv_images.visibility = View.GONE
            iv_cover.visibility = View.GONE
        }
    }



    private fun bindText(info: FeedImageListInfo<Feed>) {
        // 角标
        tv_tag.text = info.getSubtitle()
        // 标题
        tv_title.text = info.getTitle()
        // 热度
        tv_hot_count.text = info.getHotCount()

        // The listener is replaced on each bind, so a tap reports the item currently shown.
        itemView.setOnClickListener {
            adapter?.onImageListInfo(info)
        }
    }
}
