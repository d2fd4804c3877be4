/*
 * Holds a nullable Article and three strings that default to its fields, exposing the display URL
 * as title, the group id as subtitle, and the feed type. As a data class, its equality also
 * includes the article itself.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.item

import com.ss.android.homed.pm_usercenter.creatorcenter.contract.TitledItem
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.Article

data class DataArticleScheme(private val mArticle: Article?,
                             private val mFeedType: String? = mArticle?.feedType,
                             private val mGroupId: String? = mArticle?.groupId,
                             private val mScheme: String? = mArticle?.displayUrl) : TitledItem {

    override fun getTitle(): String? {
        return mScheme
    }

    override fun getSubtitle(): String? {
        return mGroupId
    }

    fun getFeedType(): String? {
        return mFeedType
    }
}
