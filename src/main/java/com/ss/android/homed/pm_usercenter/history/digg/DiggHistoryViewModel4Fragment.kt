/*
 * Backs the liked-history feed screen. It pages liked items from DiggHistoryRequest into
 * DiggHistoryDataHelper and publishes list, footer, login and favour-tip state through LiveData.
 * Card clicks go to detail, commodity, web, topic or case pages through UserCenterManager, and
 * each log payload is merged with the page's logParams and tagged enter_from "click_digg_history"
 * and tab "other". Like toggles first work out the new state and count, then call the favour
 * helper; the nested callback classes write the confirmed state back onto the card and run the
 * adapter's ActionCallback. init must run first, because until then diggHelper is null and most
 * paths quietly do nothing.
 */
package com.ss.android.homed.pm_usercenter.history.digg

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.homed.appinfo.AppInfoProvider
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.ResultListener2
import com.ss.android.homed.pi_basemodel.input.FavorTip
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.status.ProgressCallback
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.jsbridge.JsCallback
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.history.digg2.DiggHistoryRequest
import com.ss.android.homed.pu_feed_card.bean.FeedList
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener.ActionCallback
import com.ss.android.homed.pu_feed_card.feed.datahelper.CardData
import com.ss.android.homed.pu_feed_card.feed.datahelper.CoverItem
import com.ss.android.homed.pu_feed_card.feed.datahelper.TaggedCard
import com.ss.android.homed.pu_feed_card.feed.datahelper.FollowableCard
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.uikit.recyclerview.adapter.FooterStatus
import com.ss.android.homed.uikit.toast.ToastUtils
import com.ss.android.homed.pi_usercenter.ILoginCallback
import org.json.JSONObject

class DiggHistoryViewModel4Fragment : LoadingViewModel() {

    /* 列表是否正在请求 */
    @Volatile @JvmField
    var loading = false

    /**
     * Set only by init. It holds the loaded cards and the paging state (currentOffset, pageSize,
     * hasMore), and bindDataCallback hands it to the adapter as its FeedDataSource.
     */
    private var diggHelper: DiggHistoryDataHelper? = null

    /**
     * 刷新监听
     */
    val loadingData = MutableLiveData<Boolean>()

    /**
     * 登录监听
     */
    val loginData = MutableLiveData<Boolean>()

    val refreshData = MutableLiveData<Void>()

    /**
     * 加载footer
     */
    val footerStatusData = MutableLiveData<FooterStatus>()

    /**
     * 内容页操作监听
     */
    val favourActionData = MutableLiveData<FavorTip>()

    /**
     * Page-level params from init. Every outgoing log payload merges them in with put, or merges
     * an empty LogParams when they are null.
     */
    private var logParams: ILogParams? = null

    /**
     * context must be non-null, because the `!!` below throws otherwise.
     */
    fun init(context: Context?, padding: Int, margin: Int, logParams: ILogParams?) {
        // 动态计算图片尺寸
        val imageWidth = ((DimenUtils.getScreenWidth(context) - margin * 2 - padding + 0.5) / 2).toInt()
        // Width of one of two columns: screen width minus both side margins and one padding,
        // halved and rounded. For example, width 1080, margin 16 and padding 8 give (1080 - 32 - 8
        // + 0.5) / 2 = 520.25, which becomes 520.
        diggHelper = DiggHistoryDataHelper(context!!, imageWidth, 0.75f, 1.0f)
        this.logParams = logParams
    }

    /**
     * Pull-to-refresh entry; it shares the first-page path with retryLoad.
     */
    fun onRefresh() {
        reloadFirstPage()
    }

    /**
     * Shows the loading state through LoadingViewModel, then requests with an empty cursor and the
     * helper's page size as the second argument.
     */
    private fun reloadFirstPage() {
        setLoading(true)
        requestDiggList("", diggHelper?.pageSize, true)
    }

    /**
     * Repeats the first-page request after a full-screen error.
     */
    fun retryLoad() {
        setLoading(true)
        requestDiggList("", diggHelper?.pageSize, true)
    }

