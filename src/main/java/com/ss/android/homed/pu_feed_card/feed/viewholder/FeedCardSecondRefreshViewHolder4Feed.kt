/*
 * Renders a feed card with four fixed slots, each showing one article type from a
 * FeedArticleTypesInfo item. bindItemTag takes the item at the adapter position and gives each
 * ItemHolder the article type at its own slot index, or null when there is none. An ItemHolder
 * either hides its whole slot or fills its icon and title and puts an ItemClickListener on its
 * background view. A tap passes the feed info, the chosen type, the slot index and the adapter
 * position to onArticleTypes.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.bean.Feed
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedArticleTypesInfo
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource
import kotlinx.android.extensions.LayoutContainer

class FeedCardSecondRefreshViewHolder4Feed(parent: ViewGroup, viewType: Int, private val adapterClick: FeedCardActionListener?) :
    BaseFeedCardViewHolder(parent, R.layout.feed_topic_detail_card_second, viewType, adapterClick), LayoutContainer {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val rootView: View = itemView
    override val containerView: View?
        get() = rootView
    /**
     * The order of this array sets the index each slot reports, so slot 0 uses the 01 views. Every
     * lookup uses !!, so if the layout lacks any of these sixteen ids, building the holder throws.
     */
    private val items: Array<ItemHolder> = arrayOf(
        ItemHolder(
            itemView.findViewById(R.id.image_icon01)!!,
            itemView.findViewById(R.id.text_title01)!!,
            itemView.findViewById(R.id.view_background01)!!,
            itemView.findViewById(R.id.group_item01)!!
        ),
        ItemHolder(
            itemView.findViewById(R.id.image_icon02)!!,
            itemView.findViewById(R.id.text_title02)!!,
            itemView.findViewById(R.id.view_background02)!!,
            itemView.findViewById(R.id.group_item02)!!
        ),
        ItemHolder(
            itemView.findViewById(R.id.image_icon03)!!,
            itemView.findViewById(R.id.text_title03)!!,
            itemView.findViewById(R.id.view_background03)!!,
            itemView.findViewById(R.id.group_item03)!!
        ),
        ItemHolder(
            itemView.findViewById(R.id.image_icon04)!!,
            itemView.findViewById(R.id.text_title04)!!,
            itemView.findViewById(R.id.view_background04)!!,
            itemView.findViewById(R.id.group_item04)!!
        )
    )

    override fun bindItemTag(position: Int, dataSource: FeedDataSource?) {
        // When the PatchProxy call reports isSupported, binding is skipped and the slots keep what
        // they last showed.
        if (PatchProxy.proxy(
                arrayOf(position, dataSource),
                this,
                changeQuickRedirect,
                false,
                67079
            ).isSupported
        ) {
            return
        }
        // A null data source or a null item gives null here, which hides all four slots. A
        // non-null item of any other type makes this cast throw.
        val feedInfo = dataSource?.getItem(position) as FeedArticleTypesInfo<Feed>?
        for ((index, item) in items.withIndex()) {
            item.bind(
                feedInfo, feedInfo?.getArticleTypes()?.let {
                    // Only the first four article types are ever shown. For example, a list of two
                    // fills slots 0 and 1 and passes null to slots 2 and 3, which then hide.
                    if (index < it.size) it[index] else null
                }, index, position, adapter
            )
        }
    }


    class ItemHolder(
        private val mIconImage: SimpleDraweeView,
        private val mTitleTextView: TextView,
        private val mBackgroundView: View,
        private val mGroup: Group
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        fun bind(
            feedInfo: FeedArticleTypesInfo<Feed>?,
            articleType: FeedArticleTypesInfo.ArticleType?,
            index: Int,
            position: Int,
            adapter: FeedCardActionListener?
        ) {
            if (PatchProxy.proxy(
                    arrayOf(feedInfo, articleType, index, position, adapter),
                    this, changeQuickRedirect, false, 67078
                ).isSupported
            ) {
                return
            }
            if (articleType != null) {
                // The icon loads the subtitle text as an image URI. A null or empty subtitle hides
                // only the icon, and the title still shows.
                if (articleType.getSubtitleText().isNullOrEmpty()) {
                    mIconImage.visibility = View.GONE
                } else {
                    mIconImage.visibility = View.VISIBLE
                    mIconImage.setImageURI(articleType.getSubtitleText())
                }
                mTitleTextView.text = articleType.getTitleText()
                mGroup.visibility = View.VISIBLE
                // A new listener is made on every bind, so the type, index and position it holds
                // match the row currently bound to this recycled view.
                mBackgroundView.setOnClickListener(
                    ItemClickListener(
                        adapter,
                        feedInfo,
                        articleType,
                        index,
                        position
                    )
                )
            } else {
                // With no type, the slot's group is hidden and its click listener is left
                // unchanged.
                mGroup.visibility = View.GONE
            }

        }

        class ItemClickListener(
            private val listener: FeedCardActionListener?,
            private val feedInfo: FeedArticleTypesInfo<Feed>?,
            private val articleType: FeedArticleTypesInfo.ArticleType?,
            private val index: Int,
            private val position: Int
        ) : View.OnClickListener {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 67077)
                        .isSupported
                ) {
                    return
                }
                listener?.onArticleTypes(feedInfo, articleType, index, position)
            }
        }
    }
}
