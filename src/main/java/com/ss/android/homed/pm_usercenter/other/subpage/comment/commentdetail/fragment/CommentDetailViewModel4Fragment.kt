/*
 * Holds the state of one comment detail page and publishes every change through LiveData that the
 * fragment observes. init must run first: it copies the log params and reads the evaluate, user,
 * organization and company ids and the actor style from the bundle, and later requests, jumps and
 * reports reuse them. loadCommentDetail stores the fetched detail both here and in the
 * CommentListDataHelper, seeds the digg and favour counters, and only then calls loadCommentList.
 * Until that first load has a result, every action that needs commentDetail returns early. The
 * data helper owns the list content and signals through commentDetailUpdate and replyListUpdate,
 * while likes, favours and follows change local counters or the bean and post a new state.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.appinfo.AppInfoProvider
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.bean.AdvisoryParams
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.datahelper.CommentListDataHelper
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.datahelper.DataHelperNotifier
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.CommentContent
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.CommentDetail
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.UiCommentAuthor
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.request.CommentRequest
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.activity.CommentListActivity
import com.ss.android.homed.pm_usercenter.other.view.activity.OtherActivity
import com.ss.android.homed.pm_usercenter.request.UserApi
import com.ss.android.homed.pu_feed_card.bean.CommentList
import com.ss.android.homed.pu_feed_card.bean.Image
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

/**
 * The comment (evaluate) detail page: loads the detail and its first replies into the page's
 * data helper, and carries out the page's likes, favourites, follows and jumps.
 */
class CommentDetailViewModel4Fragment : LoadingViewModel() {

    /**
     * Position and payload for a partial refresh of one row; followAuthor posts position 0 with
     * the follow payload.
     */
    private val commentItemUpdate = MutableLiveData<Pair<Int, Any?>>()
    /**
     * Index in the data helper of a reply whose digg state changed; it is posted only when the
     * helper found the reply (index >= 0).
     */
    private val replyDiggUpdate = MutableLiveData<Int>()
    private val followAuthorEvent = MutableLiveData<Unit>()
    private val commentDetailUpdate = MutableLiveData<Unit>()
    private val replyListUpdate = MutableLiveData<Unit>()
    private val commentHint = MutableLiveData<String>()
    private val favorState = MutableLiveData<Pair<String, Boolean>>()
    /**
     * Digg count, digg state and a third flag. The load posts false as the third flag, and a click
     * passes the new digg state, so it is true only when a like is being added.
     */
    private val diggState = MutableLiveData<Triple<Int, Boolean, Boolean>>()
    /**
     * Group id and the commenter's user id, used to open the comment input.
     */
    private val commentInputInfo = MutableLiveData<Pair<String?, String?>>()
    /**
     * New favour state, group id and evaluate id, posted after favorArticle answers.
     */
    private val favorResult = MutableLiveData<Triple<Boolean, String?, String?>>()

    /**
     * The notifier uses postValue, so the helper may call it from any thread.
     */
    private val dataHelper = CommentListDataHelper(object : DataHelperNotifier {
        override fun onCommentDetailUpdated() {
            commentDetailUpdate.postValue(Unit)
        }

        override fun onCommentListUpdated() {
            replyListUpdate.postValue(Unit)
        }
    })

    private var evaluateId: String? = null
    private var userId: String? = null
    private var organizationId: String? = null
    private var companyId: String? = null
    private var actorStyle: String? = null
    private var logParams: ILogParams? = null
    private var commentDetail: CommentDetail? = null
    /**
     * Local copies of the like and favour state. The toggles change these first, and the counts
     * are never let below zero.
     */
    private var isDigg = false
    private var diggCount = 0
    private var isFavor = false
    private var favorCount = 0

    fun commentItemUpdate() = commentItemUpdate
    fun replyDiggUpdate() = replyDiggUpdate
    fun followAuthorEvent() = followAuthorEvent
    fun commentDetailUpdate() = commentDetailUpdate
    fun replyListUpdate() = replyListUpdate
    fun commentHint() = commentHint
    fun favorState() = favorState
    fun diggState() = diggState
    fun commentInputInfo() = commentInputInfo
    fun favorResult() = favorResult