    /**
     * Runs only after init. It issues the same empty-cursor request as reloadFirstPage.
     */
    fun loadNextPage() {
        diggHelper?.let {
            requestDiggList("", diggHelper?.pageSize, true)
        }
    }

    /**
     * Continues from the helper's currentOffset while hasMore is true. Otherwise it only moves the
     * footer to FINISH and sends no request.
     */
    fun loadMore() {
        diggHelper?.let {
            if (it.hasMore()) {
                requestDiggList(it.currentOffset, it.pageSize, false)
            } else {
                footerStatusData.postValue(FooterStatus.STATUS_FINISH)
            }
        }
    }

    /**
     * Before init this passes null to the callback.
     */
    fun bindDataCallback(callback: DataCallback<FeedDataSource>?) {
        callback?.onData(diggHelper)
    }

    /**
     * While `loading` is true, any new call returns at once, so overlapping scrolls or refreshes
     * send one request. The cursor passed in is also the key that onStart and onError use to ask
     * the helper about that page.
     */
    private fun requestDiggList(cursor: String?, lastLabel: String?, isFirstPage: Boolean) {
        if (loading) return
        DiggHistoryRequest.requestDiggHistory(cursor, lastLabel, object : ResultCallback<FeedList> {

            override fun onStart(result: ApiResult<FeedList>?) {
                diggHelper?.let {
                    // loadingData is posted only when loadFeeds reports that it accepted the
                    // response; its value is whether the page for this cursor is empty.
                    if (it.loadFeeds(cursor, result?.getData())) {
                        loadingData.postValue(diggHelper?.isEmptyPage(cursor))
                    }
                }
                // A null helper gives `null == true`, which is false, so the footer falls back to
                // FINISH.
                footerStatusData.postValue(if (diggHelper?.hasMore() == true) FooterStatus.STATUS_LOADING else FooterStatus.STATUS_FINISH)
                // With a null helper the comparison is false and showContent runs; showEmpty runs
                // only when the helper really holds zero items.
                if (diggHelper?.getItemCount() == 0) {
                    showEmpty()
                } else {
                    showContent()
                }
                loading = false
            }

            // If nothing is loaded for this cursor, the whole page shows an error. Otherwise the
            // cards already shown stay, and only the footer switches to its retry state.
            override fun onError(result: ApiResult<FeedList>?) {
                loading = false
                if (diggHelper?.isEmptyPage(cursor) == true) {
                    showError()
                } else {
                    footerStatusData.postValue(FooterStatus.STATUS_ERROR_REFRESH)
                }
            }

            override fun onSuccess(result: ApiResult<FeedList>?) {
                loading = true
            }

            fun onNetworkError(result: ApiResult<FeedList>?) {
                loading = false
                if (diggHelper?.isEmptyPage(cursor) == true) {
                    showError()
                } else {
                    footerStatusData.postValue(FooterStatus.STATUS_ERROR_REFRESH)
                }
            }
        })
    }

    /**
     * The event uses the item's own params as the base, then merges in the page params and
     * overrides enter_from and tab. isLike picks the favourite or cancel-favourite event, and the
     * payload goes out with the impression extras.
     */
    private fun reportFavourEvent(logParams: ILogParams, isLike: Boolean) {
        val iLogParams = LogParams.create(logParams)
            .put(this.logParams ?: LogParams.create())
            .setEnterFrom("click_digg_history")
            .setTabName("other")
        if (isLike) {
            iLogParams.eventRtFavourite()
        } else {
            iLogParams.eventRtCancelFavourite()
        }
        UserCenterLogHelper.reportEventParams(iLogParams, getImpressionExtras())
    }

    /**
     * A null item is ignored. The item's display URL is opened as a schema with merged log params,
     * and the context is passed on unchecked.
     */
    fun onItemDigg(context: Context?, item: CoverItem<*>?, callback: ActionCallback?) {
        if (item == null) return
        val imageUrl = item.getDisplayUrl()
        val enterFrom = "click_digg_history"
        val logParams = LogParams.create(item.getLogParams())
                .put(this.logParams ?: LogParams.create())
                .setEnterFrom(enterFrom)
                .setTabName("other")
        UserCenterManager.getInstance().openSchema(context, Uri.parse(imageUrl), logParams)
    }

