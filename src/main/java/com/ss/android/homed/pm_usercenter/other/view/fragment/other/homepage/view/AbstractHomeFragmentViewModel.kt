/*
 * Backs a user's homepage fragment: bindArguments copies the launch Bundle into read-only state,
 * and subclasses supply dataHelper, loadData and requestComments. Load results come back through
 * onLoadFinish, showEmptyState or showNetworkError, which post to LiveData that the view observes.
 * Comment create and delete actions are applied to dataHelper.commentList by handleCommentActions
 * and refreshComments. Click handlers map view-type constants to activities or URI parsing, and
 * the log helpers build params from the bound state. bindArguments should run before loading,
 * clicks or logging, because they all read userId, actorStyle, pageId and logParams.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.view

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.ss.android.homed.appinfo.AppInfoProvider
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_usercenter.ImpressionLogHelper
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListActivity
import com.ss.android.homed.pm_usercenter.author.imagelist.ArticleImagesActivity
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.CommentFilterBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ThreeDCaseBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.TitleBarItem
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ViewAllUiBean
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.activity.CommentDetailActivity
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.activity.CommentListActivity
import com.ss.android.homed.pm_usercenter.other.subpage.threedcase.activity.ThreeDCaseListActivity
import com.ss.android.homed.pm_usercenter.other.view.activity.OtherActivity
import com.ss.android.homed.pm_usercenter.other.view.activity.OtherViewModel4Activity
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.ServiceInfo as ServiceInfoBean
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.CommentBean
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.datahelper.HomepageDataHelper
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

abstract class AbstractHomeFragmentViewModel : LoadingViewModel() {

    /**
     * These properties are written only by bindArguments and stay null until it has run.
     */
    var userId: String? = null
        private set
    private var userName: String? = null
    var actorStyle: String? = null
        private set
    var pageId: String? = null
        private set
    var prePage: String? = null
        private set
    var logParams: ILogParams? = null
        private set
    /**
     * The default of -1 holds only until bindArguments runs, because Bundle.getLong returns 0 for
     * a missing key.
     */
    var showViewTypes: Long = -1
        private set

    /**
     * Each entry is a distinct power of two, so each one sets a single bit of a Long. The entries
     * are not in ascending order.
     */
    val viewTypeList: List<Long> = listOf(
        1L,
        2L,
        4L,
        8L,
        16L,
        32L,
        64L,
        1024L,
        2048L,
        4096L,
        8192L,
        16384L,
        32768L,
        65536L,
        262144L,
        524288L,
        1048576L,
        2097152L,
        68719476736L,
        137438953472L,
        274877906944L,
        4194304L,
        16777216L,
        33554432L,
        67108864L,
        134217728L,
        268435456L,
        1125899906842624L,
        2251799813685248L,
        549755813888L,
        1099511627776L,
        2199023255552L,
        4398046511104L,
        536870912L
    )
    /**
     * 子ViewModel完成主页数据
     */
    abstract val dataHelper: HomepageDataHelper

    /**
     * The first three are created lazily with LazyThreadSafetyMode.NONE, which does no locking, so
     * their first access must come from a single thread. The last two use the default synchronized
     * lazy.
     */
    val loadFinish: MutableLiveData<Unit> by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Unit>() }
    val notifyAllData: MutableLiveData<HomepageDataHelper> by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<HomepageDataHelper>() }
    val notifyFoot: MutableLiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Boolean>() }
    val notifyFootFinishText: MutableLiveData<String> by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<String>() }
    val notifyScrollToViewType: MutableLiveData<Long> by lazy { MutableLiveData<Long>() }
    val notifyCommentListRefresh: MutableLiveData<Unit> by lazy { MutableLiveData<Unit>() }

    /**
     * 从参数获取userId
     */
    fun bindArguments(bundle: Bundle, prePage: String?) {
        // Bundle.getString returns null for absent keys, so any of these fields can stay null.
        pageId = bundle.getString("page_id")
        userId = bundle.getString("user_id")
        userName = bundle.getString("user_name")
        actorStyle = bundle.getString("actor_style")
        showViewTypes = bundle.getLong("show_view_types")
        // This reads the abstract dataHelper, so a subclass must have it initialised before
        // bindArguments is called.
        dataHelper.searchKey = bundle.getString("foreign_designer_experiment_mode")
        logParams = LogParams.readFromBundle(bundle)
        this.prePage = prePage
    }

    abstract fun loadData(refresh: Boolean)

    abstract fun requestComments(callback: ResultCallback<CommentBean?>?)

    /**
     * Returns true unless the provider's userId is one of the two comment action names. A null
     * provider gives true, because null equals neither string.
     */
    fun isNotCommentAction(response: AppInfoProvider?) =
        !("action_comment_delete" == response?.userId
                || "action_comment_create" == response?.userId)

    /**
     * Applies comment actions in order and skips them all when context is null. It returns true in
     * every case.
     */
    fun handleCommentActions(
        context: Context?, pageId: String?,
        vararg actions: AppInfoProvider?
    ): Boolean {
        if (context != null) {
            for (response in actions) {
                // Null entries and any other userId value match no branch and are ignored.
                when (response?.userId) {
                    "action_comment_create" -> {
                        refreshComments()
                        // Only an OtherActivity host is told to refresh comment permission,
                        // through its activity-scoped ViewModel.
                        if (context is OtherActivity) {
                            ViewModelProviders.of(context as FragmentActivity).get(OtherViewModel4Activity::class.java)
                                .mNotifyRefreshCommentPermission.postValue(null)
                        }
                    }
                    "action_comment_delete" -> {
                        // Matching a non-null string proves that response is non-null here. An
                        // extra stored with a different type makes these casts throw
                        // ClassCastException.
                        val commentId = response!!.getExtra<Any?>("id") as String?
                        val status = response.getExtra<Any?>("status") as Boolean?
                        val message = response.getExtra<Any?>("message") as String?
                        val extraPageId =
                            response.getExtra<Any?>("page_id") as String?
                        if (status == true) {
                            // A blank id skips the list update, but the toast check below still
                            // runs.
                            if (!commentId.isNullOrBlank()) {
                                val totalData = CommentBean()
                                val originData = dataHelper.commentList
                                // When the current list is null or empty, totalData stays an empty
                                // CommentBean and still replaces the comment items.
                                if (originData != null && !originData.isEmpty()) {
                                    totalData.addAll(originData.filter { it.getEvaluateId() != commentId })
                                    totalData.scoreList = originData.scoreList
                                    totalData.offset = originData.offset
                                    totalData.hasMore = originData.hasMore
                                    totalData.filterList = originData.filterList
                                    // The deleted count is subtracted from total. For example,
                                    // total 20 with 10 loaded items, one of them removed, gives 9
                                    // items and 20 - (10 - 9) = 19. Math.max keeps the result at 0
                                    // or above.
                                    totalData.total = Math.max(
                                        0,
                                        originData.total - (originData.size - totalData.size)
                                    )
                                }
                                dataHelper.updateCommentItems(totalData)
                                notifyCommentListRefresh.postValue(null)
                            }
                            // This compares against the pageId parameter, not the field, so only
                            // the page that asked for the delete shows the toast.
                            if (extraPageId == pageId) {
                                ToastUtils.showToast(context, "已删除")
                            }
                        } else {
                            ToastUtils.showToast(context, message)
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * refreshAll and reloadAll both call loadData(true). loadMore passes false to append the next
     * page.
     */
    fun refreshAll() {
        loadData(true)
    }

    fun reloadAll() {
        loadData(true)
    }

    fun loadMore() {
        loadData(false)
    }

    /**
     * 加载成功
     */
    fun onLoadFinish(hasMore: Boolean) {
        // When more data exists, the footer is shown with empty text. Otherwise the footer is
        // hidden and shows the end-of-list text.
        showContent()
        loadFinish.postValue(null)
        if (hasMore) {
            notifyFoot.postValue(true)
            notifyFootFinishText.postValue("")
        } else {
            notifyFoot.postValue(false)
            notifyFootFinishText.postValue("已经到底了")
        }
    }

    fun showEmptyState() {
        showContent()
        loadFinish.postValue(null)
        notifyFoot.postValue(false)
        notifyFootFinishText.postValue("这里什么都没有～")
    }

    /**
     * 网络错误
     */
    fun showNetworkError(empty: Boolean) {
        // An empty page switches to the empty state. A page that already has content keeps it and
        // shows a message instead.
        showContent()
        loadFinish.postValue(null)
        notifyFootFinishText.postValue("网络开小差了, 下拉刷新试试吧～")
        notifyFoot.postValue(false)
        if (empty) {
            showEmpty()
        } else {
            showMessage("网络不给力")
        }
    }

    /**
     * Only onStart is overridden, so the list changes only when that callback gets an ApiResult
     * with non-null data. Because it uses setValue instead of postValue, that callback must run on
     * the main thread.
     */
    fun refreshComments() {
        requestComments(object : EmptyResultCallback<CommentBean?>() {
            override fun onStart(response: ApiResult<CommentBean?>?) {
                if (response?.data != null) {
                    dataHelper.updateCommentItems(response.data)
                    notifyCommentListRefresh.value = null
                    // Scrolls to 1024L, the same type that onTitleClick maps to the full comment
                    // list.
                    notifyScrollToViewType.value = 1024L
                }
            }
        })
    }

    /**
     * Both openers do nothing when context is null.
     */
    private fun openArticleImages(context: Context?) {
        if (context != null) {
            ArticleImagesActivity.start(context, userId, null, null, actorStyle, null)
        }
    }

    private fun openDesignCaseList(context: Context?) {
        if (context != null) {
            DesignCaseListActivity.start(
                context,
                userId,
                null,
                actorStyle,
                LogParams.create("event_log_sub_id", userId)
            )
        }
    }

    /**
     * Blank URLs are ignored. pre_page is set to this page's pageId on the params built from the
     * optional caller params.
     */
    fun onUrlClick(context: Context?, url: String?, params: ILogParams? = null) {
        if (context != null && !url.isNullOrBlank()) {
            UserCenterManager.getInstance().parseUriWithLog(
                context, Uri.parse(url),
                LogParams.create(params).put("pre_page", pageId)
            )
        }
    }

    /**
     * enter_from is set to comment_card on the params returned by createCopy.
     */
    fun openCommentDetail(context: Context?, commentId: String?) {
        if (context != null) {
            CommentDetailActivity.start(
                context, actorStyle, commentId, userId, null, null,
                logParams = LogParamsUtils.createCopy(logParams).setEnterFrom("comment_card")
            )
        }
    }

    fun openSchemeWithTitle(context: Context?, url: String?, title: String?) {
        if (context != null) {
            UserCenterManager.getInstance().openSchemeSimple(context, url, title)
        }
    }

    /**
     * A no-op hook that subclasses may override.
     */
    open fun onRelease() {}

    /**
     * The URL is passed on without extra log params, so only pre_page is added.
     */
    fun onThreeDCaseClick(context: Context?, threeDCase: ThreeDCaseBean) {
        if (context != null) {
            onUrlClick(context, threeDCase.getUrl())
        }
    }

    /**
     * The two default handlers do nothing unless a subclass overrides them for types the
     * dispatchers do not map.
     */
    open fun onFooterClickDefault(context: Context?, footer: ViewAllUiBean) {
    }

    open fun onTitleClickDefault(context: Context?, title: TitleBarItem) {
    }

    /**
     * Only viewType 4096L reports an impression. The extra param is fake for style_fake_designer
     * and real for any other style, including null. getOrNull gives a null group id when position
     * is out of range.
     */
    open fun logCommentShow(viewType: Long, position: Int) {
        val params =
            LogParamsUtils.createCopy(logParams).setCurPage(pageId).setPrePage(prePage).setSubId(
                userId
            ).setAuthorId(userId).setExtraParams(
                if ("style_fake_designer" == actorStyle) "fake" else "real"
            )
        when (viewType) {
            4096L -> {
                val rankingParams = LogParamsUtils.createCopy(params).setControlsName(
                    "comment_card"
                ).setSubId("comment_module")
                ImpressionLogHelper.reportImpression(
                    rankingParams.setGroupId(
                        dataHelper.commentList?.getOrNull(
                            position
                        )?.getGroupId()
                    ).eventClientShow(), impressionExtras
                )
            }
        }
    }

    /**
     * Titles and footers map different constants to the same screens. For example, 67108864L here
     * and 268435456L below both open article images.
     */
    fun onTitleClick(context: Context?, title: TitleBarItem) {
        when (title.viewType) {
            67108864L -> openArticleImages(context)
            32768L -> openDesignCaseList(context)
            524288L -> ThreeDCaseListActivity.start(context, userId)
            1L -> {
                // The service summary's detailUrl goes through onUrlClick, so a null summary or
                // blank URL does nothing.
                val summary: ServiceInfoBean? = dataHelper.commentSummary
                onUrlClick(context, summary?.detailUrl)
            }
            1024L -> CommentListActivity.openCommentList(
                context, actorStyle, userId, userName, null, null, null,
                //统计
                LogParams.create().setEnterFrom("btn_more_comment")
            )
            else -> onTitleClickDefault(context, title)
        }
    }

    /**
     * Unmapped footer types fall through to onFooterClickDefault.
     */
    fun onFooterClick(context: Context?, footer: ViewAllUiBean) {
        when (footer.viewType) {
            268435456L -> openArticleImages(context)
            262144L -> openDesignCaseList(context)
            2097152L -> ThreeDCaseListActivity.start(context, userId)
            16384L -> CommentListActivity.openCommentList(
                context, actorStyle, userId, userName, null, null, null,
                LogParams.create().setEnterFrom("btn_all_comment")
            )
            else -> onFooterClickDefault(context, footer)
        }
    }

    /**
     * Only filterId 2048L acts. It reports a filter_tag click, then opens the comment list
     * filtered by the filter's param name.
     */
    fun onFilterClick(context: Context?, filterId: Long, filter: CommentFilterBean) {
        if (filterId == 2048L) {
            val rankingParams = LogParams.create().setCurPage(
                "page_home_designer"
            ).setPrePage(prePage).setEnterFrom(logParams?.get("enter_from"))
                .setSubId("comment_module").setControlsName("filter_tag").setControlsId(
                filter.getParamValue()
            ).setAuthorId(userId).eventClickEvent().setExtraParams(
                if ("style_fake_designer" == actorStyle) "fake" else "real"
            )
            ImpressionLogHelper.reportImpression(rankingParams, impressionExtras)
            CommentListActivity.openCommentList(
                context, actorStyle, userId, userName, null, null, filter.getParamName(),
                LogParams.create().setEnterFrom("filter_tag")
            )
        }
    }

}
