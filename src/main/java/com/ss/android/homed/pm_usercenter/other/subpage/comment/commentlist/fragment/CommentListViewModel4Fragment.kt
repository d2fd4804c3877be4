/*
 * Drives a comment list screen by loading pages of comments through the network helpers. Each
 * response is copied into a fresh CommentBean and handed to a lazily built CommentListDataHelper,
 * whose change callbacks become LiveData posts (diff results, header summary, filter list,
 * selected filter index) for the view to observe. init must run first so later loads have the
 * user, company, actor style and filter values from the bundle; every load also reuses a cached
 * city. One volatile isLoading flag gates the full reload, the filter reload and paging, so only
 * one request runs at a time. Action events update like state, removals and reply counts in place,
 * and click handlers open the detail page and report log events.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.appinfo.AppInfoProvider
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryCallback
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryInfo
import com.ss.android.homed.pi_basemodel.advisoryinfo.IAdvisoryInfoHelper
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.location.ICity
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail
import com.ss.android.homed.pm_usercenter.bean.AdvisoryParams
import com.ss.android.homed.pm_usercenter.ImpressionLogHelper
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.other.adapter.common.comment.CommentDiffAdapter
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.CommentCardGroup
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.IUIComment
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.activity.CommentDetailActivity
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.ButtonHolder
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.FilterItem
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.FilterList
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.CommentSummary
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.network.CommentListPresenter
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.network.submitComment
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.network.submitCommentWithCallback
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.datahelper.CommentListDataHelper
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.datahelper.CommentListDataHelperNotify
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.CommentBean
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.uikit.recyclerview.DiffCalculator
import kotlin.LazyThreadSafetyMode

/**
 * The loading, content, empty and no-network states come from the LoadingViewModel calls
 * (setLoading, showContent, showEmpty, showNoNetwork); onAction answers the AdvisoryCallback.
 */
class CommentListViewModel4Fragment : LoadingViewModel(), AdvisoryCallback {

    /**
     * Set before each request and cleared in every callback path. It is volatile so a value
     * written on a callback thread is seen by the next caller.
     */
    @Volatile
    private var isLoading = false

    private var userId: String? = null
    private var userName: String? = null
    private var organizationId: String? = null
    private var companyId: String? = null
    /**
     * Read from the bundle. It is sent as the filter of the full reload and passed as
     * startPosition to setData.
     */
    var filterParamsValue: String? = null
    private var actorStyle: String? = null

    /**
     * Filled from the cached home location on the first load that finds it null. If no location is
     * cached it stays null, is retried on each load, and the city and area codes are sent as null.
     */
    private var cityInfo: ICity? = null
    private var logParams: ILogParams? = null
    private var advisoryInfoHelper: IAdvisoryInfoHelper? = null

    //region data
    private val dataHelper by lazy (LazyThreadSafetyMode.NONE) {
        CommentListDataHelper(object : CommentListDataHelperNotify {
            override fun onItemListChanged(beforeData: CommentCardGroup?, afterData: CommentCardGroup?) {
                // A null previous group posts null, telling the observer to reset rather than
                // apply a diff. Otherwise a diff between the old and new groups is computed.
                if (beforeData == null) {
                    commentLiveData.postValue(null)
                } else {
                    commentLiveData.postValue(DiffCalculator.create(CommentDiffAdapter(beforeData, afterData), true))
                }
            }

            override fun onFooterChanged(beforeFooter: CommentSummary?, afterFooter: CommentSummary?) {
                // A null footer is ignored, so the header keeps its last summary.
                afterFooter ?: return
                headerLiveData.postValue(afterFooter)
            }

            override fun onReplyListChanged(before: FilterList?, after: FilterList?) {
                filterLiveData.postValue(after)
            }

            override fun onSelectedCommentChanged(filter: FilterItem?) {
                // Maps the selected filter to its index in the current reply list. Nothing is
                // posted when the list is null or does not contain the filter.
                val index = filterList?.indexOf(filter) ?: return
                if (index < 0) return
                selectedFilterLiveData.postValue(index)
            }
        })
    }