    /**
     * Both context and card must be present before the topic web page opens.
     */
    fun onTopicClick(context: Context?, card: TaggedCard<*>?, callback: ActionCallback?) {
        if (context == null || card == null) return
        openTopic(context, card, callback)
    }

    /**
     * Opens the card's display URL with no log params attached.
     */
    fun gotoDetail(context: Context?, data: FeedCardData<*>?) {
        if (context == null || data == null) return
        UserCenterManager.getInstance().openSchema(context, Uri.parse(data.getDisplayUrl()), null)
    }

    /**
     * The new state is the opposite of the current one. The count is adjusted by one and clamped
     * at zero: 5 unliked becomes 6, 5 liked becomes 4, and 0 liked stays 0. The card changes only
     * when DiggArticleCallback succeeds. The event is reported at once, even when toggleFavour
     * exits early.
     */
    fun onLikeClick(context: Context?, data: FeedCardData<*>?, callback: ActionCallback?) {
        data ?: return
        context ?: return
        val isLike = !data.isUserDigg()
        val likeCount = data.getDiggCount()
        val likeNum = Math.max(0, if (isLike) likeCount + 1 else likeCount - 1)
        toggleFavour(context, isLike, data.getGroupId(), data.getFeedType().toString(), DiggArticleCallback(data, isLike, likeNum, callback))
        reportFavourEvent(data.getLogParams(), isLike)
    }


    /**
     * Same as onLikeClick; only the callback class that writes the result back differs.
     */
    fun onVideoLikeClick(context: Context?, data: FeedCardData<*>?, callback: ActionCallback?) {
        data ?: return
        context ?: return
        val isLike = !data.isUserDigg()
        val likeCount = data.getDiggCount()
        val likeNum = Math.max(0, if (isLike) likeCount + 1 else likeCount - 1)
        toggleFavour(context, isLike, data.getGroupId(), data.getFeedType().toString(), DiggVideoCallback(data, isLike, likeNum, callback))
        reportFavourEvent(data.getLogParams(), isLike)
    }

    /**
     * Story cards are FollowableCard, so state, count and id come from isLiked, getLikeCount and
     * getItemId, and setLikeState applies the result.
     */
    fun onStoryLikeClick(context: Context?, data: FollowableCard<*>?, callback: ActionCallback?) {
        data ?: return
        context ?: return
        val isLike = !data.isLiked()
        val likeCount = data.getLikeCount()
        val likeNum = Math.max(0, if (isLike) likeCount + 1 else likeCount - 1)
        toggleFavour(context, isLike, data.getItemId(), data.getFeedType().toString(), DiggStoryCallback(data, isLike, likeNum, callback))
        reportFavourEvent(data.getLogParams(), isLike)
    }


    /**
     * Routes by feed type. Types 2 and 3 open a URL containing "page_original_video_detail"
     * directly through openUri, and otherwise open the article detail. Type 1 opens the commodity,
     * 4 and 28 the micro article, 20 a web card and 31 a case. Any other type does nothing.
     */
    fun onClickFeedCard(context: Context?, data: FeedCardData<*>?, callback: ActionCallback?) {
        if (context == null || data == null) return
        if (data.isFeedType2() || data.isFeedType3()) {
            val displayUrl = data.getDisplayUrl()
            if (!TextUtils.isEmpty(displayUrl)) {
                if (displayUrl.contains("page_original_video_detail")) {
                    UserCenterManager.getInstance().openUri(context, Uri.parse(displayUrl))
                    return
                }
            }
            openDetail(context, data, callback)
        } else if (data.isFeedType1()) {
            openCommodity(context, data)
        } else if (data.isFeedType4() || data.isFeedType28()) {
            openMicroArticle(context, data, callback)
        } else if (data.isFeedType20()) {
            openWebCard(context, data, callback)
        } else if (data.isFeedType31()) {
            openCase(context, data, callback)
        }
    }

