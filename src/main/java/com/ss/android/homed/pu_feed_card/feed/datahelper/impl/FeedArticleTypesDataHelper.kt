/*
 * Wraps a Feed's article types as FeedArticleTypesInfo. Each entry is converted once, at
 * construction, into an ArticleTypeDataHelper that exposes its label as the title text and its
 * icon as the subtitle text.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper.impl

import com.ss.android.homed.pu_feed_card.bean.Feed
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedArticleTypesInfo

class FeedArticleTypesDataHelper(private val mFeed: Feed) : FeedArticleTypesInfo<Feed> {

    class ArticleTypeDataHelper(articleType: com.ss.android.homed.pu_feed_card.bean.ArticleType) : FeedArticleTypesInfo.ArticleType {

        private val titleText = articleType.mLabel

        private val subtitleText = articleType.mIcon

        private val typeCode = articleType.mValue

        override fun getTitleText(): String? {
            return titleText
        }

        override fun getSubtitleText(): String? {
            return subtitleText
        }
    }

    private val feedType : Int = mFeed.getFeedType()

    private val data = mFeed

    /**
     * Null when the feed has no article type array; the order follows the source array.
     */
    private val articleTypes: Array<FeedArticleTypesInfo.ArticleType>? =
        data.getArticleTypeArray()?.map { ArticleTypeDataHelper(it) }?.toTypedArray()

    override fun getArticleTypes() = articleTypes
}
