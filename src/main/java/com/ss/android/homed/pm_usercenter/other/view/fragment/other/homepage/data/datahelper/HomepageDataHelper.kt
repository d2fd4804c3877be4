/*
 * Holds the data behind a user homepage and turns it into list entries keyed by section. Each key
 * is a power of two that matches a bit in flags, and a section is put only when its bit is set.
 * Real cases and image lists are pushed in through setters, while the 3D case, comment summary and
 * comment list come from subclasses. buildItems fills entries from the stored real case, the 3D
 * case and the comment list, in that order. updateCommentItems refreshes only the comment keys in
 * place, after first telling the subclass through onCommentListChanged.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.datahelper

import android.util.LongSparseArray
import com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListPresenter
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList
import com.ss.android.homed.pm_usercenter.imagelist.model.ImageListModel
import com.ss.android.homed.pm_usercenter.imagelist.model.impl.ImageListModelImpl
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.RealCaseUiBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.TitleBarItem
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ViewAllUiBean
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.ThreeDCaseCardConverter
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.RealCase
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.ServiceInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.ThreeDCase
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.CommentBean
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.toUiModel
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.buildUiLabels
import com.ss.android.homed.pu_feed_card.bean.ImageList
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList
import com.evsaria.android.utils.common.AppContext2

/**
 * Image-list and follow-feed calls are forwarded to the two helpers, and both are built by default
 * from AppContext2.getApplication2(). Flags enables sections bit by bit: for example, 0x1400 turns
 * on key 1024 (title) and key 4096 (comments) but not key 2048 (labels).
 */
abstract class HomepageDataHelper(val flags: Long,
                                  val imageListDataHelper: ImageListModel = ImageListModelImpl(AppContext2.getApplication2()),
                                  private val hotActivityListDataHelper: ArticleListPresenter = ArticleListPresenter(AppContext2.getApplication2())) : ImageListModel by imageListDataHelper, SparseCache<Identifiable>, FollowFeedList by hotActivityListDataHelper {

    abstract val threeDCase: ThreeDCase?
    abstract val commentSummary: ServiceInfo?
    abstract val commentList: CommentBean?

    private var realCase: RealCase? = null

    var searchKey: String? = null

    override val entries: LongSparseArray<Identifiable> get() = mEntries

    /**
     * The map is created on the first read of entries, without locking.
     */
    private val mEntries: LongSparseArray<Identifiable> by lazy(LazyThreadSafetyMode.NONE) {
        LongSparseArray<Identifiable>()
    }

    // 真实案例
    fun setArticleFeedList(caseList: ArticleFeedList?): Boolean {
        // Null or empty input returns false and keeps any earlier real case.
        if (caseList.isNullOrEmpty()) return false
        // A new RealCase gets the total and the items copied in, so realCase is replaced whole,
        // not merged.
        val result = RealCase()
        result.totalNumber = caseList.totalNumber
        result.addAll(caseList)
        realCase = result
        return true
    }

    // 图集
    fun setImageList(imageList: ImageList?, searchId: String="0"): Boolean = !imageList.isNullOrEmpty() && imageListDataHelper.updateData(searchId, imageList)


    // 评论
    fun updateCommentItems(commentBean: CommentBean?) {
        // The subclass is told about the new list before entries change, even when the list is
        // null or empty.
        onCommentListChanged(commentBean)
        if(commentBean.isNullOrEmpty()){
            // Empty input clears the comment list, labels, title and view-all keys. Labels key
            // 2048 is never put here, so on non-empty input any existing label entry stays as it
            // was.
            entries.remove(4096L)
            entries.remove(1024L)
            entries.remove(2048L)
            entries.remove(16384L)
            return
        }
        // Each section is put when its bit is on and removed when it is off, so repeated calls
        // leave no entry for a disabled section.
        if ((flags and 0x400L) > 0) {
            val subTitle = "共${commentBean.total}条"
            entries.put(1024L, TitleBarItem(title = "用户评价", subTitle = subTitle, itemType = 1024L))
        } else {
            entries.remove(1024L)
        }
        if ((flags and 0x1000L) > 0) {
            val comments = commentBean.toUiModel(false, false, false, false)
            if (!comments.isNullOrEmpty()) {
                entries.put(4096L, comments)
            } else {
                entries.remove(4096L)
            }
        } else {
            entries.remove(4096L)
        }
        // The view-all entry needs at least three comments: a total of 3 shows it, and a total of
        // 2 removes it.
        if ((flags and 0x4000L) > 0 && commentBean.total >= 3) {
            entries.put(16384L, ViewAllUiBean("查看全部评价", itemType = 16384L))
        } else {
            entries.remove(16384L)
        }
    }

    abstract fun onCommentListChanged(commentBean: CommentBean?)

    open fun buildItems() {
        // clearCache is called on this helper before any section is put.
        SparseCache.CacheHelper.clearCache(this)
        realCase?.let { data ->
            if (data.totalNumber > 0) {
                if ((flags and 0x8000L) > 0) {
                    val subTitle = "共${data.totalNumber}个"
                    entries.put(32768L, TitleBarItem(title = "真实案例", subTitle = subTitle, itemType = 32768L))
                }
                if ((flags and 0x10000L) > 0) {
                    entries.put(65536L, RealCaseUiBean(data))
                }
            }
        }
        threeDCase?.let { data ->
            if (data.totalNumber > 0) {
                if ((flags and 0x80000L) > 0) {
                    val subTitle = "共${data.totalNumber}个"
                    entries.put(524288L, TitleBarItem(title = "3D整屋案例", subTitle = subTitle, itemType = 524288L))
                }
                if ((flags and 0x100000L) > 0) {
                    val threeDCases = ThreeDCaseCardConverter.convert(data)
                    if(!threeDCases.isNullOrEmpty()) entries.put(1048576L, threeDCases)
                }
                // The view-all link needs more than four 3D cases: a totalNumber of 5 shows it,
                // and 4 does not.
                if ((flags and 0x200000L) > 0 && data.totalNumber > 4) {
                    entries.put(2097152L, ViewAllUiBean("查看全部3D案例", itemType = 2097152L))
                }
            }
        }
        // toUiModel is called on a possibly null commentList. Every comment section here, the
        // title included, depends on that call giving a non-empty result, not on total.
        val comments = commentList.toUiModel(false, false, false, false)
        if (!comments.isNullOrEmpty()) {
            if ((flags and 0x400L) > 0) {
                val subTitle = "共${commentList?.total}条"
                entries.put(1024L, TitleBarItem(title = "用户评价", subTitle = subTitle, itemType = 1024L))
            }
            if ((flags and 0x800L) > 0) {
                val labels = commentList?.filterList?.let { buildUiLabels(it) }
                if(!labels.isNullOrEmpty()) entries.put(2048L, labels)
            }
            if ((flags and 0x1000L) > 0) {
                entries.put(4096L, comments)
            }
            // A null list or null total counts as 0, so no view-all entry is added. The threshold
            // of three matches the one in updateCommentItems.
            if ((flags and 0x4000L) > 0 && (commentList?.total?:0) >= 3) {
                entries.put(16384L, ViewAllUiBean("查看全部评价", itemType = 16384L))
            }
        }
    }

    fun getRealCase(): RealCase? {
        return realCase
    }
}