    /**
     * is_atlas is the string "true" or "false" from isFeedType3. The feed's item id is null when
     * the card has no feed. DiggShareCallback copies the like result from the detail page back
     * onto the card.
     */
    private fun openDetail(context: Context, data: FeedCardData<*>, callback: ActionCallback?) {
        val logParams = LogParams.create(data.getLogParams())
                .put(this.logParams ?: LogParams.create())
                .setEnterFrom("click_digg_history")
                .setTabName("other")
        logParams.put("is_atlas", data.isFeedType3().toString())
        UserCenterManager.getInstance().openArticleDetail(context, data.getGroupId(), data.getFeed()?.getItemId(), logParams, DiggShareCallback(data, callback))
    }

    /**
     * No result callback is passed, so the card is not updated from the commodity page.
     */
    private fun openCommodity(context: Context, data: FeedCardData<*>) {
        val params = LogParams.create(data.getLogParams())
                .put(logParams ?: LogParams.create())
                .setEnterFrom("click_digg_history")
                .setTabName("other")
        UserCenterManager.getInstance().openCommodityDetail(context, data.getGroupId(), params)
    }

    // 打开微头条
    private fun openMicroArticle(context: Context, data: FeedCardData<*>, callback: ActionCallback?) {
        // Adds a micro-article category id and the feed type to the usual merged params before
        // opening the detail page.
        val logParams = LogParams.create(data.getLogParams())
                .put(this.logParams ?: LogParams.create()).setEnterFrom("click_digg_history")
                .setTabName("other")
                .setCategoryId("homed_weitoutiao_history")
                .setFeedType(data.getFeedType().toString())
        UserCenterManager.getInstance().openMicroArticleDetail(context, 0, data.getGroupId(), logParams, WeitoutiaoHistoryCallback(data, callback))
    }

    /**
     * The log params travel as URL query parameters through LogParams.addToUrl, with an empty
     * title. LikeResultCallback reads the page's JSON reply.
     */
    private fun openWebCard(context: Context, data: FeedCardData<*>, callback: ActionCallback?) {
        val params = LogParams.create(data.getLogParams())
                .put(logParams ?: LogParams.create()).setEnterFrom("click_digg_history")
                .setTabName("other")
        val url = data.getDisplayUrl()
        UserCenterManager.getInstance().openWebPage(context, "", LogParams.addToUrl(url, params), LikeResultCallback(data, callback))
    }

    // 跳转详情
    fun openUrl(context: Context?, url: String?) {
        // A null or blank URL is ignored. enter_from is copied from the URL's own "enter_from"
        // query parameter, and the page logParams are not merged in.
        if (context == null || url.isNullOrBlank()) return
        var params = LogParams.create().setEnterFrom(Uri.parse(url).getQueryParameter("enter_from")).setTabName("other")
        UserCenterManager.getInstance().openSchema(context, Uri.parse(url), params)
    }

    // 打开话题页
    private fun openTopic(context: Context, tagData: TaggedCard<*>, callback: ActionCallback?) {
        // Same URL-parameter scheme as openWebCard, with the fixed title "话题". The follow result
        // comes back through FollowResultCallback.
        val params = LogParams.create(tagData.getLogParams())
                .put(logParams ?: LogParams.create())
                .setEnterFrom("click_digg_history")
                .setTabName("other")
        val url = tagData.getDisplayUrl()
        UserCenterManager.getInstance().openWebPage(context, "话题", LogParams.addToUrl(url, params), FollowResultCallback(tagData, callback))
    }

    // 分类点击
    fun onCategoryClick(context: Context?, data: CardData<*>?) {
        // A card with a blank title is ignored. Only the card's params are used, with enter_from
        // "click_category" and the feed type as extra params.
        if (context == null || data == null) return
        if (data.getTitle().isNullOrBlank()) return
        val iLogParams = LogParams.create(data.getLogParams())
            .setEnterFrom("click_category")
            .setTabName("other")
            .setExtraParams(data.getFeedType().toString())
        UserCenterManager.getInstance().openCategory(context, data.getTitle(), iLogParams)
    }


