/*
 * Binds a 3D case card: a sized cover image with rounded corners, an optional 3D badge, an avatar
 * with a VIP mark, a label, title, author and favor state. Taps on the card or on the like area go
 * to the adapter with a callback built by createCallback. When invoked, that callback re-runs
 * bindTexts on the UI thread, but only if the holder still shows the same groupId that is stored
 * in text_title's tag.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder

import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource
import com.ss.android.homed.pu_feed_card.feed.datahelper.impl.FeedCardData as FeedCardDataImpl
import com.ss.android.homed.pu_feed_card.feed.viewholder.factory.CardSizeHelper
import com.evsaria.android.uikit.image.FrescoImageLoader
import com.evsaria.android.uikit.image.FrescoRoundingUtil
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.layout_feed_3d_case.*
import java.lang.ref.WeakReference

class FeedCardThreeDCaseViewHolder4Feed(parent: ViewGroup, viewType: Int, adapterClick: FeedCardActionListener?) :
    BaseFeedCardViewHolder(parent, R.layout.layout_feed_3d_case, viewType, adapterClick),
    LayoutContainer {

    override val containerView: View = itemView

    /**
     * Corner radii depend only on the context, so they are set once per holder rather than on each
     * bind.
     */
    init {
        // 封面圆角：上方两角与下方两角分别取值
        val topRadius = CardSizeHelper.getTopRadius(image_cover.context)
        val bottomRadius = CardSizeHelper.getBottomRadius(image_cover.context)
        FrescoRoundingUtil.setCornerRadii(image_cover, topRadius, topRadius, bottomRadius, bottomRadius)
    }

    override fun bindItemTag(position: Int, dataHelper: FeedDataSource) {
        // A null item returns early, with the previous content left in place.
        val info: FeedCardDataImpl? = dataHelper.getItem(position) as FeedCardDataImpl?
        info ?: return
        // 图片
        image_cover.layoutParams.width = info.getImageWidth()
        image_cover.layoutParams.height = info.getImageHeight()
        // Needed so the changed layout params take effect on a view that may already be laid out.
        image_cover.requestLayout()
        // With no cover image, the previously displayed image is not cleared.
        info.getCoverImage()?.let { FrescoImageLoader.displayImage(image_cover, it) }
        // 角标
        if (!info.getButtonUrl().isNullOrBlank()) {
            image_3d_icon.visibility = View.VISIBLE
            image_3d_icon.setImageURI(info.getButtonUrl())
        } else {
            // INVISIBLE keeps the badge's space in the layout, unlike GONE.
            image_3d_icon.visibility = View.INVISIBLE
        }
        // 头像
        ivUserImage.setAvatarImage(info.getAvatarImage()?.mUri)
        ivUserImage.setVipImage(info.getVipImage()?.mUri)
        // 标题
        bindTexts(info)
    }

    /**
     * Also run from the action callback, so it sets the tag first and rebuilds every text view,
     * the favor state and both click listeners from info alone.
     */
    private fun bindTexts(info: FeedCardData<*>) {
        // 使用标记当前位置，防止复用，在回调中进行对比刷新
        text_title.tag = info.getGroupId()
        // 本地标签
        if (!info.getHouseCaseLabel().isNullOrBlank()) {
            text_tags.visibility = View.VISIBLE
            text_tags.text = info.getHouseCaseLabel()
        } else {
            text_tags.visibility = View.GONE
        }
        // 标题
        if (!info.getTitle().isNullOrBlank()) {
            text_title.visibility = View.VISIBLE
            text_title.text = info.getTitle()
        } else {
            text_title.visibility = View.GONE
        }
        // 作者名
        text_author.text = info.getMediaName()
        // 喜欢数量
        bindFavor(info)
        // A fresh callback is built on each tap, tied to this info and this holder.
        itemView.setOnClickListener {
            adapter?.onFeedCardAction(
                info,
                createCallback(info)
            )
        }
    }

    /**
     * 刷新喜欢功能
     */
    private fun bindFavor(info: FeedCardData<*>?) {
        // 如果为空不进行操作
        info ?: return
        // 数目
        if (info.getFavorCountText().isNullOrEmpty()) {
            // Null or empty count text hides the count view.
            text_favor_count.visibility = View.GONE
        } else {
            text_favor_count.visibility = View.VISIBLE
            text_favor_count.text = info.getFavorCountText()
        }

        // 状态
        image_favor.isSelected = info.isUserFavor()
        // 点击事件
        containerLiked.setOnClickListener {
            // Tapping the like area goes to onFeedCardUpdate instead of onFeedCardAction, with the
            // same kind of callback.
            adapter?.onFeedCardUpdate(
                info,
                createCallback(info)
            )
        }
    }

    /**
     * 操作回调，数据变化后重新绑定文字。
     */
    private fun createCallback(info: FeedCardData<*>): FeedCardActionListener.ActionCallback {
        // 使用弱引用
        val uiArticleRf = WeakReference(info)
        // Weak references let the item and the holder be collected even if the adapter keeps the
        // callback.
        val viewHolderRf = WeakReference(this)
        return FeedCardActionListener.ActionCallback {
            // info 是弱引用，所有的操作都需要 info 在内存中才能进行
            val uiArticle = uiArticleRf.get() ?: return@ActionCallback
            val viewHolder = viewHolderRf.get() ?: return@ActionCallback
            // 仅当 tag 标记的 groupId 与 info 的 groupId 相同时才刷新，防止 holder 复用后刷新到其他数据
            if (text_title.tag != uiArticle.getGroupId()) return@ActionCallback
            // The rebind is posted to the item view's UI thread queue instead of running inside
            // the callback.
            viewHolder.itemView.post(Runnable {
                // Only the text and favor views are rebound; the cover, badge and avatar are left
                // untouched.
                viewHolder.bindTexts(uiArticle)
            })
        }
    }
}