    /**
     * A null bundle leaves every id null, and the null evaluateId is then what requestDetail
     * receives.
     */
    fun init(activity: Activity?, bundle: Bundle?, lifecycle: Lifecycle, logParams: ILogParams?) {
        // Kept as a copy, and each report below copies it again before setting page-specific
        // fields.
        this.logParams = LogParamsUtils.createCopy(logParams)
        if (bundle != null) {
            evaluateId = bundle.getString("evaluate_id")
            userId = bundle.getString("user_id")
            organizationId = bundle.getString("organization_id")
            companyId = bundle.getString("company_id")
            actorStyle = bundle.getString("actor_style")
        }
    }

    fun bindDataHelper(callback: DataCallback<CommentListDataHelper>) {
        callback.onData(dataHelper)
    }

    fun loadCommentDetail() {
        // The loading state lasts until a result arrives. A null data in onStart, onError and
        // onNetError all end in the error state.
        setLoading(true)
        CommentRequest.requestDetail(evaluateId, object : EmptyResultCallback<CommentDetail>() {
            override fun onStart(result: ApiResult<CommentDetail>?) {
                val detail = result?.data
                if (detail == null) {
                    showError()
                    return
                }
                commentDetail = detail
                dataHelper.setCommentDetail(detail)
                val comment = detail.comment
                isDigg = comment.isDigg
                // Server counts are clamped at zero, so a count of -3 is stored as 0.
                diggCount = maxOf(comment.diggCount, 0)
                isFavor = comment.isFavor
                favorCount = maxOf(comment.favorCount, 0)
                diggState.postValue(Triple(diggCount, isDigg, false))
                // countText shows the number when it is above zero and the fixed label otherwise:
                // a count of 0 shows the label, and 12 shows "12".
                favorState.postValue(Pair(countText(favorCount, "收藏"), isFavor))
                // A null or blank buttonDoc falls back to the default input hint.
                commentHint.postValue(if (detail.buttonDoc.isNullOrBlank()) "说点什么..." else detail.buttonDoc)
                showContent()
                // The reply request needs the group id and author id from the detail, so it runs
                // only after commentDetail is set.
                loadCommentList()
            }

            override fun onError(result: ApiResult<CommentDetail>?) {
                showError()
            }

            override fun onNetError(result: ApiResult<CommentDetail>?) {
                showError()
            }
        })
    }

    fun loadCommentList() {
        // Returns without a request until the detail has loaded. A null list result leaves the
        // helper unchanged.
        val detail = commentDetail ?: return
        CommentRequest.requestComments(detail.comment.evaluate.groupId, detail.author?.authorID, object : EmptyResultCallback<CommentList>() {
            override fun onStart(result: ApiResult<CommentList>?) {
                result?.data?.let { dataHelper.setCommentList(it) }
            }
        })
    }

    /** The comment button: the bottom comment input for this comment's group. */
    fun onCommentClick(activity: Activity?) {
        val detail = commentDetail ?: return
        activity ?: return
        // Uses value rather than postValue, so this must be called on the main thread, as must the
        // other handlers below that set value.
        commentInputInfo.value = Pair(detail.comment.evaluate.groupId, detail.comment.userInfo.userID)
    }

    /**
     * Applies the like at once, before the manager call's outcome is known, and picks the control
     * name from the new state. Example: not digged with a count of 4 becomes digged with 5 and
     * posts (5, true, true); undoing that posts (4, false, false).
     */
    fun toggleCommentLike(activity: Activity?, pageName: String?) {
        val detail = commentDetail ?: return
        val commentId = detail.comment.evaluate.evaluateId
        if (!isDigg) {
            isDigg = true
            diggCount += 1
            UserCenterManager.getInstance().diggComment(activity, "home_comment", commentId, detail.comment.evaluate.groupId, "15")
        } else {
            isDigg = false
            // Clamped so that a count of 0 stays 0 when a like is removed.
            diggCount = maxOf(diggCount - 1, 0)
            UserCenterManager.getInstance().cancelDiggComment(activity, "home_comment", commentId, detail.comment.evaluate.groupId, "16")
        }
        diggState.value = Triple(diggCount, isDigg, isDigg)
        UserCenterLogHelper.reportClickEventParams(LogParamsUtils.createCopy(logParams).setCurPage(pageName)
            .setControlsName(if (isDigg) "btn_like" else "btn_cancel_like").setGroupId(commentId), null)
    }