    /**
     * All of these are written only with postValue, so if several values are posted before the
     * main thread runs, the observer receives just the latest.
     */
    val commentLiveData by lazy (LazyThreadSafetyMode.NONE) { MutableLiveData<DiffCalculator.Result>() }
    val filterLiveData by lazy (LazyThreadSafetyMode.NONE) { MutableLiveData<FilterList>() }
    val scrollToTopLiveData by lazy (LazyThreadSafetyMode.NONE) { MutableLiveData<Void>() }
    val selectedFilterLiveData by lazy (LazyThreadSafetyMode.NONE) { MutableLiveData<Int>() }
    val headerLiveData by lazy (LazyThreadSafetyMode.NONE) { MutableLiveData<CommentSummary>() }
    val commentOtherInfoLiveData by lazy (LazyThreadSafetyMode.NONE) { MutableLiveData<ButtonHolder>() }

    /**
     * Adapter position plus a payload key ("payload_digg" or "payload_reply") for a partial rebind
     * of one item.
     */
    val commentUpdateLiveData by lazy (LazyThreadSafetyMode.NONE) { MutableLiveData<kotlin.Pair<Int, String>>() }
    /**
     * Adapter position of a removed comment.
     */
    val commentRemoveLiveData by lazy (LazyThreadSafetyMode.NONE) { MutableLiveData<Int>() }

    /**
     * true shows the loading footer; false shows a text footer. The text is always posted to
     * footTextLiveData before the false flag.
     */
    val footLiveData by lazy (LazyThreadSafetyMode.NONE) { MutableLiveData<Boolean>() }
    val footTextLiveData by lazy (LazyThreadSafetyMode.NONE) { MutableLiveData<String>() }

    /**
     * These read through to the helper, so they reflect the data from the latest setData call.
     */
    private val commentList: CommentBean?
        get() = dataHelper.getCommentList()

    private val selectedCommentTag: FilterItem?
        get() = dataHelper.getSelectedComment()

    private val filterList: FilterList?
        get() = dataHelper.getReplyList()

    //endregion

    //region init

    fun init(bundle: Bundle?, lifecycle: Lifecycle, logParams: ILogParams) {
        this.logParams = LogParamsUtils.createCopy(logParams)

        advisoryInfoHelper = UserCenterManager.getInstance()?.createAdvisoryInfoHelper(lifecycle)
        // With a bundle, only the ids and filter are read and no request starts here. Without one,
        // the load starts at once with every id still null.
        if (bundle != null) {
            userId = bundle.getString("user_id")
            userName = bundle.getString("user_name")
            companyId = bundle.getString("company_id")
            organizationId = bundle.getString("organization_id")
            actorStyle = bundle.getString("actor_style")
            filterParamsValue = bundle.getString("filter_params_value")
            // Only enter_from is taken from the bundle's log params; the rest come from the params
            // passed in.
            this.logParams?.setEnterFrom(LogParams.readFromBundle(bundle).getEnterFrom())
        } else {
            loadCommentList()
        }
    }

    //endregion

    //region load

    fun onRefresh() {
        loadCommentList()
    }

    fun onReload() {
        loadCommentList()
    }

