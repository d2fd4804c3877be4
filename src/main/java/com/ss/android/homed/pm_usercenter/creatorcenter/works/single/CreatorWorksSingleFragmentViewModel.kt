/*
 * Drives a creator's single works list. init reads the article type, anchor name, target group id
 * and previous page from the Bundle, builds the base log parameters and requests the first page.
 * Each fetched page goes through the data helper, which returns a DataResult that is posted on
 * notifyData, and the swipe-refresh end is signalled separately. Card actions coming back from the
 * view are answered with navigation through UserCenterManager, dialog data posted on LiveData, or
 * further CreatorApi requests, and most of them report a click event built on logParams with
 * anchorName as sub id. init must run first, because it installs the adapter callback and sets the
 * fields that later calls read.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.common.ClipboardFacade
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pi_basemodel.collection2.DataResult
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleList
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.DialogInfo
import com.ss.android.homed.pm_usercenter.creatorcenter.request.CreatorApi
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.adapter.CardActionCallback
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.CreatorWorksDataHelper
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.WorksDataHelperImpl
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean.UiArticle
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem

/**
 * 作者作品单列表页面
 */
class CreatorWorksSingleFragmentViewModel : LoadingViewModel() {

    /**
     * Guards loadArticles against overlapping requests. It is set before a request is sent and
     * cleared in every callback of that request, so a refresh or loadMore issued meanwhile is
     * dropped rather than queued.
     */
    @JvmField
    var loading: Boolean = false

    private var articleType: String? = null
    private var anchorName: String? = null //锚点名称
    private var groupId: String? = null //需要定位的作品ID
    private var logParams: ILogParams? = null

    /**
     * Set on the first call to loadGroupOnce even when groupId is null or blank, so that call uses
     * up the single scroll attempt.
     */
    private var groupLoaded: Boolean = false

    /**
     * Each LiveData here is created on first access through its getter. Values are posted with
     * postValue, so the network callbacks may run on any thread.
     */
    private val notifyData = lazy { MutableLiveData<DataResult<RecyclerItem>>() }

    fun getNotifyData(): MutableLiveData<DataResult<RecyclerItem>> = notifyData.value

    /**
     * 结束下拉刷新
     */
    private val notifySwipeDismiss = lazy { MutableLiveData<Unit>() }

    fun getNotifySwipeDismiss(): MutableLiveData<Unit> = notifySwipeDismiss.value

    /**
     * 打开推广确认面板
     */
    private val notifyPromoteDialog = lazy { MutableLiveData<DialogInfo>() }

    fun getNotifyPromoteDialog(): MutableLiveData<DialogInfo> = notifyPromoteDialog.value

    /**
     * 打开复制链接弹窗
     */
    private val notifyCopyUrlDialog = lazy { MutableLiveData<Triple<String?, String?, String?>>() }

    /**
     * The triple holds, in order, the edit tips, the edit content and the edit URL, as filled in
     * onEditClick for edit type "2".
     */
    fun getNotifyCopyUrlDialog(): MutableLiveData<Triple<String?, String?, String?>> = notifyCopyUrlDialog.value

    /**
     * 滚动位置
     */
    private val notifyScrollPosition = lazy { MutableLiveData<Int>() }

    fun getNotifyScrollPosition(): MutableLiveData<Int> = notifyScrollPosition.value

    /**
     * 数据处理
     */
    private val dataHelper = lazy { WorksDataHelperImpl() }

    private fun getDataHelper(): CreatorWorksDataHelper = dataHelper.value


    /**
     * 初始化
     */
    fun init(bundle: Bundle?, curPage: String?, callback: CardActionCallback?) {
        // The adapter callback is handed to the helper before the first request, so the items that
        // request builds can route card clicks back.
        getDataHelper().setAdapter(callback)
        articleType = bundle?.getString("KEY_CREATOR_WORKS_SINGLE_ARTICLE_TYPE")
        anchorName = bundle?.getString("KEY_CREATOR_WORKS_SINGLE_ANCHOR_NAME")
        groupId = bundle?.getString("KEY_CREATOR_WORKS_GROUP_ID")
        logParams = LogParamsUtils.wrapLogParams()
                .setCurPage(curPage)
                .setPrePage(bundle?.getString("KEY_CREATOR_WORKS_SINGLE_PRE_PAGE_ID"))
        // The first load always starts at page index 0 with refresh set, so its outcome drives the
        // empty, content or error state of the page.
        loadArticles(0, true)
    }

    /**
     * 获取数据处理器
     */
    fun loadData(data: DataCallback<CreatorWorksDataHelper>) {
        data.onData(getDataHelper())
    }