    /**
     * AtlasCallback copies the case page's like result back onto the card.
     */
    private fun openCase(context: Context, data: FeedCardData<*>, callback: ActionCallback?) {
        val params = LogParams.create(data.getLogParams())
                .put(logParams ?: LogParams.create())
                .setEnterFrom("click_digg_history")
                .setTabName("other")
        UserCenterManager.getInstance().openCaseDetail(context, data.getGroupId(), params, AtlasCallback(data, callback))
    }

    // 点赞调用
    private fun toggleFavour(context: Context?, favour: Boolean, itemId: String?, feedType: String?, resultListener: ResultCallback<String>) {
        // An empty id, or a null favour helper, returns before anything is reported, so
        // resultListener is never called and the card keeps its old state.
        if (itemId.isNullOrEmpty()) return

        val userCenter = UserCenterManager.getInstance()
        // The helper reports progress through this object. Any setLoading call, whatever its flag,
        // fires resultListener.onSuccess(null), which is what writes the precomputed state onto
        // the card. onRetry shows a failure toast that matches the direction of the toggle.
        val progressCallback = object : ProgressCallback {
            override fun setLoading(isLoading: Boolean) {
                resultListener.onSuccess(null)
            }

            override fun onRetry() {
                if (favour) {
                    ToastUtils.showToast(context, "收藏失败")
                } else {
                    ToastUtils.showToast(context, "取消收藏失败")
                }
            }
        }
        val iLoginCallback = userCenter.createFavorHelper(context, progressCallback, null) ?: return
        // The empty string and -1 are passed to the helper as they are.
        iLoginCallback.report(favour, itemId, "", feedType, -1)
    }

    /**
     * Only a successful login is published, through loginData; failure and logout are ignored.
     */
    fun openLogin(context: Context?) {
        UserCenterManager.getInstance().login(context, null, object : ILoginCallback {
            override fun onLoginSuccess() {
                loginData.postValue(true)
            }

            override fun onLoginFailed(errorMsg: String) {
            }

            override fun onLogout() {
            }
        })
    }

    /**
     * Nothing is sent from here. A like opens the favour panel with the current page taken from
     * logParams, and an unlike only shows a toast.
     */
    fun favourFromActivity(activity: Activity?, isLike: Boolean, itemId: String?, schema: String?) {
        if (activity == null || itemId.isNullOrEmpty()) {
            return
        }
        if (isLike) {
            UserCenterManager.getInstance().showFavorPanel(activity, itemId, "", schema, logParams?.getCurPage())
        } else {
            ToastUtils.showToast(activity, "已取消收藏")
        }
    }

    // 监听内容页收藏操作
    fun dispatchActions(vararg actions: AppInfoProvider?) {
        // A null item yields a null id, which matches no branch, so bindFavour only ever receives
        // non-null providers whose getUserId is "action_user_favor".
        for (item in actions) {
            when (item?.getUserId()) {
                "action_user_favor" -> bindFavour(item!!)
            }
        }
    }

    /**
     * Extras arrive as strings: favour is true only for "1", and an empty group id drops the
     * event.
     */
    private fun bindFavour(dispatchInfo: AppInfoProvider) {
        val groupId = dispatchInfo.getExtra<String>("group_id")
        val itemFavour = dispatchInfo.getExtra<String>("favor")
        val showTips = dispatchInfo.getExtra<String>("show_tip")
        val feedType = dispatchInfo.getExtra<String>("feed_type")
        if (groupId.isNullOrEmpty()) return
        val favour = itemFavour == "1"
        if (showTips == "1") {
            // show_tip is reset to "0" before posting, so dispatching the same provider again will
            // not raise a second tip.
            dispatchInfo.putExtra("show_tip", "0")
            favourActionData.postValue(FavorTip(favour, groupId, feedType))
        }
    }