    /**
     * Full reload. On data, the response is copied with its paging fields, stored with
     * updateReplyList set and filterParamsValue as start position. The screen then shows content
     * or empty, judged by the helper's list rather than the raw result. Both other callbacks clear
     * the flag and show the no-network state.
     */
    private fun loadCommentList() {
        if (isLoading) {
            return
        }
        isLoading = true
        setLoading(false)
        if (cityInfo == null) {
            cityInfo = UserCenterManager.getInstance().location?.getCachedHomeLocation()
        }
        // The designer flag is derived from actorStyle on every request, so a changed actor style
        // applies to the next load.
        submitCommentWithCallback(userId, companyId, UserHomeDetail.isDesignerStyle(actorStyle), filterParamsValue, cityInfo?.getCityCode(), cityInfo?.getAreaCode(), object : CommentListPresenter() {
            override fun onCommentLoaded(result: CommentBean, buttonHolder: ButtonHolder?) {
                isLoading = false
                commentOtherInfoLiveData.postValue(buttonHolder)

                val copy = CommentBean()
                copy.total = result.total
                copy.offset = result.offset
                copy.hasMore = result.hasMore
                copy.scoreList = result.scoreList
                copy.filterList = result.filterList
                copy.addAll(result)
                dataHelper.setData(copy, updateReplyList = true, startPosition = filterParamsValue)

                // When there are comments, hasMore decides the footer: true keeps the loading
                // footer, false shows the end text.
                if (!commentList.isNullOrEmpty()) {
                    showContent()
                    updateFootStatus(commentList?.hasMore ?: false)
                } else {
                    showEmpty()
                }

            }
            override fun onSuccess() {
                isLoading = false
                showNoNetwork()
            }
            override fun onFailure() {
                onSuccess()
            }
        })
    }

    /**
     * Reloads from offset "0" with the selected filter's value; selectFilter calls it after a
     * filter change. Data arrives in onStart, is copied and stored with the extra setData flag,
     * and the list is scrolled to the top. onSuccess and onError both clear the flag and show the
     * network-error footer.
     */
    private fun loadMoreComments() {
        if (isLoading) {
            return
        }
        isLoading = true
        setLoading(true)

        if (cityInfo == null) {
            cityInfo = UserCenterManager.getInstance().location?.getCachedHomeLocation()
        }
        // Null when no filter is selected, so the request then goes out without a filter value.
        val filterValue = selectedCommentTag?.let { it.paramValue.toString() }
        submitComment(userId, companyId, UserHomeDetail.isDesignerStyle(actorStyle), "0", filterValue, cityInfo?.getCityCode(), cityInfo?.getAreaCode(), object : ResultCallback<CommentBean> {
            override fun onSuccess(apiRsp: ApiResult<CommentBean>?) {
                isLoading = false
                showContent()
                showNetworkError()
            }
            override fun onError(apiRsp: ApiResult<CommentBean>?) {
                onSuccess(apiRsp)
            }
            override fun onStart(apiRsp: ApiResult<CommentBean>?) {
                isLoading = false
                val result = apiRsp?.data
                // An empty or missing page shows the empty state and leaves the stored list and
                // scroll position unchanged.
                if (!result.isNullOrEmpty()) {
                    val list = CommentBean()
                    list.total = result.total
                    list.offset = result.offset
                    list.hasMore = result.hasMore
                    list.scoreList = result.scoreList
                    list.filterList = result.filterList
                    list.addAll(result)
                    dataHelper.setData(list, false, false, true)
                    if (!commentList.isNullOrEmpty()) {
                        showContent()
                        updateFootStatus(commentList?.hasMore ?: false)
                    } else {
                        showEmpty()
                    }
                    // The posted value is null. Observers treat the post itself as the
                    // scroll-to-top signal.
                    scrollToTopLiveData.postValue(null)
                } else {
                    showEmpty()
                }
            }
        })
    }