    /**
     * 加载文章列表
     */
    private fun loadArticles(pageIndex: Int, refresh: Boolean) {
        // A call made while a request is in flight returns at once without a callback, so the
        // caller gets no retry or signal.
        if (loading) {
            return
        }
        loading = true
        if (refresh) {
            setLoading(false)
        }
        // Requests 20 items for the given page index. With refresh false, a failure only shows a
        // toast and leaves the current list as it is.
        CreatorApi.requestArticles(
                articleType,
                pageIndex,
                20,
                object : ResultCallback<ArticleList> {
                    override fun onStart(result: ApiResult<ArticleList>?) {
                        // Null or empty data shows the empty state for a refresh, but only a toast
                        // when loading more, so a short final page never clears the list.
                        if (result?.data.isNullOrEmpty()) {
                            if (refresh) {
                                showEmpty()
                            } else {
                                showMessage("网络不给力")
                            }
                        } else {
                            // The helper merges this page into its data at pageIndex and returns
                            // the result for the view; content is shown only for a refresh.
                            postNotifyData(getDataHelper().loadArticles(pageIndex, result?.data))
                            if (refresh) {
                                showContent()
                            }
                        }
                        // The swipe indicator is dismissed on every path, including the empty one,
                        // so a pull-to-refresh never stays spinning.
                        getNotifySwipeDismiss().postValue(null)
                        loading = false
                    }

                    override fun onSuccess(result: ApiResult<ArticleList>?) {
                        // loading is cleared first here, so a later loadMore or refresh is
                        // accepted again.
                        loading = false
                        if (refresh) {
                            showError()
                        } else {
                            showMessage("网络不给力")
                        }
                        getNotifySwipeDismiss().postValue(null)
                    }

                    override fun onError(result: ApiResult<ArticleList>?) {
                        loading = false
                        if (refresh) {
                            showError()
                        } else {
                            showMessage("网络不给力")
                        }
                        getNotifySwipeDismiss().postValue(null)
                    }
                })
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        // The next request starts from the helper's offset, and only when the helper reports more
        // items, so scrolling past the end sends nothing.
        if (getDataHelper().hasMore()) {
            loadArticles(getDataHelper().getOffset(), false)
        }
    }

    /**
     * 刷新
     */
    fun refresh(refresh: Boolean) {
        // Always reloads from page index 0. The flag only chooses whether the outcome changes the
        // page state or shows a toast.
        loadArticles(0, refresh)
    }

    /**
     * 刷新界面数据
     */
    private fun postNotifyData(data: DataResult<RecyclerItem>?) {
        getNotifyData().postValue(data)
    }

    /**
     * 定位到指定作品（仅一次）
     */
    fun loadGroupOnce() {
        if (groupLoaded) {
            return
        }
        groupLoaded = true
        // The scroll position is the index the helper finds for the id at call time, so this
        // should run after the list containing that work has loaded.
        groupId?.takeIf { it.isNotBlank() }?.let { id ->
            getNotifyScrollPosition().postValue(getDataHelper().indexOfGroup(id))
        }
    }

    /**
     * 打开文章
     */
    fun openArticle(context: Context?, uiArticle: UiArticle) {
        if (context == null) {
            return
        }
        if (uiArticle.openUrl.isNullOrBlank()) {
            return
        }
        // Navigation runs before logging, and both are skipped when the context is null or the
        // card has no open URL.
        UserCenterManager.getInstance().openUri(context, Uri.parse(uiArticle.openUrl))
        UserCenterLogHelper.reportEventParams(
                LogParamsUtils.wrapLogParams(logParams)
                        .setSubId(anchorName)
                        .setControlsName("group_card")
                        .setGroupId(uiArticle.groupId)
                        .eventClickEvent(),
                getLogContext()
        )
    }

    /**
     * 记录卡片显示
     */
    fun logCardShow(position: Int) {
        // A position whose item is not a UiArticle gives null, and the blank-URL check below then
        // skips logging, just as it does for cards without an open URL.
        val uiArticle = getDataHelper().getItem(position) as? UiArticle
        if (uiArticle?.openUrl.isNullOrBlank()) {
            return
        }
        UserCenterLogHelper.reportEventParams(
                LogParamsUtils.wrapLogParams(logParams)
                        .setSubId(anchorName)
                        .setControlsName("group_card")
                        .setGroupId(uiArticle?.groupId)
                        .eventClientShow(),
                getLogContext()
        )
    }

    /**
     * 编辑点击
     */
    fun onEditClick(context: Context?, uiArticle: UiArticle) {
        // Edit type "0" starts the edit through requestLoginWith with the group id and edit URL,
        // "1" only shows the tips if there are any, and "2" opens the copy-link dialog; any other
        // value does nothing.
        when (uiArticle.editType) {
            "0" -> {
                if (!uiArticle.groupId.isNullOrBlank()) {
                    UserCenterManager.getInstance().requestLoginWith(
                            context,
                            uiArticle.groupId,
                            uiArticle.editUrl,
                            null
                    )
                }
            }
            "1" -> {
                if (uiArticle.editTips.isNullOrBlank()) {
                    //不做操作
                } else {
                    showMessage(uiArticle.editTips)
                }
            }
            "2" -> {
                getNotifyCopyUrlDialog().postValue(Triple(
                        uiArticle.editTips,
                        uiArticle.editContent,
                        uiArticle.editUrl
                ))
            }
            else -> {
                //不做操作
            }
        }
        // The edit click is logged for every edit type, including those that trigger no action.
        UserCenterLogHelper.reportEventParams(
                LogParamsUtils.wrapLogParams(logParams)
                        .setSubId(anchorName)
                        .setControlsName("btn_edit")
                        .setGroupId(uiArticle.groupId)
                        .eventClickEvent(),
                getLogContext()
        )
    }