    /**
     * Captures the state and count computed in onLikeClick. Only onSuccess is overridden here: it
     * writes them onto the card and runs the adapter callback.
     */
    class DiggArticleCallback(
        private val actionData: FeedCardData<*>,
        private val isLike: Boolean,
        private val likeCount: Int,
        private val callback: ActionCallback?
    ) :
        EmptyResultCallback<String>() {
        override fun onSuccess(result: ApiResult<String>?) {
            actionData.updateDigg(isLike, likeCount)
            callback?.run()
        }
    }


    /**
     * Same write-back as DiggArticleCallback, used for video cards.
     */
    class DiggVideoCallback(
        private val actionData: FeedCardData<*>,
        private val isLike: Boolean,
        private val likeCount: Int,
        private val callback: ActionCallback?
    ) :
        EmptyResultCallback<String>() {
        override fun onSuccess(result: ApiResult<String>?) {
            actionData.updateDigg(isLike, likeCount)
            callback?.run()
        }
    }


    /**
     * Applies the result with setLikeState, because story cards are FollowableCard.
     */
    class DiggStoryCallback(
        private val actionData: FollowableCard<*>,
        private val isLike: Boolean,
        private val likeCount: Int,
        private val callback: ActionCallback?
    ) :
        EmptyResultCallback<String>() {
        override fun onSuccess(result: ApiResult<String>?) {
            actionData.setLikeState(isLike, likeCount)
            callback?.run()
        }
    }

    /**
     * Unlike the Digg callbacks, it takes the state and count reported by the micro-article page,
     * not precomputed ones.
     */
    class WeitoutiaoHistoryCallback(
        private val actionData: FeedCardData<*>,
        private val callback: ActionCallback?
    ) :
            ResultListener2 {
        override fun onResult(callbackStatus: Boolean, likeCount: Int) {
            actionData.updateDigg(callbackStatus, likeCount)
            callback?.run()
        }
    }

    /**
     * Applies whatever state and count the case page reports.
     */
    class AtlasCallback(
        private val actionData: FeedCardData<*>,
        private val callback: ActionCallback?
    ) :
        ResultListener2 {
        override fun onResult(callbackStatus: Boolean, likeCount: Int) {
            actionData.updateDigg(callbackStatus, likeCount)
            callback?.run()
        }
    }

    /**
     * Applies whatever state and count the article detail page reports.
     */
    class DiggShareCallback(
        private val actionData: FeedCardData<*>,
        private val callback: ActionCallback?
    ) :
            ResultListener2 {
        override fun onResult(callbackStatus: Boolean, likeCount: Int) {
            actionData.updateDigg(callbackStatus, likeCount)
            callback?.run()
        }
    }

    /**
     * Acts only when the reply has a "like" key. optBoolean defaults to false and optInt to 0, so
     * {"like":{"type":true,"num":12}} leads to updateDigg(true, 12).
     */
    class LikeResultCallback(
        private val actionData: FeedCardData<*>,
        private val callback: ActionCallback?
    ) :
        JsCallback {
        override fun onResult(likeInfo: JSONObject?) {
            if (likeInfo != null && likeInfo.has("like")) {
                val like = likeInfo.optJSONObject("like")
                val isLike = like.optBoolean("type")
                val likeCount = like.optInt("num")
                actionData.updateDigg(isLike, likeCount)
                callback?.run()
            }
        }
    }

    /**
     * Same JSON handling under the "follow" key; the parsed state and count go to setFollowState
     * on the tagged card.
     */
    class FollowResultCallback(
        private val actionData: TaggedCard<*>,
        private val callback: ActionCallback?
    ) :
        JsCallback {
        override fun onResult(likeInfo: JSONObject?) {
            if (likeInfo != null && likeInfo.has("follow")) {
                val like = likeInfo.optJSONObject("follow")
                val isLike = like.optBoolean("type")
                val likeCount = like.optInt("num")
                actionData.setFollowState(isLike, likeCount)
                callback?.run()
            }
        }
    }
}