    /**
     * The new state is computed once as the inverse of isFavor and captured by the callback.
     * isFavor and favorCount change only when onStart runs, so the screen does not change unless
     * an answer arrives.
     */
    fun toggleFavor() {
        val detail = commentDetail ?: return
        val groupId = detail.comment.evaluate.groupId
        val favor = !isFavor
        UserApi.favorArticle(groupId, if (favor) "1" else "0", object : EmptyResultCallback<Void>() {
            override fun onStart(result: ApiResult<Void>?) {
                isFavor = favor
                // Example: a count of 0 with favour on gives 1, and turning favour off at 0 stays
                // at 0.
                favorCount = maxOf(favorCount + if (favor) 1 else -1, 0)
                favorState.postValue(Pair(countText(favorCount, "收藏"), isFavor))
                favorResult.postValue(Triple(favor, groupId, detail.comment.evaluate.evaluateId))
            }
        })
    }

    fun openGroupPage(activity: Activity?, groupId: String?, itemId: String?, pageName: String?) {
        // Returns without notifying when the activity is null; groupId and itemId are passed on
        // unchanged.
        activity ?: return
        // The other pages hear that this comment's group was favoured.
        UserCenterManager.getInstance().notifyFavorStateChanged(groupId, "evaluate", "1", null, pageName, null, itemId, 1)
    }

    fun followAuthor(activity: Activity?) {
        val userInfo = commentDetail?.comment?.userInfo ?: return
        // The request is chosen from the flag before the flip. The bean's flag is then inverted
        // right after the call, and row 0 is refreshed with the follow payload.
        if (userInfo.isFollow) {
            UserCenterManager.getInstance().unfollowAuthor(activity, "comment_detail", userInfo.userID, "page_comment_detail")
        } else {
            UserCenterManager.getInstance().followAuthor(activity, "comment_detail", userInfo.userID, "page_comment_detail")
        }
        userInfo.isFollow = !userInfo.isFollow
        commentItemUpdate.value = Pair(0, "payload_follow")
    }

    /** Only the comment and digg actions concern this page (false: the page takes the action). */
    fun handleAction(action: AppInfoProvider?): Boolean {
        // A null action gives null, which falls to the else branch and returns true.
        return when (action?.getUserId()) {
            "action_comment_operate", "action_comment_delete", "action_article_digg" -> false
            else -> true
        }
    }

    fun handleActions(activity: Activity?, pageName: String?, vararg actions: AppInfoProvider) {
        // Each digg action updates its row at once. Every other action that carries a
        // comment_operation extra is collected and handed to the helper in one call after the
        // loop.
        val commentActions = mutableListOf<AppInfoProvider>()
        for (action in actions) {
            when (action.getUserId()) {
                "action_article_digg" -> {
                    // An action without a String group id is skipped. The digg is taken as on only
                    // when the extra is exactly "1".
                    val groupId = action.getExtra<Any?>("group_id") as String? ?: continue
                    val digg = action.getExtra<Any?>("digg") as String? == "1"
                    // Passes false as the third argument here, while diggComment passes the new
                    // digg state.
                    val index = dataHelper.updateDiggStateAt(groupId, digg, false)
                    if (index >= 0) {
                        replyDiggUpdate.postValue(index)
                    }
                }
                else -> if (action.getExtra<Any?>("comment_operation") != null) commentActions.add(action)
            }
        }
        // The helper is called only when at least one comment action was collected.
        if (commentActions.isNotEmpty()) {
            dataHelper.updateWithActions(commentActions)
        }
    }