    /**
     * Appends the next page. A null list passes the hasMore check (null is not false), so paging
     * can start with no data, sending offset "0".
     */
    fun loadNewerComments() {
        if (commentList?.hasMore == false) {
            return
        }
        if (isLoading) {
            return
        }
        isLoading = true

        if (cityInfo == null) {
            cityInfo = UserCenterManager.getInstance().location?.getCachedHomeLocation()
        }
        // The offset is the stored paging cursor, not the list size. No list sends "0".
        val offset = (commentList?.offset ?: 0).toString()
        val filterParam = selectedCommentTag?.let { it.paramValue.toString() }
        submitComment(userId, companyId, UserHomeDetail.isDesignerStyle(actorStyle), offset, filterParam, cityInfo?.getCityCode(), cityInfo?.getAreaCode(), object : ResultCallback<CommentBean> {
            override fun onSuccess(apiRsp: ApiResult<CommentBean>?) {
                isLoading = false
                showContent()
                showNetworkError()
            }
            override fun onError(apiRsp: ApiResult<CommentBean>?) {
                onSuccess(apiRsp)
            }
            override fun onStart(apiRsp: ApiResult<CommentBean>?) {
                isLoading = false
                showContent()

                // Starts a new list holding the current comments and paging fields, so setData
                // receives a fresh object rather than the one the helper already holds.
                val list = CommentBean()
                val current = commentList
                if (current != null && current.isNotEmpty()) {
                    list.addAll(current)
                    list.total = current.total
                    list.offset = current.offset
                    list.hasMore = current.hasMore
                    list.scoreList = current.scoreList
                    list.filterList = current.filterList
                }

                val newValue = apiRsp?.data
                if (newValue != null) {
                    // lastOldIndex indexes the new page and lastNewIndex the merged list. Example:
                    // 20 stored comments ending in id "a" and a page ending in "b" means the page
                    // is appended. A page also ending in "a" is dropped. An empty page appends
                    // nothing and leaves hasMore and the footer as they were.
                    val lastOldIndex = newValue.lastIndex
                    val lastNewIndex = list.lastIndex
                    // only append when the last loaded comment differs from the current last one
                    if (lastNewIndex == -1 || (lastNewIndex > -1 && lastOldIndex > -1 && newValue[lastOldIndex].getEvaluateId() != list[lastNewIndex].getEvaluateId())) {
                        // total, offset and hasMore are replaced by the page's values; scoreList
                        // and filterList keep the stored ones.
                        list.total = newValue.total
                        list.offset = newValue.offset
                        list.hasMore = newValue.hasMore
                        list.addAll(newValue)
                        dataHelper.setData(list, false, false)

                        if (!commentList.isNullOrEmpty()) {
                            updateFootStatus(commentList?.hasMore ?: false)
                        } else {
                            showEmptyTip()
                        }
                    }
                }
            }
        })
    }

    /**
     * Callers pass hasMore. true keeps the loading footer for further paging; false posts the
     * end-of-list text first and then hides loading.
     */
    private fun updateFootStatus(loading: Boolean) {
        if (loading) {
            footLiveData.postValue(true)
        } else {
            footTextLiveData.postValue("已经到底了")
            footLiveData.postValue(false)
        }
    }

    /**
     * Shown when paging ends with an empty stored list.
     */
    private fun showEmptyTip() {
        footTextLiveData.postValue("这里什么都没有～")
        footLiveData.postValue(false)
    }

    private fun showNetworkError() {
        // Only a non-null empty list matches, because a null list gives null, which is not true.
        // That case posts the pull-to-refresh text; a null or non-empty list posts the other text.
        if (commentList?.isNullOrEmpty() == true) {
            footTextLiveData.postValue("网络开小差了呢~下拉刷新试试吧")
        } else {
            footTextLiveData.postValue("网络开小差了呢~上划试试吧")
        }
        footLiveData.postValue(false)
    }

    /**
     * Hands the helper to the caller synchronously, creating it if this is its first access.
     */
    fun bindData(dataBinder: DataCallback<CommentListDataHelper>) {
        dataBinder.onData(dataHelper)
    }

    //endregion

    //region action

    fun shouldHandleAction(action: AppInfoProvider?): Boolean {
        // Compares the action's userId to three action ids. It returns false for those three and
        // true for anything else, including a null action.
        return when(action?.userId) {
            "action_comment_delete" -> false
            "action_article_digg" -> false
            "action_article_comment" -> false
            else -> true
        }
    }

