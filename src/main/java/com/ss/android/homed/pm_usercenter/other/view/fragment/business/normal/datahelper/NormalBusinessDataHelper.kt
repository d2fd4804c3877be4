/*
 * Holds one normal business page's data behind NormalDataHelper. Image-list calls are delegated to
 * an ImageListModelImpl and feed-list calls to the article list presenter. setUserInfo stores the
 * page info and converts it into the business module the header reads, and follow updates are
 * written into that module.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.datahelper

import android.util.LongSparseArray
import com.evsaria.android.utils.common.AppContext2
import com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListPresenter
import com.ss.android.homed.pm_usercenter.bean.CommentPermission
import com.ss.android.homed.pm_usercenter.imagelist.model.ImageListModel
import com.ss.android.homed.pm_usercenter.imagelist.model.impl.ImageListModelImpl
import com.ss.android.homed.pm_usercenter.other.data.model.CommentData
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.FilterGroup
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.BusinessInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness.LocalBusinessList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote.HouseLevel
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote.QuoteBean
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.BusinessModule
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.convert
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList

/**
 * The normal business page's data: the page info it is handed and the header's module converted
 * from it (what the header reads). The image list and the feed list are the app's own models; the
 * page's list (tag group, quote, house level) is not built here yet, so those members keep nothing.
 */
class NormalBusinessDataHelper(private val articleList: ArticleListPresenter = ArticleListPresenter(AppContext2.getApplication2())) :
    NormalDataHelper, ImageListModel by ImageListModelImpl(AppContext2.getApplication2()), FollowFeedList by articleList {
    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before their setter
     * runs; getTitle, getUserInfo, getTags and getUserId all need setUserInfo first.
     */
    private lateinit var userInfo: BusinessInfo
    private lateinit var businessModule: BusinessModule
    private lateinit var commentPermission: CommentPermission
    private lateinit var commentData: CommentData
    private lateinit var localBusinessList: LocalBusinessList
    /**
     * Only reset touches it in this class, and it is never filled here.
     */
    override val entries = LongSparseArray<Identifiable>()

    override fun setUserInfo(info: BusinessInfo) {
        userInfo = info
        // convert must return a module; a null result throws at the !!, after userInfo has already
        // been replaced.
        businessModule = convert(info)!!
    }

    override fun setCommentPermission(info: CommentPermission) { commentPermission = info }
    override fun setCommentData(data: CommentData) { commentData = data }
    override fun setLocalBusinessList(info: LocalBusinessList) { localBusinessList = info }
    override fun setHouseLevel(info: HouseLevel) {}
    override fun setQuoteInfo(quoteInfo: QuoteBean) {}
    override fun setDescription(text: String) {}
    override fun setRefreshing(isRefreshing: Boolean) {}
    /**
     * errCode is ignored, and the state is dropped when the module has no user info. onFollowClick
     * reads this same flag to choose follow or unfollow.
     */
    override fun setFollowState(isFollowed: Boolean, errCode: Int) { businessModule.userInfo?.isFollowed = isFollowed }
    override fun getTitle() = userInfo.userId
    override fun getUserInfo() = userInfo
    override fun getCommentPermission() = commentPermission
    override fun getCommentData() = commentData
    override fun getContentInfo() = localBusinessList
    /**
     * Throws on every call, so callers must not ask this helper for tag info.
     */
    override fun getTagInfo(): FilterGroup = throw UnsupportedOperationException("the page's list is not built")
    override fun getArticleList() = articleList
    override fun getBusinessHelper() = businessModule
    /**
     * A null tag list gives an empty list and null tags are dropped; for example, [a, null, b]
     * gives [a, b].
     */
    override fun getTags() = userInfo.tagList.orEmpty().filterNotNull()
    override fun getIds() = emptyList<Long>()
    override fun getSelectedIds() = emptyList<Long>()
    /**
     * Throws NumberFormatException unless the user id is a decimal long; for example, "123" gives
     * 123L.
     */
    override fun getUserId() = userInfo.userId.toLong()
    /**
     * Clears only entries; the stored page info stays.
     */
    override fun reset() = entries.clear()
}