    /** The commenter's own page. */
    fun openAuthor(activity: Activity?) {
        // Returns when the detail has not loaded. The enter-from value separates this jump from
        // openAuthorFromInfo.
        val userInfo = commentDetail?.comment?.userInfo ?: return
        OtherActivity.start(activity, userInfo.userID, LogParamsUtils.createCopy(logParams).setEnterFrom("comment_detail"))
    }

    fun reportComment(activity: Activity?, pageName: String?) {
        val detail = commentDetail ?: return
        activity ?: return
        // Only a click event is reported, and only when the detail is loaded and the activity is
        // present.
        UserCenterLogHelper.reportClickEventParams(LogParamsUtils.createCopy(logParams).setCurPage(pageName)
            .setControlsName("btn_report").setGroupId(detail.comment.evaluate.evaluateId), null)
    }

    fun showImages(activity: Activity?, urlList: List<String>, position: Int) {
        activity ?: return
        // Each url fills both url and dynamicUrl. Every step of the browser chain is null-safe, so
        // a null browser shows nothing.
        val images = ArrayList(urlList.map { Image().apply { url = it; dynamicUrl = it } })
        UserCenterManager.getInstance().createImageBrowser(images)?.setCount(position)?.setEnabled(true)?.attach(activity)
    }

    fun openAuthorFromInfo(activity: Activity?, authorInfo: UiCommentAuthor) {
        OtherActivity.start(activity, authorInfo.mAuthorID, LogParamsUtils.createCopy(logParams).setEnterFrom("comment_detail_author"))
    }

    fun logAuthorShow(authorInfo: UiCommentAuthor) {
        UserCenterLogHelper.reportClickEventParams(LogParamsUtils.createCopy(logParams)
            .setControlsName("author_card").setAuthorId(authorInfo.mAuthorID), null)
    }

    fun openAuthorInfo(activity: Activity?, authorInfo: UiCommentAuthor) {
        // Without a button the author's page opens instead. With a button, the advisory dialog
        // also needs a non-null activity.
        val button = authorInfo.button ?: return openAuthorFromInfo(activity, authorInfo)
        activity ?: return
        UserCenterManager.getInstance().createAdvisoryInfoHelper(null)?.showAdvisoryDialog(activity, button, AdvisoryParams(), null)
    }

    fun openCommentList(activity: Activity?) {
        val detail = commentDetail ?: return
        // The author's name is preferred, and the commenter's nickname is used when the detail has
        // no author.
        CommentListActivity.openCommentList(activity, actorStyle, userId, detail.author?.authorName ?: detail.comment.userInfo.nickName,
            companyId, organizationId, null, logParams)
    }

    fun diggComment(activity: Activity?, reply: CommentContent) {
        // The group id is null while the detail has not loaded, yet the reply's like is still
        // sent.
        val groupId = commentDetail?.comment?.evaluate?.groupId
        val digg = !reply.mIsDigg
        if (digg) {
            UserCenterManager.getInstance().diggComment(activity, "home_comment", reply.mID, groupId, "15")
        } else {
            UserCenterManager.getInstance().cancelDiggComment(activity, "home_comment", reply.mID, groupId, "16")
        }
        // The helper gets the new state as both the second and third argument. A reply that is not
        // found (index < 0) triggers no refresh.
        val index = dataHelper.updateDiggStateAt(reply.mID, digg, digg)
        if (index >= 0) {
            replyDiggUpdate.value = index
        }
    }

    fun logDetailShow() {
        // Both this report and the stay-time report use the bundle's evaluate id, not the loaded
        // detail, so they can run before loading finishes.
        UserCenterLogHelper.reportEnterPageParams(LogParamsUtils.createCopy(logParams).setGroupId(evaluateId), null)
    }

    fun logStayTime(duration: Long) {
        // The duration is sent as a decimal string.
        UserCenterLogHelper.reportStayPageParams(LogParamsUtils.createCopy(logParams).setGroupId(evaluateId).setStayTime(duration.toString()), null)
    }

    /**
     * Any count of 0 or less shows zeroText.
     */
    private fun countText(count: Int, zeroText: String) = if (count > 0) count.toString() else zeroText
}