    /**
     * Processes a batch of actions. Like and delete events are applied one by one; reply events
     * are collected and applied once as a net reply-count change.
     */
    fun handleActionEvent(context: Context?, lastPage: String?, vararg actions: AppInfoProvider?) {
        var replyDelta: Int = 0
        var groupId: String? = null
        var replyActions: MutableList<AppInfoProvider>? = null
        actions.forEach {
            it ?: return@forEach
            when (it.userId) {
                "action_article_digg" -> {
                    // Only like events from the "home_comment" channel are handled, the channel
                    // that onCommentClick sends. The last updateLikeState argument is true when
                    // the event's page id equals the current page.
                    if (it.channel == "home_comment") {
                        val pageId = it.getExtra<Any?>("page_id") as String?
                        val commentId = it.getExtra<Any?>("group_id") as String?
                        val digg = it.getExtra<Any?>("digg") as String? == "1"
                        if (commentId.isNullOrBlank()) {
                            return@forEach
                        }
                        val result = dataHelper.updateLikeState(commentId, digg, pageId == logParams?.getCurPage())
                        // A negative result means no matching comment, so no rebind is posted.
                        if (result >= 0) {
                            commentUpdateLiveData.postValue(kotlin.Pair(result, "payload_digg"))
                        }
                    }
                }
                "action_comment_delete" -> {
                    val evaluateId = it.getExtra<Any?>("id") as String?
                    val status = it.getExtra<Any?>("status") as Boolean?
                    val tip = it.getExtra<Any?>("message") as String?
                    val pageId = it.getExtra<Any?>("page_id") as String?
                    if (status == true) {
                        if (!evaluateId.isNullOrBlank()) {
                            val result = dataHelper.removeComment(evaluateId)
                            if (result >= 0) {
                                commentRemoveLiveData.postValue(result)
                            }
                            val isEmpty = commentList.isNullOrEmpty()
                            if (isEmpty) {
                                showEmpty()
                            }
                        }
                        if (pageId == lastPage) {
                            ToastUtils.showToast(context, "已删除")
                        }
                    } else if (context != null) {
                        ToastUtils.showToast(context, tip)
                    }
                }
                "action_article_comment" -> {
                    if (replyActions == null) {
                        replyActions = mutableListOf()
                    }
                    replyActions?.add(it)
                }
            }
        }
        if (replyActions.isNullOrEmpty()) {
            return
        }
        // 更新回复数
        groupId = replyActions!!.getOrNull(0)?.getExtra<Any?>("group_id") as String?
        if (groupId.isNullOrBlank()) {
            return
        }
        replyActions!!.forEach {
            // Reply actions without comment_operation are skipped, and other operation values
            // leave the delta unchanged. Example: add, add, delete gives a delta of 1.
            val commentOperation = it.getExtra<Any?>("comment_operation") as String? ?: return@forEach
            when(commentOperation) {
                "add_comment" -> replyDelta ++
                "delete_comment" -> replyDelta --
            }
        }
        val replyCountResult = dataHelper.updateReplyCount(groupId, replyDelta)
        if (replyCountResult >= 0) {
            commentUpdateLiveData.postValue(kotlin.Pair(replyCountResult, "payload_reply"))
        }
    }


    //endregion

    //region operation

    fun openCommentDetail(context: Context?, commentId: String?) {
        // Passes the stored actor style, user, organization and company ids along with the comment
        // id.
        CommentDetailActivity.start(context, actorStyle, commentId, userId, organizationId, companyId)
    }

    fun openPage(context: Context?, page: String?, tabName: String?) {
        context ?: return
        // The page argument is used as the comment id.
        openCommentDetail(context, page)
    }

