/*
 * Supplies a feed card's tag list, each tag having a title and subtitle text.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper

/**
 * Feed卡片标签列表数据
 */
interface FeedArticleTypesInfo<D> {

    interface ArticleType {
        fun getTitleText(): String?
        fun getSubtitleText(): String?
    }

    fun getArticleTypes(): Array<ArticleType>?
}
