/*
 * Backs a creator center list screen. init stores the page ids, builds the shared log params and
 * starts the first load. loadData sends one CreatorApi.requestAll call, passes the results into
 * the CreatorListBuilder and posts the built list through notifyData. A first load moves the
 * screen between loading, content and empty states, while refresh instead posts to
 * notifyLoadingFinish. The click and show handlers stop on null arguments, open a schema string
 * through UserCenterManager and report an event built from logParams. logParams stays null until
 * init runs.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.collection2.DataResult
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ActivitiesAndEntrances
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleList
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleMeta
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleTypeArray
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.CreationGroup
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.CreatorRankBean
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.DataStatistic
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.DialogInfo
import com.ss.android.homed.pm_usercenter.creatorcenter.request.CreatorApi
import com.ss.android.homed.pm_usercenter.creatorcenter.request.RequestAllCallback
import com.ss.android.homed.pm_usercenter.creatorcenter.provider.CreatorListBuilder
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.ArticleItem
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.ImageItem
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.ProductItem
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.TitledItem
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.TopicItem
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.VideoItem
import com.ss.android.homed.pu_base_ui.dialog.SSOperationDialog
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem

class CreatorCenterFragmentViewModel : LoadingViewModel() {
    /**
     * Gets a null value after each non-first load finishes, whether it succeeds, fails or comes
     * back empty, so the view can end its refresh indicator.
     */
    val notifyLoadingFinish by lazy {
        MutableLiveData<Unit?>()
    }

    /**
     * Carries each list the builder produces, both from full loads and from partial rebuilds such
     * as updateSlot and buildList.
     */
    val notifyData by lazy {
        MutableLiveData<DataResult<RecyclerItem>>()
    }

    val notifyPromoteDialog by lazy {
        MutableLiveData<DialogInfo?>()
    }

    /**
     * The same builder instance collects every response, so later updates and rebuilds work on the
     * state left by earlier loads.
     */
    val creatorCenterData = CreatorListBuilder()

    /**
     * Blocks overlapping requestAll calls. Each of the three callbacks sets it back to false. A
     * refresh that arrives while a load is running is dropped and gets no notifyLoadingFinish of
     * its own.
     */
    private var loading = false

    /**
     * Both page ids stay "be_null" until init replaces them.
     */
    private var fromPageId: String = "be_null"

    private var pageId: String = "be_null"

    /**
     * Every event handler wraps this value, so events reported before init start from null.
     */
    private var logParams: ILogParams? = null

    fun init(fromPageId: String, pageId: String) {
        this.fromPageId = fromPageId
        this.pageId = pageId
        logParams = LogParamsUtils.wrapLogParams().setCurPage(pageId).setPrePage(fromPageId)
        // The layout type is read from the builder, so the first request uses whatever layout the
        // builder reports at this point.
        loadData(creatorCenterData.getLayoutType(), true)
    }

    /**
     * isFirst chooses how the result is shown: true drives the screen's loading, content and empty
     * states, while false uses a message and notifyLoadingFinish.
     */
    private fun loadData(layoutType: Int, isFirst: Boolean) {
        if (loading) {
            return
        }
        loading = true
        if (isFirst) {
            // Runs only on the first load; refreshes keep the content already on screen.
            setLoading(false)
        }
        CreatorApi.requestAll(layoutType.toString(), object : RequestAllCallback() {
            override fun onComplete(
                stat: DataStatistic?,
                list: ActivitiesAndEntrances?,
                typeArray: ArticleTypeArray?,
                mixList: ArticleList?,
                rank: CreatorRankBean?,
                huodong: ArticleMeta?,
                group: CreationGroup?,
            ) {
                loading = false
                // Uses the layoutType captured when the request started, not a fresh value from
                // the builder.
                val data = creatorCenterData.update(
                    layoutType = layoutType,
                    statistic = stat,
                    header = list,
                    profile = typeArray,
                    articles = mixList,
                    stats = rank,
                    banner = huodong,
                    footer = group,
                )
                // The result goes to notifyData even when update returns null, because postData
                // accepts a nullable value.
                postData(notifyData, data)
                if (isFirst) {
                    showContent()
                } else {
                    notifyLoadingFinish.postValue(null)
                }
            }

            override fun onError() {
                loading = false
                if (isFirst) {
                    // On a first load, an error and an empty response take the same route,
                    // setEmpty(true). On a refresh, both show the same message.
                    setEmpty(true)
                } else {
                    showMessage("网络不给力")
                    notifyLoadingFinish.postValue(null)
                }
            }

            override fun onEmpty() {
                loading = false
                if (isFirst) {
                    setEmpty(true)
                } else {
                    showMessage("网络不给力")
                    notifyLoadingFinish.postValue(null)
                }
            }
        })
    }

    /**
     * Sends the page number as a string. Only onStart passes data on, by merging result?.data into
     * the builder's slot for that page and posting the rebuilt list. onError and onSuccess only
     * show a message.
     */
    private fun loadPage(page: Int) {
        CreatorApi.requestStat(page.toString(), object: ResultCallback<DataStatistic> {
            override fun onStart(result: ApiResult<DataStatistic>?) {
                postData(notifyData, creatorCenterData.updateSlot(page, result?.data))
            }

            override fun onError(result: ApiResult<DataStatistic>?) {
                showMessage("网络不给力")
            }

            override fun onSuccess(result: ApiResult<DataStatistic>?) {
                showMessage("网络不给力")
            }
        })
    }

    fun refresh() {
        loadData(creatorCenterData.getLayoutType(), false)
    }

    /**
     * Hands over the live builder itself, so the callback sees the same state that later loads
     * change.
     */
    fun bindData(dataBinder: DataCallback<CreatorListBuilder>) {
        dataBinder.onData(creatorCenterData)
    }

    /**
     * postValue may be called from any thread. If several values are posted before the main thread
     * delivers them, observers receive only the last one.
     */
    fun postData(
        liveData: MutableLiveData<DataResult<RecyclerItem>>,
        data: DataResult<RecyclerItem>?,
    ) {
        liveData.postValue(data)
    }

    /**
     * A null, empty or blank schema opens nothing. Any other string is parsed with Uri.parse and
     * passed on with the optional log params.
     */
    fun openSchema(context: Context, schema: String?, params: ILogParams? = null) {
        if (schema.isNullOrBlank()) {
            return
        }
        UserCenterManager.getInstance().openUri(context, Uri.parse(schema), params)
    }

    /**
     * The item's getTitle() value is used as the schema to open.
     */
    private fun openTarget(context: Activity, item: TitledItem, params: ILogParams? = null) {
        openSchema(context, item.getTitle(), params)
    }

    /**
     * 切换页面
     * 直接请求接口, 更新 ProductItem 的统计数据
     */
    fun onTabSelected(
        context: Activity?,
        item: ProductItem?,
        position: Int,
        uuid: Int,
        subPos: Int,
    ) {
        if (context == null || item == null) {
            return
        }
        // Of the arguments, only uuid reaches the request, where it becomes the page string for
        // loadPage.
        loadPage(uuid)
    }

    /**
     * 跳转到接口请求的地址
     */
    fun onMoreWorksClick(
        context: Activity?,
        item: ProductItem?,
        subPos: Int,
    ) {
        if (context == null || item == null) {
            return
        }
        openSchema(context, item.getDescription())
    }

    /**
     * fopp 说明dialog
     */
    fun showOperationDialog(
        context: Activity?,
        item: ProductItem?,
        position: Int,
        card: ProductItem.Sku?,
        subPos: Int,
    ) {
        if (context == null || item == null) {
            return
        }
        // The dialog appears only for a non-null sku whose isFeatured() returns true.
        if (card == null || !card.isFeatured()) {
            return
        }
        // The title, message and button text come from the sku's getImageUrl, getThumbnail and
        // getBarcode values, in that order.
        val dialog = SSOperationDialog.Builder()
            .setStyle(SSOperationDialog.Style.SUBTITLE_WITH_BODY)
            .setTitle(card.getImageUrl())
            .setMessage(card.getThumbnail())
            .setPositiveText(card.getBarcode())
            .create(context)
        // create may return null, and then nothing is shown, but the click event below is still
        // reported.
        dialog?.show()
        UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams(logParams)
            .setControlsName("fopp_instruction")
            .eventClickEvent(), getImpressionExtras())
    }

    /**
     * 作者活动
     */
    fun onAuthorActivityClick(
        context: Activity?,
        item: ProductItem?,
        position: Int,
        card: ProductItem.Link?,
        subPos: Int,
    ) {
        if (context == null || item == null) {
            return
        }
        if (card == null) {
            return
        }
        // If the url is blank, openSchema returns without opening anything, yet the event is still
        // logged with that url as the controls id.
        openSchema(context, card.getUrl())
        UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams(logParams)
            .setControlsName("author_activity")
            .setControlsId(card.getUrl())
            .eventClickEvent(), getImpressionExtras())
    }

    fun onAuthorActivityShow(
        context: Activity?,
        item: ProductItem?,
        position: Int,
        card: ProductItem.Link?,
        subPos: Int,
    ) {
        if (context == null || item == null) {
            return
        }
        if (card == null) {
            return
        }
        // This is the impression counterpart of onAuthorActivityClick. It uses the same controls
        // name and id but a client-show event, so clicks and impressions can be matched.
        UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams(logParams)
            .setControlsName("author_activity")
            .setControlsId(card.getUrl())
            .eventClientShow(), getImpressionExtras())
    }

    /**
     * 作品的总指南
     */
    fun onAuthorTopGuideClick(
        context: Activity?,
        item: ProductItem?,
        position: Int,
        card: ProductItem.Pair?,
        subPos: Int,
    ) {
        if (context == null || item == null) {
            return
        }
        if (card == null) {
            return
        }
        // subPos is logged as the position string. For example, the third card with subPos 2 is
        // logged as "2".
        openSchema(context, card.getValue())
        UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams(logParams)
            .setControlsName("author_top_guide")
            .setControlsId(card.getValue())
            .setPosition(subPos.toString())
            .eventClickEvent(), getImpressionExtras())
    }

    fun onWorkSuggestMoreClick(
        context: Activity?,
        item: VideoItem?,
        subPos: Int,
    ) {
        if (context == null || item == null) {
            return
        }
        // Opens the item's playUrl as a schema and reports no event.
        openSchema(context, item.playUrl)
    }

    /**
     * 作品指南, 点击后清除红点并刷新列表
     */
    fun onWorksGuideClick(
        context: Activity?,
        item: VideoItem?,
        position: Int,
        entry: VideoItem.Chapter?,
        subPos: Int,
    ) {
        if (context == null || item == null) {
            return
        }
        if (entry == null) {
            return
        }
        // Steps run in this order: open the entry's endTime, call play(), then rebuild the whole
        // list from the builder and post it, so the posted list reflects whatever play() changed.
        openSchema(context, entry.endTime)
        entry.play()
        postData(notifyData, creatorCenterData.buildList())
        // index is read after play(), so any change play() makes to it shows in the logged value.
        // An index of 2 logs "red_dot", while 0 or a negative value logs "no_red_dot".
        UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams(logParams)
            .setControlsName("author_works_guide")
            .setControlsId(entry.endTime)
            .setExtraParams(if (entry.index > 0) "red_dot" else "no_red_dot")
            .eventClickEvent(), getImpressionExtras())
    }

    fun onWorksGuideShow(
        context: Activity?,
        item: VideoItem?,
        position: Int,
        entry: VideoItem.Chapter?,
        subPos: Int,
    ) {
        if (context == null || item == null) {
            return
        }
        if (entry == null) {
            return
        }
        // Uses the same red-dot rule as the click event, but here index is read without calling
        // play() first.
        UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams(logParams)
            .setControlsName("author_works_guide")
            .setControlsId(entry.endTime)
            .setExtraParams(if (entry.index > 0) "red_dot" else "no_red_dot")
            .eventClientShow(), getImpressionExtras())
    }

    /**
     * 作品建议详情
     */
    fun onWorkSuggestDetailClick(
        context: Activity?,
        item: VideoItem?,
        position: Int,
        entry: VideoItem.Detail?,
        subPos: Int,
    ) {
        if (context == null || item == null) {
            return
        }
        if (entry == null) {
            return
        }
        // The entry's category is opened as the schema and its code is logged as the group id.
        openSchema(context, entry.category)
        UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams(logParams)
            .setControlsName("work_suggest_detail")
            .setGroupId(entry.code)
            .eventClickEvent(), getImpressionExtras())
    }

    /**
     * 查看全部课程
     */
    fun onSeeAllLessonClick(
        context: Activity?,
        item: ArticleItem?,
        position: Int,
    ) {
        if (context == null || item == null) {
            return
        }
        // The schema to open comes from the item's getSummary().
        openSchema(context, item.getSummary())
        UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams(logParams)
            .setControlsName("see_all_lesson")
            .eventClickEvent(), getImpressionExtras())
    }

    /**
     * 课程卡片
     */
    fun onLessonCardClick(
        context: Activity?,
        item: ArticleItem?,
        position: Int,
        card: ArticleItem.Section?,
        subPos: Int,
    ) {
        if (context == null || item == null) {
            return
        }
        if (card == null) {
            return
        }
        // The card's value serves three roles: the schema to open, the controls id, and, with
        // subPos, the logged position.
        openSchema(context, card.getValue())
        UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams(logParams)
            .setControlsName("lesson_card")
            .setControlsId(card.getValue())
            .setPosition(subPos.toString())
            .eventClickEvent(), getImpressionExtras())
    }

    /**
     * 查看全部榜单
     */
    fun onSeeAllRankClick(
        context: Activity?,
        item: TopicItem?,
        position: Int,
    ) {
        if (context == null || item == null) {
            return
        }
        // The rank list schema comes from the item's getCover().
        openSchema(context, item.getCover())
        UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams(logParams)
            .setControlsName("see_all_rank_list")
            .eventClickEvent(), getImpressionExtras())
    }

    /**
     * 榜单卡片 分组
     */
    fun onRankGroupClick(
        context: Activity?,
        item: TopicItem?,
        position: Int,
        card: TopicItem.RankGroup?,
        subPos: Int,
        extra: TopicItem.RankGroup.GroupEntry?,
        more: Int,
    ) {
        // All three of context/item, card and extra must be non-null. position, subPos and more
        // are not used.
        if (context == null || item == null) {
            return
        }
        if (card == null) {
            return
        }
        if (extra == null) {
            return
        }
        // extra is passed as a TitledItem, so its getTitle() value is the schema that gets opened.
        openTarget(context, extra)
        // The event carries the group's mTitle as the sub id and the entry's mGroupId as the group
        // id.
        UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams(logParams)
            .setControlsName("rank_group")
            .setSubId(card.mTitle)
            .setGroupId(extra.mGroupId)
            .eventClickEvent(), getImpressionExtras())
    }

    /**
     * 榜单卡片 查看总榜单
     */
    fun onTotalRankClick(
        context: Activity?,
        item: TopicItem?,
        position: Int,
        card: TopicItem.RankGroup?,
        subPos: Int,
    ) {
        if (context == null || item == null) {
            return
        }
        if (card == null) {
            return
        }
        // The group's mMoreUrl is opened, and its mTitle is logged as the sub id.
        openSchema(context, card.mMoreUrl)
        UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams(logParams)
            .setControlsName("see_total_rank_list")
            .setSubId(card.mTitle)
            .eventClickEvent(), getImpressionExtras())
    }

    /**
     * 热门圈子, 查看全部热门圈子
     */
    fun onSeeAllHotGroupClick(
        context: Activity?,
        item: ImageItem?,
        position: Int,
    ) {
        if (context == null || item == null) {
            return
        }
        // A null publisher gives a null schema, so nothing opens, but the event is still reported.
        openSchema(context, item.getPublisher()?.getUrl())
        UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams(logParams)
            .setControlsName("see_all_hot_group")
            .setControlsId("see_all")
            .eventClickEvent(), getImpressionExtras())
    }

    /**
     * 热门圈子, 其他领域热门圈子
     */
    fun onOtherAreaHotGroupClick(
        context: Activity?,
        item: ImageItem?,
        position: Int,
    ) {
        if (context == null || item == null) {
            return
        }
        // Opens the same publisher url as onSeeAllHotGroupClick. The two handlers differ only in
        // the controls id they log: "other_area" here and "see_all" there.
        openSchema(context, item.getPublisher()?.getUrl())
        UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams(logParams)
            .setControlsName("see_all_hot_group")
            .setControlsId("other_area")
            .eventClickEvent(), getImpressionExtras())
    }

    /**
     * 圈子
     */
    fun onHotGroupClick(
        context: Activity?,
        item: ImageItem?,
        position: Int,
    ) {
        // The header stands in for the card, so a null item and a null header both end the call
        // here.
        val card = item?.getHeader()
        if (context == null || card == null) {
            return
        }
        // The header's getTitle() value is opened, and its getSubtitle() value is logged as the
        // group id.
        openTarget(context, card)
        UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams(logParams)
            .setControlsName("hot_group")
            .setGroupId(card.getSubtitle())
            .eventClickEvent(), getImpressionExtras())
    }
}