    fun onCommentClick(context: Context?, comment: IUIComment, groupId: String?) {
        context ?: return
        // A comment not yet liked is liked, otherwise the like is cancelled. Each branch logs its
        // matching like or cancel-like event with the organization and author ids.
        if (!comment.isDigg) {
            UserCenterManager.getInstance().diggComment(context, "home_comment", comment.evaluateId, groupId, "15")
            val params = LogParamsUtils.createCopy(logParams)
                    .setOrganizationId(organizationId)
                    .setAuthorId(userId)
                    .eventRtLike()
            ImpressionLogHelper.reportImpression(params, impressionExtras)
        } else {
            UserCenterManager.getInstance().cancelDiggComment(context, "home_comment", comment.evaluateId, groupId, "16")
            val params = LogParamsUtils.createCopy(logParams)
                    .setOrganizationId(organizationId)
                    .setAuthorId(userId)
                    .eventRtCancelLike()
            ImpressionLogHelper.reportImpression(params, impressionExtras)
        }
    }

    fun onLikeClick(context: Context?, comment: IUIComment) {
        context ?: return
        // Opens the comment detail, then logs a click on the comment-list control.
        openCommentDetail(context, comment.evaluateId)
        val params = LogParamsUtils.createCopy(logParams)
                .setControlsName("btn_comment_list")
                .setOrganizationId(organizationId)
                .setAuthorId(userId)
                .eventClickEvent()
        ImpressionLogHelper.reportImpression(params, impressionExtras)
    }

    fun selectFilter(newFilter: FilterItem?, index: Int) {
        if (newFilter == null) return
        // Ignores a null filter or the one already selected, so re-tapping the current filter
        // sends no request.
        if (selectedCommentTag == newFilter) return

        newFilter.isChecked = true
        // Must run before setSelectedComment: selectedCommentTag still returns the old filter
        // here, so this unchecks it.
        selectedCommentTag?.isChecked = false
        dataHelper.setSelectedComment(newFilter)

        loadMoreComments()

        val params = LogParamsUtils.createCopy(logParams)
                .setControlsName("filter_tag")
                .setControlsId(newFilter.paramName)
                .setOrganizationId(organizationId)
                .setAuthorId(userId)
                .eventClickEvent()
        ImpressionLogHelper.reportImpression(params, impressionExtras)
    }

    fun selectFilterAt(index: Int) {
        // An out-of-range index or missing list yields null, which selectFilter ignores.
        selectFilter(this.filterList?.getOrNull(index), index)
    }

    //endregion

    fun showAdvisoryInfo(activity: Activity?, advisoryInfo: AdvisoryInfo?) {
        // Only advisory type 3 gets click log params carrying a control name and author id. Other
        // types fall back to a default AdvisoryParams.
        val advisoryParams = when (advisoryInfo?.type) {
            3 -> {
                val params = LogParams.create(logParams)
                        .setControlsName("comment_rule")
                        .setAuthorId(userId)
                AdvisoryParams(mClickParams = params)
            }
            else -> null
        }
        // No dialog is shown when the activity or the advisory info is null.
        advisoryInfoHelper?.showAdvisoryDialog(activity ?: return, advisoryInfo ?: return, advisoryParams ?: AdvisoryParams(), null)
    }

    override fun onAction(type: Int, value: Boolean): Boolean {
        // Returns true only for type 4 with value true.
        return type == 4 && value
    }

    fun logPageEnter() {
        // Logs page entry with the company as sub id, plus author and organization ids.
        val params = LogParamsUtils.createCopy(logParams)
                .setSubId(companyId)
                .setAuthorId(userId)
                .setOrganizationId(organizationId)
                .eventEnterPage()
        ImpressionLogHelper.reportImpression(params, impressionExtras)
    }

    fun logStayTime(stayTime: Long) {
        // Same ids as page entry, with the stay time sent as a decimal string.
        val params = LogParamsUtils.createCopy(logParams)
                .setSubId(companyId)
                .setAuthorId(userId)
                .setOrganizationId(organizationId)
                .setStayTime(stayTime.toString())
                .eventStayPagePageId()
        ImpressionLogHelper.reportImpression(params, impressionExtras)
    }
}
