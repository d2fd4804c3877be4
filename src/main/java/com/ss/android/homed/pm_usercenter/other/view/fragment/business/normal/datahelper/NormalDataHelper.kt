/*
 * Declares one object that holds a business page's loaded data: setters take each part as it
 * arrives, and getters hand it back to the views. Through its parent types, the same object also
 * serves as image list model, sparse cache of Identifiable items and follow feed list.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.datahelper

import com.ss.android.homed.pm_usercenter.bean.CommentPermission
import com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListPresenter
import com.ss.android.homed.pm_usercenter.imagelist.model.ImageListModel
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.model.CommentData
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.FilterGroup
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.BusinessInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness.LocalBusinessList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote.HouseLevel
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote.QuoteBean
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.BusinessModule
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList

/**
 * Every getter here returns a non-null type, so an implementation must supply a value even before
 * the matching setter has run.
 */
interface NormalDataHelper: ImageListModel, SparseCache<Identifiable>,FollowFeedList {
    fun setCommentPermission(info: CommentPermission)
    fun setCommentData(data: CommentData)
    fun setUserInfo(info: BusinessInfo)
    /**
     * The LocalBusinessList set here has no getter of the same name; getContentInfo is the only
     * getter returning this type.
     */
    fun setLocalBusinessList(info: LocalBusinessList)
    fun setHouseLevel(info: HouseLevel)
    fun setQuoteInfo(quoteInfo: QuoteBean)
    fun setDescription(text: String)
    fun setRefreshing(isRefreshing: Boolean)
    fun setFollowState(isFollowed: Boolean, errCode: Int)
    fun getTitle(): String
    fun getUserInfo(): BusinessInfo
    fun getCommentPermission(): CommentPermission
    fun getCommentData(): CommentData
    fun getContentInfo(): LocalBusinessList
    /**
     * The tag data comes in two forms: getTagInfo returns a FilterGroup, while getTags returns
     * plain strings.
     */
    fun getTagInfo(): FilterGroup
    fun getArticleList(): ArticleListPresenter
    fun getBusinessHelper(): BusinessModule
    fun getTags():List<String>
    /**
     * All ids and the selected ids are separate calls, and each returns its own List of Long.
     */
    fun getIds():List<Long>
    fun getSelectedIds():List<Long>
    fun getUserId(): Long
    fun reset()
}