    /**
     * 复制链接
     */
    fun copyUrl(context: Context?, url: String?) {
        if (url.isNullOrBlank()) {
            return
        }
        // The toast appears only when the clipboard copy reports success.
        if (ClipboardFacade.copyToClipboard(context, url)) {
            showMessage("已复制")
        }
    }


    /**
     * 加载推广信息
     */
    fun loadPromoteInfo(uiArticle: UiArticle) {
        val itemId = uiArticle.groupId
        if (!itemId.isNullOrBlank()) {
            CreatorApi.requestPromoteCheck(
                    itemId,
                    object : ResultCallback<DialogInfo> {
                        override fun onStart(result: ApiResult<DialogInfo>?) {
                            result?.data?.also {
                                // The group id is written into the dialog data, so
                                // handlePromoteResult can send it back to promoteArticle after the
                                // user confirms.
                                it.itemId = itemId
                                getNotifyPromoteDialog().postValue(it)
                            }
                        }

                        override fun onSuccess(result: ApiResult<DialogInfo>?) {
                            showMessage("网络不给力")
                        }

                        override fun onError(result: ApiResult<DialogInfo>?) {
                            showMessage("网络不给力")
                        }
                    }
            )
            // Logged right after the request is sent, without waiting for its result, and skipped
            // along with the request when the group id is blank.
            UserCenterLogHelper.reportEventParams(
                    LogParamsUtils.wrapLogParams(logParams)
                            .setSubId(anchorName)
                            .setControlsName("btn_popularize")
                            .setGroupId(uiArticle.groupId)
                            .eventClickEvent(),
                    getLogContext()
            )
        }
    }

    /**
     * 推广结果处理
     */
    fun handlePromoteResult(context: Context?, result: DialogInfo) {
        if (context == null) {
            return
        }
        // For example, if canPromote is true, itemId, awardId and authorAwardId go to
        // promoteArticle; if it is false, tipUrl is opened instead, and nothing is sent when the
        // context is null.
        if (result.canPromote) {
            promoteArticle(result.itemId, result.awardId, result.authorAwardId)
        } else {
            openUrl(context, result.tipUrl)
        }
        // The confirm button is logged only when btnType is set, with btnType as sub id.
        if (result.btnType != null) {
            logEvent(LogParams.create()
                    .put("controls_name", "btn_confirm")
                    .put("sub_id", result.btnType))
        }
    }

    /**
     * 推广文章
     * @param itemId 文章ID
     */
    private fun promoteArticle(itemId: String?, type: Int, value: Int) {
        if (!itemId.isNullOrBlank()) {
            CreatorApi.submitAwardArticle(itemId, type, value, object : ResultCallback<Unit> {
                override fun onStart(result: ApiResult<Unit>?) {
                    showMessage("推广成功")
                    // After the success toast the helper collapses the promoted group, and the
                    // resulting list is posted to the view.
                    postNotifyData(getDataHelper().collapseGroup(itemId))
                }

                override fun onSuccess(result: ApiResult<Unit>?) {
                    showMessage("网络不给力")
                }

                override fun onError(result: ApiResult<Unit>?) {
                    showMessage("网络不给力")
                }

            })
        }
    }

    /**
     * 打开URL
     */
    fun openUrl(context: Context?, url: String?) {
        if (context == null) {
            return
        }
        if (url.isNullOrBlank()) {
            return
        }
        UserCenterManager.getInstance().openUri(context, Uri.parse(url))
    }

    /**
     * 展开点击
     */
    fun spreadArticle(uiArticle: UiArticle) {
        val itemId = uiArticle.groupId
        if (!itemId.isNullOrBlank()) {
            // The helper expands the group and returns the updated list. A blank group id neither
            // changes the list nor logs anything.
            postNotifyData(getDataHelper().expandGroup(itemId))
            UserCenterLogHelper.reportEventParams(
                    LogParamsUtils.wrapLogParams(logParams)
                            .setSubId(anchorName)
                            .setControlsName("btn_spread")
                            .setGroupId(uiArticle.groupId)
                            .eventClickEvent(),
                    getLogContext()
            )
        }
    }

    /**
     * 上报日志
     */
    fun logEvent(params: ILogParams?) {
        // The page's base logParams are added into the given params as a click event. When params
        // is null, null is passed on to the report call.
        UserCenterLogHelper.reportEventParams(params?.put(logParams ?: LogParams.create())?.eventClickEvent(), getLogContext())
    }


}
