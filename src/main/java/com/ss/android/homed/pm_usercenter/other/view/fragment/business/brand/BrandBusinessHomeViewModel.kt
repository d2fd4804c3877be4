/*
 * Backs a brand business home page by loading its payload through
 * UserCenterApi.getBrandBusinessPage, binding it into one long-lived BrandFeedDataHelper and
 * publishing that helper, plus smaller UI signals, through lazily created MutableLiveData fields.
 * Most public methods turn a view event into navigation (an activity start or a parsed URI) and
 * then report a click or show event built from LogParamsUtils.createCopy(logParams), often with an
 * ad event sent through mADEventSender as well. The header video flag combines three booleans:
 * isForeground, isResumed and isWifiConnected. The lifecycle hooks and the network listener change
 * these and then call updateLiveData. initData has to run first, because it sets the log params,
 * userId and advisory helper and registers the network listener and impression observer; loadData
 * then fills the data helper that every getBrand* accessor reads.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.homed.appinfo.AppInfoProvider
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.ad.copyOrNull
import com.ss.android.homed.pi_basemodel.ad.getParamsFromBundle
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryCallback
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryInfo
import com.ss.android.homed.pi_basemodel.advisoryinfo.IAdvisoryInfoHelper
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.guide.GuideController
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pi_basemodel.logging.LogReporter
import com.ss.android.homed.pi_basemodel.logging.ShareInfo2
import com.ss.android.homed.pi_basemodel.params.impl.CommonParams
import com.ss.android.homed.pi_basemodel.player.PlayerEngine
import com.ss.android.homed.pm_usercenter.ImpressionLogHelper
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment
import com.ss.android.homed.pm_usercenter.bean.AdvisoryBubbleList
import com.ss.android.homed.pm_usercenter.bean.AdvisoryParams
import com.ss.android.homed.pm_usercenter.bean.CommentPermission
import com.ss.android.homed.pm_usercenter.bean.LabeledItem
import com.ss.android.homed.pm_usercenter.follow.author.FollowListActivity
import com.ss.android.homed.pm_usercenter.request.UserCenterApi
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.BeanItem
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.CardItem
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.GoodsViewModel
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.SectionUiBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.CommentFilterBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ThreeDCaseBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.TitleBarItem
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ViewAllUiBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.IUIComment
import com.ss.android.homed.pm_usercenter.other.guide.AdvisoryBubbleGuide
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.activity.CommentDetailActivity
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.activity.CommentListActivity
import com.ss.android.homed.pm_usercenter.other.subpage.goods.activity.GoodsListActivity
import com.ss.android.homed.pm_usercenter.other.subpage.hotactivity.HotActivityActivity
import com.ss.android.homed.pm_usercenter.other.subpage.info.activity.InfoActivity
import com.ss.android.homed.pm_usercenter.other.subpage.plantseed.activity.PlantSeedListActivity
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.activity.RealCaseListActivity
import com.ss.android.homed.pm_usercenter.other.subpage.storelist.activity.StoreListActivity
import com.ss.android.homed.pm_usercenter.other.subpage.threedcase.activity.ThreeDCaseListActivity
import com.ss.android.homed.pm_usercenter.other.view.activity.OtherActivity
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.datahelper.BrandFeedDataHelper
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.BrandData
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.BrandInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d.BrandProfile
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d.ClueItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.OtherViewModel4Fragment
import com.ss.android.homed.pu_feed_card.bean.Image
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData
import com.evsaria.android.uikit.base.BaseFragment
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.uikit.impression.AbstractImpressionHelper
import com.evsaria.android.uikit.impression.ImpressionBinder
import com.evsaria.android.utils.common.AppContext2
import com.evsaria.android.utils.network.NetworkMonitor
import com.evsaria.android.utils.network.NetworkTypeListener
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject

/**
 * Implements AdvisoryCallback so that onBottomMenuClick can pass the view model itself to
 * showAdvisoryDialog; onAction is the answer this callback gives.
 */
class BrandBusinessHomeViewModel : LoadingViewModel(), AdvisoryCallback {

    /**
     * Changed only by onNetworkChanged. It starts false, so the first onNetworkChanged call in
     * initData posts a header video update when the device is already on Wi-Fi.
     * reportHeadVideoShow also reads it to choose its extra param.
     */
    private var isWifiConnected = false
    private var isResumed = false
    /**
     * Base for nearly every event in this class. initData builds it from the caller's params plus
     * the enter-from of pageLogParams, and loadData writes the author and organization ids into it
     * once data arrives.
     */
    var logParams: ILogParams? = null
    /**
     * Read from the launch bundle. It supplies feed type, resource id and type, request id and
     * channel id to several events, and each of these falls back to "be_null" when absent. It is
     * also the source that reportSearchStay checks and copies.
     */
    var pageLogParams: ILogParams? = null
    var userId: String? = null
    /**
     * Ad params taken from the launch bundle. They are passed on to some destinations and serve as
     * the seed of every ad event built with copyOrNull(...).fill(mCommonADLogParams).
     */
    private var adLogParams: IADLogParams? = null
    /**
     * Keeps the enter-page event to one report per visible stretch. reportEnterPageIfVisible sets
     * it and onPageStop clears it.
     */
    private var hasReportedEnterPage = false
    /**
     * Created in initData and tied to the page lifecycle. onBottomMenuClick returns before doing
     * anything while it is still null.
     */
    private var advisoryInfoHelper: IAdvisoryInfoHelper? = null

    /**
     * Each successful load posts the same mDataHelper instance, not a new object, so observers
     * always see the helper in its latest bound state. LazyThreadSafetyMode.NONE skips locking on
     * first access.
     */
    val mNotifyAllData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<BrandFeedDataHelper>() }

    /**
     * Carries the new following state for the brand user, posted by onActions when an
     * action_author_follow extra matches the brand user id.
     */
    val mNotifyFollowState by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Boolean>() }

    /**
     * Posted with false by onActions whenever a comment is created or deleted, so the view can
     * reload.
     */
    val mNotifyRefresh by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Boolean>() }

    /**
     * Posted at the start of every loadData callback, before the data is checked, so observers get
     * it whether the load produced data or not.
     */
    val mNotifyRefreshFinish by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Unit>() }

    /**
     * Posted only when loadData runs with shouldPreload true, before the request is sent.
     */
    val mNotifyActivityLoadFinish by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Unit>() }

    /**
     * Carries the tab position chosen in onTabSelected.
     */
    val mNotifyChangeTab by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Int>() }

    val mNotifyShowIMEntranceGuide by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<OtherViewModel4Fragment.GuideBubbleInfo>() }

    /**
     * Filled by the advisoryBubbleGuide listener with the list exactly as loaded, null included.
     */
    val mNotifyShowAdvisoryBubbleList by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<AdvisoryBubbleList>() }
    /**
     * Void-typed trigger that is only ever posted with null, so its observers react to the event
     * itself and not to a value. onExpand posts it after the prepare trigger below.
     */
    val mNotifyAdvisoryBubbleAutoExpand by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Void>() }
    val mNotifyAdvisoryBubbleAutoExpandPrepare by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Void>() }

    /**
     * Trigger with no payload, posted by loadNextHotActivityPage.
     */
    val mNotifyLoadNextPageHotActivity by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Unit>() }

    /**
     * True only while the page is in the foreground, resumed and on Wi-Fi. updateLiveData posts it
     * on every call, even when the value has not changed.
     */
    val mNotifyHeaderVideoStateChanged by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Boolean>() }

    /**
     * Posted on every onPageResume, ahead of the state update, so the header video view can rebind
     * before it learns whether to play.
     */
    val mNotifyHeaderVideoRebind by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Unit>() }

    /**
     * Read once at construction and may be null, so every use below goes through a safe call and
     * does nothing when no controller exists.
     */
    private val guideHelper: GuideController? = UserCenterManager.getInstance().getGuideController()

    /**
     * The listener routes bubble data and auto-expand events into LiveData. loadData calls
     * loadAdvisory after a successful bind, and the page resume and pause hooks forward to
     * onResume and onPause.
     */
    val advisoryBubbleGuide = AdvisoryBubbleGuide().apply {
        listener = object : AdvisoryBubbleGuide.AdvisoryBubbleListener {
            override fun onDataLoaded(list: AdvisoryBubbleList?) {
                mNotifyShowAdvisoryBubbleList.postValue(list)
            }

            override fun onExpand() {
                // The prepare signal is posted before the expand signal. Because they are two
                // separate LiveData objects, neither value replaces the other, and the view gets a
                // chance to get ready before expanding.
                mNotifyAdvisoryBubbleAutoExpandPrepare.postValue(null)
                mNotifyAdvisoryBubbleAutoExpand.postValue(null)
            }

            override fun onAutoCollapse() {
                // the bubble layout collapses itself; nothing is posted
            }
        }
    }//气泡管理器

    /**
     * An empty object that keeps every default member of GuideCallback. The one instance goes to
     * every show, hide, pause and resume call that takes a callback, so paired calls hand over the
     * same object.
     */
    private val guideCallback = object : GuideController.GuideCallback {}

    /**
     * Common ad fields that are merged through fill into every ad event built in this class. It
     * uses the default synchronized lazy mode.
     */
    private val mCommonADLogParams by lazy { CommonADLogParamsProvider() }

    /**
     * Sends the ad events built here. report is always called through a safe call, and the value
     * passed in may itself be null when no ad params were given.
     */
    private val mADEventSender by lazy { ADEventSenderProvider() }

    /**
     * The single data holder for the life of the view model. loadData rebinds it, every getBrand*
     * accessor reads it, and onDataCallback and mNotifyAllData hand it out to callers.
     */
    private val mDataHelper by lazy(LazyThreadSafetyMode.NONE) { BrandFeedDataHelper() }

    /**
     * Evaluated once, on the first loadData. Later loads reuse that cached home location even if
     * it changes, and when no location exists the latitude, longitude and city arguments all stay
     * null.
     */
    private val mRealTimeLocation by lazy { UserCenterManager.getInstance().getLocation()?.getCachedHomeLocation() }

    /**
     * Starts true. onVisibilityChanged sets it and onPageStop clears it.
     */
    private var isForeground = true

    /**
     * The same listener instance is added in initData and removed in both onPageDestroy and
     * onCleared, so the removal always targets the instance that was registered.
     */
    private val mTTNetworkStateCallback by lazy(LazyThreadSafetyMode.NONE) {
        NetworkTypeListener { onNetworkChanged(it) }
    }

    /**
     * Observes the lifecycle passed to initData and is bound to item views through bindImpression.
     * Every item impression gets the hot-post sub id, controls name and controls id inserted into
     * its JSON, with extra params set to "be_null".
     */
    private val mImpressionHelper by lazy {
        object : AbstractImpressionHelper("page_brand_company", 1) {
            override fun onItemImpression(jsonObject: JSONObject) {
                // Reads logParams when each impression fires, not when the helper is created, so
                // the author and organization ids set in loadData are included once data has
                // arrived.
                LogParamsUtils.createCopy(logParams)
                    .setSubId("hot_post")
                    .setControlsName("hot_post_card")
                    .setControlsId("hot_post_detail")
                    .setExtraParams("be_null")
                    .insertToJson(jsonObject)
            }
        }
    }

    /**
     * Returns null until the first successful loadData has bound data, and every getBrand*
     * accessor below inherits that null.
     */
    private fun getBrandData(): BrandData? {
        return mDataHelper.getBrandBusiness()
    }

    private fun getBrandProfile(): BrandProfile? {
        return getBrandData()?.getHeadInfo()
    }

    /**
     * The brand user id from the loaded data. It is distinct from the userId field, which comes
     * from the bundle and is only used to request the page and the advisory bubbles.
     */
    private fun getBrandUserId(): String? {
        return getBrandData()?.getUserId()
    }

    private fun getBrandUserName(): String? {
        return getBrandData()?.getHeadInfo()?.userName
    }

    private fun getBrandCompanyId(): String? {
        return getBrandData()?.getCompanyId()
    }

    private fun getBrandOrganizationId(): String? {
        return getBrandData()?.getOrganizationId()
    }

    /**
     * Posts the AND of the three flags. For example, foreground and resumed but on mobile data
     * gives false; switching to Wi-Fi then makes onNetworkChanged post true.
     */
    private fun updateLiveData() {
        mNotifyHeaderVideoStateChanged.postValue(isForeground && isResumed && isWifiConnected)
    }

    /**
     * Only a change of Wi-Fi state updates the flag and posts. All three Wi-Fi variants count as
     * connected, and every other type, including no network, counts as not connected. Two Wi-Fi
     * events in a row therefore post once.
     */
    private fun onNetworkChanged(networkType: NetworkUtils.NetworkType) {
        when (networkType) {
            NetworkUtils.NetworkType.WIFI,
            NetworkUtils.NetworkType.WIFI_24GHZ,
            NetworkUtils.NetworkType.WIFI_5GHZ -> {
                if (!isWifiConnected) {
                    isWifiConnected = true
                    updateLiveData()
                }
            }
            else -> {
                if (isWifiConnected) {
                    isWifiConnected = false
                    updateLiveData()
                }
            }
        }
    }

    fun showGuide(activity: Activity?) {
        activity?.let { guideHelper?.show(it) }
    }

    /**
     * isResumed is set before updateLiveData so the posted value already includes it. The guide is
     * shown with the shared callback, and the bubble guide resumes along with the page.
     */
    fun onPageResume(activity: Activity?) {
        isResumed = true
        activity?.let { guideHelper?.showWithCallback(it, guideCallback) }
        advisoryBubbleGuide.onResume()
        mNotifyHeaderVideoRebind.postValue(null)
        updateLiveData()
    }

    /**
     * Mirrors onPageResume: it clears isResumed first, then hides the guide with the same callback
     * instance, pauses the bubble guide and posts the new video state.
     */
    fun onPagePause(activity: Activity?) {
        isResumed = false
        activity?.let { guideHelper?.hideWithCallback(it, guideCallback) }
        advisoryBubbleGuide.onPause()
        updateLiveData()
    }

    /**
     * Removes the network listener here, and onCleared removes it again, so the listener is
     * detached whichever of the two runs first.
     */
    fun onPageDestroy(activity: Activity?) {
        activity?.let { guideHelper?.hide(it) }
        NetworkMonitor.removeListener(mTTNetworkStateCallback)
    }

    override fun onCleared() {
        NetworkMonitor.removeListener(mTTNetworkStateCallback)
    }

    /**
     * The visible flag gates the enter-page report and sets isForeground.
     */
    fun onVisibilityChanged(activity: Activity?, visible: Boolean) {
        // isForeground is updated before reportEnterPageIfVisible and updateLiveData, so both see
        // the new visibility. The guide pause call runs for both true and false.
        isForeground = visible
        reportEnterPageIfVisible(visible)
        activity?.let { guideHelper?.pauseWithCallback(it, guideCallback) }
        updateLiveData()
    }

    /**
     * Clearing hasReportedEnterPage here is what allows the next onVisibilityChanged with true to
     * send a new enter-page event.
     */
    fun onPageStop(activity: Activity?) {
        isForeground = false
        hasReportedEnterPage = false
        activity?.let { guideHelper?.resumeWithCallback(it, guideCallback) }
        updateLiveData()
    }

    /**
     * pageLogParams is read first because the new logParams takes its enter-from from it. The
     * current network type is queried right after the listener is added, so isWifiConnected is
     * correct without waiting for a change event. The impression helper is attached to the given
     * lifecycle last.
     */
    fun initData(logParams: ILogParams, bundle: Bundle?, lifecycle: Lifecycle) {
        this.pageLogParams = LogParams.readFromBundle(bundle)
        adLogParams = bundle?.getParamsFromBundle()
        this.logParams = LogParamsUtils.toNullableLogParams(logParams).setEnterFrom(pageLogParams?.getEnterFrom())
        userId = bundle?.getString("user_id")
        advisoryInfoHelper = UserCenterManager.getInstance().createAdvisoryInfoHelper(lifecycle)
        NetworkMonitor.setContext(AppContext2.getApplication2())
        NetworkMonitor.addListener(mTTNetworkStateCallback)
        onNetworkChanged(NetworkUtils.getNetworkType(AppContext2.getApplication2()))
        lifecycle.addObserver(mImpressionHelper)
    }

    /**
     * Passes brand ids from the data helper, so before a successful load they reach the article
     * list as null. The hot activity list data helper is shared, not rebuilt, so the article list
     * works on the same data as this page.
     */
    fun bindArticleList(viewModel: ArticleListViewModel4Fragment) {
        viewModel.initParams(
            logParams?.getPrePage(),
            logParams?.getCurPage(),
            getBrandUserId(),
            getBrandOrganizationId(),
            0,
            getBrandCompanyId(),
            "style_business",
            logParams?.getEnterFrom(),
            mDataHelper.mHotActivityListDataHelper,
            null,
            adLogParams)
    }

    /**
     * The bubble's subtitle serves as the target URI and its title as the extra param. An empty
     * subtitle returns before any navigation, impression or ad event. Otherwise a click event and
     * an ad other-click event referred as "im_button" follow the navigation.
     */
    fun onBubbleChatClick(context: Context?, advisoryBubble: LabeledItem) {
        if (context == null || TextUtils.isEmpty(advisoryBubble.subtitle)) return
        openUri(
            context,
            advisoryBubble.subtitle,
            LogParams.create().setEnterFrom("btn_chat_send"),
            adLogParams
        )
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setControlsName("btn_chat_send")
                .setControlsId("send")
                .setExtraParams(advisoryBubble.title)
                .eventClickEvent(), callback = getImpressionExtras())
        mADEventSender?.report(copyOrNull(adLogParams)?.fill(mCommonADLogParams)?.refer("im_button")?.eventOtherClick())
    }

    /**
     * Show event for an advisory bubble, tagged with the bubble title as extra param and no
     * controls id.
     */
    fun onBubbleChatShow(advisoryBubble: LabeledItem) {
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setControlsName("btn_chat_send")
                .setExtraParams(advisoryBubble.title)
                .eventClientShow(), callback = getImpressionExtras())
    }

    /**
     * logEvent only gates the impression click. The ad other-click event referred as "im_button"
     * is sent on every call.
     */
    fun onQuestionTipsClick(logEvent: Boolean) {
        if (logEvent) {
            ImpressionLogHelper.reportImpression(
                LogParamsUtils
                    .createCopy(logParams)
                    .setControlsName("btn_question_tips")
                    .eventClickEvent(), callback = getImpressionExtras())
        }
        mADEventSender?.report(copyOrNull(adLogParams)?.fill(mCommonADLogParams)?.refer("im_button")?.eventOtherClick())
    }

    fun onQuestionTipsShow() {
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setControlsName("btn_question_tips")
                .eventClientShow(), callback = getImpressionExtras())
    }

    /**
     * shouldPreload true marks a first load: it calls setLoading(false), posts the load-finish
     * trigger, and shows the error state when no data comes back. With false, as on a refresh, an
     * empty result leaves the current content in place. Location values go to the API as strings,
     * or as null when there is no cached location.
     */
    fun loadData(shouldPreload: Boolean = true) {
        if (shouldPreload) {
            setLoading(false)
            mNotifyActivityLoadFinish.postValue(null)
        }
        UserCenterApi.getBrandBusinessPage(
            userId,
            mRealTimeLocation?.getLatitude()?.toString(),
            mRealTimeLocation?.getLongitude()?.toString(),
            mRealTimeLocation?.getCityName(),
            mRealTimeLocation?.getCityCode()?.toString(),
            object : ResultCallback<BrandInfo?> {
                // Data is handled in onStart. The ids are written into logParams and pageLogParams
                // before the helper is bound and posted, so events raised by observers of
                // mNotifyAllData already carry them. Advisory bubbles are requested last, using
                // the bundle userId.
                override fun onStart(t: ApiResult<BrandInfo?>?) {
                    mNotifyRefreshFinish.postValue(null)
                    if (t?.getData() != null) {
                        val brandInfo = t.getData()!!
                        logParams?.setAuthorId(brandInfo.getUserId())?.setOrganizationId(brandInfo.getOrganizationId())
                        pageLogParams?.setOrganizationId(brandInfo.getOrganizationId())
                        mDataHelper.bind(brandInfo, null)
                        mNotifyAllData.postValue(mDataHelper)
                        updateLiveData()
                        showContent()
                        advisoryBubbleGuide.loadAdvisory(userId)
                    } else if (shouldPreload) {
                        showError()
                    }
                }

                // Posts the refresh-finish signal and, for a preload, shows the error state.
                // onError forwards here, so both paths behave the same.
                override fun onSuccess(t: ApiResult<BrandInfo?>?) {
                    mNotifyRefreshFinish.postValue(null)
                    if (shouldPreload) {
                        showError()
                    }
                }

                override fun onError(t: ApiResult<BrandInfo?>?) {
                    onSuccess(t)
                }
            })
    }

    /**
     * Uses the advisory info description as the id when it is non-blank and falls back to the
     * brand company id otherwise. For example, a description of "  " is blank, so the company id
     * is sent. It needs loaded data; before that, both sources are null.
     */
    fun loadCommentPermission() {
        val companyId =
            if (getBrandData()?.getAdvisoryInfo()?.description.isNullOrBlank()) {
                getBrandCompanyId()
            } else {
                getBrandData()?.getAdvisoryInfo()?.description
            }
        UserCenterApi.getEvaluateEntrance(companyId, object : ResultCallback<CommentPermission?>{
            override fun onStart(t: ApiResult<CommentPermission?>?) {
                // Stores the permission, which may be null, in the data helper. onBottomMenuClick
                // reads it back for the comment button (type 4) as a parcelable.
                mDataHelper.setCommentPermission(t?.getData())
            }

            override fun onSuccess(t: ApiResult<CommentPermission?>?) {
                //no op
            }

            override fun onError(t: ApiResult<CommentPermission?>?) {
                // no op
            }
        })
    }

    fun loadNextHotActivityPage() {
        mNotifyLoadNextPageHotActivity.postValue(null)
    }

    /**
     * Hands the helper over synchronously in whatever state it is in, which can be unbound before
     * the first load.
     */
    fun onDataCallback(callback: DataCallback<BrandFeedDataHelper>?) {
        callback?.onData(mDataHelper)
    }

    /**
     * A null binder is ignored. The lazy impression helper is created here at the latest if
     * initData has not already touched it.
     */
    fun bindImpression(binder: ImpressionBinder?) {
        binder?.let {
            mImpressionHelper.bindTo(it)
        }
    }

    /**
     * Returns false whenever the brand user id is null. This avoids a null brand id counting as
     * equal to a null logged-in id.
     */
    private fun isCurrentUser(): Boolean {
        return if (getBrandUserId() != null) getBrandUserId() == UserCenterManager.getInstance().getUserIdString() else false
    }

    /**
     * position indexes into the list that matches the view type. getOrNull turns an out-of-range
     * position into null ids and "be_null" extras instead of throwing. Any view type not listed
     * returns without reporting.
     */
    fun reportCardShow(viewType: Long, position: Int) {
        val params = LogParamsUtils.createCopy(logParams).eventClientShow()

        if (viewType == 8L) { // 商品卡片
            val goodsCardInfo = mDataHelper.getBrandBusiness()?.getGoodsTag()
            val goodsItem = goodsCardInfo?.tagList?.getOrNull(position)

            params.setSubId("goods_info")
                .setControlsName("goods_card")
                .setGoodsId(goodsItem?.getGoodsId())
        } else if (viewType == 4096L) { // 文章评论卡片
            val evaluateInfo = mDataHelper.getBrandBusiness()?.getEvaluateTag()
            val comment = evaluateInfo?.evaluateTag?.getOrNull(position)

            // The extra is a JSON object holding organization_id and user_id when organization
            // info exists, and the literal "be_null" otherwise. A failing put is caught and
            // printed, so whatever was added before the failure is still sent.
            val jsonStr = if (comment?.organizationInfo != null) {
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("organization_id", comment.organizationInfo!!.organizationId)
                    jsonObject.put("user_id", comment.organizationInfo!!.organizationUserId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                jsonObject.toString()
            } else {
                "be_null"
            }
            params.setSubId("comment_info")
                .setControlsName("comment_card")
                .setExtraParams(jsonStr)
        } else if (viewType == 17179869184L) { // 种草卡片
            val evaluateInfo = mDataHelper.getBrandBusiness()?.getEvaluateTag()
            val item = evaluateInfo?.seedTag?.getOrNull(position)

            // The seed card reads the list under seedTag in the evaluate tag, the same tag the
            // comment card branch reads from.
            params.setSubId("recommend_info")
                .setControlsName("recommend_card")
                .setGroupId(item?.groupId)
        } else if (viewType == 65536L) { // 真实案例卡片
            val caseInfo = mDataHelper.getBrandBusiness()?.getCaseTag()
            val realCase = caseInfo?.getRealCase()?.getOrNull(position)

            // Same JSON-or-"be_null" rule as the comment card, here keyed on the real case's
            // organization identity.
            val jsonStr = if (realCase?.organizationIdentity != null) {
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("organization_id", realCase.organizationIdentity!!.organizationId)
                    jsonObject.put("user_id", realCase.organizationIdentity!!.organizationUserId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                jsonObject.toString()
            } else {
                "be_null"
            }

            params.setSubId("real_case")
                .setControlsName("real_case_card")
                .setGroupId(realCase?.groupId)
                .setExtraParams(jsonStr)
        } else if (viewType == 1048576L) { // 3D案例卡片
            val caseInfo = mDataHelper.getBrandBusiness()?.getCaseTag()
            val threeDCase = caseInfo?.getThreeDCase()?.getOrNull(position)

            // Same JSON-or-"be_null" rule, keyed on the 3D case's organization info.
            val jsonStr = if (threeDCase?.organizationInfo != null) {
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("organization_id", threeDCase.organizationInfo!!.organizationId)
                    jsonObject.put("user_id", threeDCase.organizationInfo!!.organizationUserId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                jsonObject.toString()
            } else {
                "be_null"
            }

            params.setSubId("3d_case")
                .setControlsName("3d_case_card")
                .setGroupId(threeDCase?.groupId)
                .setExtraParams(jsonStr)
        } else if (viewType == 2147483648L) { // 門店列表卡片
            val storeInfo = mDataHelper.getBrandBusiness()?.getShopTag()
            val store = storeInfo?.getShopList()?.getOrNull(position)

            // Builds JSON for any store that is found. org.json's put drops a key whose value is
            // null, so a store without ids yields "{}" rather than "be_null".
            val jsonStr = if (store != null) {
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("organization_id", store.organizationId)
                    jsonObject.put("user_id", store.uid)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                jsonObject.toString()
            } else {
                "be_null"
            }
            params.setSubId("shop_info")
                .setControlsName("shop_card")
                .setExtraParams(jsonStr)
        } else {
            return
        }

        // Only the branches that matched get here, so every report has a sub id and controls name
        // set.
        ImpressionLogHelper.reportImpression(params, getImpressionExtras())
    }

    /**
     * A logged-out user is sent to login, with no click event. A logged-in user without a loaded
     * profile gets nothing. Otherwise the current isFollowing decides between unfollow and follow.
     * isFollowing is not changed here; onActions updates it when a matching action_author_follow
     * arrives.
     */
    fun onRelatedClick(context: Context?) {
        if (context != null) {
            val instance = UserCenterManager.getInstance()
            if (instance.isLoggedIn()) {
                if (getBrandProfile() != null) {
                    val params = LogParamsUtils
                        .createCopy(logParams)
                        .setSubId("top_module")
                        .setControlsName("btn_related")
                        .setFeedType(pageLogParams?.getFeedType() ?: "be_null")
                        .setResourceID(pageLogParams?.getResourceID() ?: "be_null")
                        .setResourceType(pageLogParams?.getResourceType() ?: "be_null")
                        .setRequestId(pageLogParams?.getRequestId() ?: "be_null")
                        .setChannelId(pageLogParams?.getChannelId() ?: "be_null")
                        .eventClickEvent()
                    // The click event's controls id names the action being taken: "cancel_related"
                    // when the user already follows, "related" otherwise.
                    if (getBrandProfile()?.isFollowing == true) {
                        ImpressionLogHelper.reportImpression(params.setControlsId("cancel_related"),getImpressionExtras())
                        instance.unfollowAuthor(context, "other_fragment", getBrandUserId(), "7006")
                    } else {
                        ImpressionLogHelper.reportImpression(params.setControlsId("related"),getImpressionExtras())
                        instance.followAuthor(context, "other_fragment", getBrandUserId(), "7006")
                    }
                }
            } else {
                instance.loginWithCallback(context, LogParams.create("source_info", "related"), null)
            }
        }
    }

    /**
     * The context goes through unchecked, and the tab name and sub id are set on a fresh
     * LogParams, not on logParams.
     */
    fun openFollowingList(context: Context?) {
        val logParams = LogParams.create().setTabName("other").setSubId(getBrandUserId())
        FollowListActivity.startFollowedList(context, getBrandUserId(), logParams)
    }

    /**
     * The destination gets fresh log params with its own enter-from plus the page's ad params. The
     * click event is reported after the activity start.
     */
    fun openBusinessInfo(context: Context?) {
        if (context == null) return
        InfoActivity.startInfoActivity(
            context,
            getBrandUserId(),
            getBrandCompanyId(),
            getBrandOrganizationId(),
            3,
            LogParams.create().setEnterFrom("btn_business_info"),
            adLogParams)
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setSubId("top_module")
                .setControlsName("btn_business_info")
                .eventClickEvent(), callback = getImpressionExtras())
    }

    /**
     * Same pattern as openBusinessInfo for the store list, without ad params.
     */
    fun openShopList(context: Context?) {
        if (context == null) return
        StoreListActivity.start(
            context,
            getBrandUserId(),
            getBrandCompanyId(),
            getBrandOrganizationId(),
            LogParams.create().setEnterFrom("btn_shop_list"))
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setSubId("top_module")
                .setControlsName("btn_shop_list")
                .eventClickEvent(), callback = getImpressionExtras())
    }

    /**
     * videoUri is only used in the click event; playback is handed to UserCenterManager along with
     * the engine and the author id.
     */
    fun playHeadVideo(context: Context?, videoUri: String?, videoEngine: PlayerEngine) {
        val params = LogParams.create()
            .setAuthorId(getBrandUserId())
            .setEnterFrom("head_video")
        UserCenterManager.getInstance().playVideo(context, videoEngine, params)
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setSubId("top_module")
                .setControlsName("head_video")
                .setUri(videoUri)
                .eventClickEvent(), callback = getImpressionExtras())
    }

    /**
     * A null context or blank URL returns before anything else. The URL becomes both the static
     * and the dynamic URL of a one-image list, and the click event is reported only after the
     * browser is built.
     */
    fun onHeadPicClick(context: Context?, url: String?) {
        if (context == null) return
        if (url.isNullOrBlank()) return
        val list = mutableListOf<Image>()
        val item = Image()
        item.setUrl(url)
        item.setDynamicUrl(url)
        list.add(item)
        if (list.isNotEmpty()) {
            UserCenterManager.getInstance()
                .createImageBrowser(ArrayList(list))
                ?.setCount(0)
                ?.setEnabled(true)
                ?.setLogParams(LogParams.create().setEnterFrom("head_pic"))
                ?.attach(context)
            ImpressionLogHelper.reportImpression(
                LogParamsUtils
                    .createCopy(logParams)
                    .setSubId("top_module")
                    .setControlsName("head_pic")
                    .setUri(url)
                    .eventClickEvent(), callback = getImpressionExtras())
        }
    }

    /**
     * openUri ignores a blank jump URL, but the click event is still reported with the image URL
     * and jump URL.
     */
    fun onSliderPicClick(context: Context?, clue: ClueItem) {
        if (context == null) return
        openUri(context, clue.jumpUrl, LogParams.create().setEnterFrom("slider_pic"))
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setSubId("top_module")
                .setControlsName("slider_pic")
                .setUri(clue.imageUrl)
                .setExtraParams(clue.jumpUrl)
                .eventClickEvent(), callback = getImpressionExtras())
    }

    /**
     * Show event for the business info block, with no controls id or extra.
     */
    fun reportBusinessInfoShow() {
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setSubId("top_module")
                .setControlsName("business_info")
                .eventClientShow(), callback = getImpressionExtras())
    }

    /**
     * The extra param reflects the Wi-Fi flag at show time: "auto_video_play" on Wi-Fi and
     * "be_null" otherwise.
     */
    fun reportHeadVideoShow(videoUri: String?) {
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setSubId("top_module")
                .setControlsName("head_video")
                .setUri(videoUri)
                .setExtraParams(if (isWifiConnected) "auto_video_play" else "be_null")
                .eventClientShow(), callback = getImpressionExtras())
    }

    fun reportHeadPicShow(url: String?) {
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setSubId("top_module")
                .setControlsName("head_pic")
                .setUri(url)
                .setExtraParams("be_null")
                .eventClientShow(), callback = getImpressionExtras())
    }

    /**
     * Show counterpart of onSliderPicClick, carrying the same URI and extra fields.
     */
    fun reportSliderPicShow(clue: ClueItem) {
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setSubId("top_module")
                .setControlsName("slider_pic")
                .setUri(clue.imageUrl)
                .setExtraParams(clue.jumpUrl)
                .eventClientShow(), callback = getImpressionExtras())
    }

    /**
     * When the page belongs to someone else, the profile's share info is filled with the brand
     * user id, report type "1" and a blacklist type picked from isBlock ("3" when blocked, "2"
     * otherwise). The share info object from the profile is changed in place, so later shares
     * start from these values.
     */
    fun shareContent(context: Context?) {
        val shareInfo = getBrandProfile()?.shareInfo
        if (shareInfo != null) {
            if (!isCurrentUser()) {
                shareInfo.setUserId(getBrandUserId())
                shareInfo.setReportType("1")
                shareInfo.setUserName(getBrandProfile()?.userName)
                if (getBrandData()?.isBlock() == true) {
                    shareInfo.setBlackListType("3")
                } else {
                    shareInfo.setBlackListType("2")
                }
            }
            // Creates a CommonParams when the share info has no extras yet, then adds the current
            // and previous page ids and the brand user id as the group id.
            var extraParams = shareInfo.getExtra()
            if (extraParams == null) {
                extraParams = CommonParams()
            }
            extraParams.put("cur_page_id_log", logParams?.getCurPage())
            extraParams.put("from_page_id_log", logParams?.getPrePage())
            extraParams.put("group_id_log", getBrandUserId())
            shareInfo.setExtraParams(extraParams)
            UserCenterManager.getInstance().shareContent(context, shareInfo as ShareInfo2, object : LogReporter{
                // Reports only per-platform share events. The other two LogReporter callbacks do
                // nothing, and logParams is qualified to point at the view model's own field.
                override fun onEvent(platform: String?, params: ILogParams?) {
                    ImpressionLogHelper.reportImpression(
                        LogParamsUtils
                            .createCopy(this@BrandBusinessHomeViewModel.logParams)
                            .setSubId("top_module")
                            .setSharePlatform(platform)
                            .eventRtShareToPlatform(), callback = getImpressionExtras())
                }

                override fun onEventWithParams(group: String?, params: ILogParams?) {
                    //no op
                }

                override fun onShow() {
                    //no op
                }
            })
        } else {
            // Without share info no share starts, and a message is shown to the user.
            showMessage("分享失败")
        }
    }

    /**
     * Opens the schema through UserCenterManager with a fresh enter-from, and does nothing when
     * the context is null.
     */
    fun openSchema(context: Context?, schema: String?, enterFrom: String?) {
        if (context == null) return
        UserCenterManager.getInstance().openLogUrl(context, schema, LogParams.create().setEnterFrom(enterFrom))
    }

    /**
     * The tab change is posted before the event. position indexes into getTagTypes, and unknown
     * types or out-of-range positions become "be_null". For example, tag types [4, 1024] with
     * position 1 give "comment_info".
     */
    fun onTabSelected(position: Int) {
        mNotifyChangeTab.postValue(position)
        val tabAnchorType = mDataHelper.getTagTypes().getOrNull(position)
        val anchorType = when (tabAnchorType) {
            4L -> "goods_info"
            1024L -> "comment_info"
            32768L -> "case_info"
            1073741824L -> "shop_info"
            4194304L -> "hot_post"
            else -> "be_null"
        }
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setControlsName("tab_switch_anchor")
                .setControlsId(anchorType)
                .eventClickEvent(), callback = getImpressionExtras())
    }

    /**
     * Sends one show event per tag type, using the same mapping as onTabSelected. Each event
     * starts from createCopy(params) so it can set its own controls id on top of the shared base.
     */
    fun reportTabAnchorShow() {
        val params = LogParamsUtils
            .createCopy(logParams)
            .setControlsName("tab_switch_anchor")
            .eventClientShow()
        mDataHelper.getTagTypes().forEach {
            val anchorType = when (it) {
                4L -> "goods_info"
                1024L -> "comment_info"
                32768L -> "case_info"
                1073741824L -> "shop_info"
                4194304L -> "hot_post"
                else -> "be_null"
            }
            ImpressionLogHelper.reportImpression(LogParamsUtils.createCopy(params).setControlsId(anchorType), getImpressionExtras())
        }
    }

    /**
     * Null context or blank URI returns silently. Otherwise the string is parsed into a Uri and
     * passed to parseAdUri along with both sets of params, which default to null.
     */
    private fun openUri(
        context: Context?, uri: String?, logParams: ILogParams? = null,
        adLogParams: IADLogParams? = null
    ) {
        if (context == null) return
        if (uri.isNullOrBlank()) return
        UserCenterManager.getInstance().parseAdUri(context, Uri.parse(uri), logParams, adLogParams)
    }

    /**
     * title.viewType picks the list page to open and the sub id and controls name of the click
     * event. An unknown type returns before reporting. These codes differ from the ones in
     * onFooterClick; for instance, the shop branch is 1073741824 here and 4294967296 in the
     * footer.
     */
    fun onTitleMoreClick(context: Context?, title: TitleBarItem) {
        val params = LogParamsUtils
            .createCopy(logParams)
            .eventClickEvent()
        when (title.viewType) {
            1073741824L -> {
                StoreListActivity.start(
                    context,
                    getBrandUserId(),
                    getBrandCompanyId(),
                    getBrandOrganizationId(),
                    LogParams.create().setEnterFrom("btn_more_shop"))
                params.setSubId("shop_info").setControlsName("btn_more_shop")
            }
            1024L -> {
                CommentListActivity.openCommentList(
                    context,
                    "style_business",
                    getBrandUserId(),
                    getBrandUserName(),
                    getBrandCompanyId(),
                    getBrandOrganizationId(),
                    params = LogParams.create().setEnterFrom("btn_more_comment")
                )
                params.setSubId("comment_info").setControlsName("btn_more_comment")
            }
            4L -> {
                GoodsListActivity.open(
                    context,
                    getBrandUserId(),
                    getBrandCompanyId(),
                    getBrandOrganizationId(),
                    LogParams.create().setEnterFrom("btn_more_goods"))
                params.setSubId("goods_info").setControlsName("btn_more_goods")
            }
            // The seed list takes no company id, and the 3D case list below takes only the brand
            // user id.
            8589934592L -> {
                PlantSeedListActivity.start(
                    context,
                    getBrandUserId(),
                    getBrandOrganizationId(),
                    LogParams.create().setEnterFrom("btn_more_recommend"))
                params.setSubId("recommend_info").setControlsName("btn_more_recommend")
            }
            32768L -> {
                RealCaseListActivity.launch(
                    context,
                    getBrandUserId(),
                    getBrandCompanyId(),
                    getBrandOrganizationId(),
                    logParams = LogParams.create().setEnterFrom("btn_more_case")
                )
                params.setSubId("real_case").setControlsName("btn_more_case")
            }
            524288L -> {
                ThreeDCaseListActivity.start(
                    context,
                    getBrandUserId(),
                    LogParams.create().setEnterFrom("btn_more_3d_case"))
                params.setSubId("3d_case").setControlsName("btn_more_3d_case")
            }
            4194304L -> {
                HotActivityActivity.start(
                    context,
                    getBrandUserId(),
                    getBrandCompanyId(),
                    getBrandOrganizationId(),
                    "style_business",
                    logParams = LogParams.create().setEnterFrom("btn_more_hot_post")
                )
                params.setSubId("hot_post").setControlsName("btn_more_hot_post")
            }
            else -> {
                return
            }
        }
        ImpressionLogHelper.reportImpression(params, getImpressionExtras())
    }

    /**
     * Switches on footer.goodsId, which is read as a section code here, not as a goods id. Unknown
     * codes return without opening anything or reporting.
     */
    fun onFooterClick(context: Context?, footer: ViewAllUiBean) {
        val params = LogParamsUtils
            .createCopy(logParams)
            .eventClickEvent()
        when (footer.goodsId) {
            4294967296L -> {
                StoreListActivity.start(
                    context,
                    getBrandUserId(),
                    getBrandCompanyId(),
                    getBrandOrganizationId(),
                    LogParams.create().setEnterFrom("btn_all_shop")
                )
                params.setSubId("shop_info").setControlsName("btn_all_shop")
            }
            16384L -> {
                CommentListActivity.openCommentList(
                    context,
                    "style_business",
                    getBrandUserId(),
                    getBrandUserName(),
                    getBrandCompanyId(),
                    getBrandOrganizationId(),
                    params = LogParams.create().setEnterFrom("btn_all_comment")
                )
                params.setSubId("comment_info").setControlsName("btn_all_comment")
            }
            16L -> {
                GoodsListActivity.open(
                    context,
                    getBrandUserId(),
                    getBrandCompanyId(),
                    getBrandOrganizationId(),
                    LogParams.create().setEnterFrom("btn_all_goods")
                )
                params.setSubId("goods_info").setControlsName("btn_all_goods")
            }
            34359738368L -> {
                PlantSeedListActivity.start(
                    context,
                    getBrandUserId(),
                    getBrandOrganizationId(),
                    LogParams.create().setEnterFrom("btn_all_recommend")
                )
                params.setSubId("recommend_info").setControlsName("btn_all_recommend")
            }
            262144L -> {
                RealCaseListActivity.launch(
                    context,
                    getBrandUserId(),
                    getBrandCompanyId(),
                    getBrandOrganizationId(),
                    logParams = LogParams.create().setEnterFrom("btn_all_case")
                )
                params.setSubId("real_case").setControlsName("btn_all_case")
            }
            2097152L -> {
                ThreeDCaseListActivity.start(
                    context,
                    getBrandUserId(),
                    LogParams.create().setEnterFrom("btn_all_3d_case"))
                params.setSubId("3d_case").setControlsName("btn_all_3d_case")
            }
            else -> {
                return
            }
        }
        ImpressionLogHelper.reportImpression(params, getImpressionExtras())
    }

    /**
     * Only view type 131072 is handled; it opens the real case list pre-filtered by the chosen
     * filter. The param value is parsed with toIntOrNull, so "3" passes 3 and a non-numeric value
     * passes null.
     */
    fun onFilterSelected(context: Context?, viewType: Long, filter: CommentFilterBean) {
        if (context == null) return
        when (viewType) {
            131072L -> {
                RealCaseListActivity.launch(
                    context,
                    getBrandUserId(),
                    getBrandCompanyId(),
                    getBrandOrganizationId(),
                    filter.getParamName(),
                    filter.getParamValue()?.toIntOrNull(),
                    LogParams.create().setEnterFrom("btn_select"))
                ImpressionLogHelper.reportImpression(
                    LogParamsUtils
                        .createCopy(logParams)
                        .setSubId("real_case")
                        .setControlsName("btn_select")
                        .setControlsId(filter.getFilterName())
                        .eventClickEvent(), getImpressionExtras())
            }
            else -> {
                //no op
            }
        }
    }

    /**
     * Opens the comment detail for the comment's evaluate id, then reports a click whose extra is
     * either organization JSON or "be_null", following the same rule as reportCardShow.
     */
    fun onCommentClick(context: Context?, comment: IUIComment) {
        if (context == null) return
        CommentDetailActivity.start(
            context,
            "style_business",
            comment.evaluateId,
            getBrandUserId(),
            getBrandOrganizationId(),
            getBrandCompanyId(),
            logParams = LogParams.create().setEnterFrom("comment_card")
        )
        val extraJson: String?
        if (comment.organizationInfo != null) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("organization_id", comment.organizationInfo!!.organizationId)
                jsonObject.put("user_id", comment.organizationInfo!!.organizationUserId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            extraJson = jsonObject.toString()
        } else {
            extraJson = "be_null"
        }
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setSubId("comment_info")
                .setControlsName("comment_card")
                .setExtraParams(extraJson)
                .eventClickEvent(), getImpressionExtras())
    }

    /**
     * Navigation ignores a blank jump URL, but the click event with the group id is still
     * reported.
     */
    fun onPlantSeedClick(context: Context?, uiPlantSeed: BeanItem) {
        if (context == null) return
        openUri(context, uiPlantSeed.getJumpUrl(), LogParams.create().setEnterFrom("recommend_card"))
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setSubId("recommend_info")
                .setControlsName("recommend_card")
                .setGroupId(uiPlantSeed.getGroupId())
                .eventClickEvent(), getImpressionExtras())
    }

    /**
     * Of the card clicks here, only the real case card forwards the page's ad params to openUri.
     */
    fun onRealCaseClick(context: Context?, uiRealCase: CardItem) {
        if (context == null) return
        openUri(context, uiRealCase.getJumpUrl(), LogParams.create().setEnterFrom("real_case_card"), adLogParams)
        val extraJson: String?
        if (uiRealCase.getOrganization() != null) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("organization_id", uiRealCase.getOrganization()!!.organizationId)
                jsonObject.put("user_id", uiRealCase.getOrganization()!!.organizationUserId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            extraJson = jsonObject.toString()
        } else {
            extraJson = "be_null"
        }
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setSubId("real_case")
                .setControlsName("real_case_card")
                .setGroupId(uiRealCase.getGroupId())
                .setExtraParams(extraJson)
                .eventClickEvent(), getImpressionExtras())
    }

    /**
     * The group id reported for a 3D case comes from getId, while the extra follows the
     * organization JSON-or-"be_null" rule.
     */
    fun onThreeDCaseClick(context: Context?, threeDCase: ThreeDCaseBean) {
        if (context == null) return
        openUri(context, threeDCase.getUrl(), LogParams.create().setEnterFrom("3d_case_card"))
        val extraJson: String?
        if (threeDCase.getOrganizationIdentity() != null) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("organization_id", threeDCase.getOrganizationIdentity()!!.organizationId)
                jsonObject.put("user_id", threeDCase.getOrganizationIdentity()!!.organizationUserId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            extraJson = jsonObject.toString()
        } else {
            extraJson = "be_null"
        }
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setSubId("3d_case")
                .setControlsName("3d_case_card")
                .setGroupId(threeDCase.getId())
                .setExtraParams(extraJson)
                .eventClickEvent(), getImpressionExtras())
    }

    /**
     * Goods card click: it opens the goods jump URL and reports the goods id.
     */
    fun onGoodsClick(context: Context?, uiGoods: GoodsViewModel) {
        if (context == null) return
        openUri(context, uiGoods.jumpUrl, LogParams.create().setEnterFrom("goods_card"))
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setSubId("goods_info")
                .setControlsName("goods_card")
                .setGoodsId(uiGoods.goodsId)
                .eventClickEvent(), getImpressionExtras())
    }

    /**
     * Opens the store owner's user page, not a store page. The JSON extra is always built, so a
     * store without ids is reported as "{}".
     */
    fun onStoreClick(context: Context?, store: SectionUiBean) {
        if (context == null) return
        OtherActivity.launch(
            context,
            store.getUserId(),
            LogParams.create().setEnterFrom("shop_card")
        )
        val jsonObject = JSONObject()
        try {
            jsonObject.put("organization_id", store.getOrganizationId())
            jsonObject.put("user_id", store.getUserId())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setSubId("shop_info")
                .setControlsName("shop_card")
                .setExtraParams(jsonObject.toString())
                .eventClickEvent(), getImpressionExtras())
    }

    /**
     * Only reports the click; any navigation for hot-post cards happens outside this method.
     */
    fun onHotActivityClick(hotActivity: FollowItemData<*>) {
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setSubId("hot_post")
                .setControlsName("hot_post_card")
                .setControlsId("hot_post_detail")
                .setGroupId(hotActivity.getGroupId())
                .eventClickEvent(), getImpressionExtras())
    }

    fun onHotActivityCommentClick(hotActivity: FollowItemData<*>) {
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setSubId("hot_post")
                .setControlsName("hot_post_card")
                .setControlsId("btn_comment_list")
                .setGroupId(hotActivity.getGroupId())
                .eventClickEvent(), getImpressionExtras())
    }

    /**
     * The current isLiked value decides the event: true reports cancel-like and false reports
     * like.
     */
    fun onHotActivityLikeClick(hotActivity: FollowItemData<*>) {
        val params = LogParamsUtils
            .createCopy(logParams)
            .setSubId("hot_post")
            .setControlsName("hot_post_card")
            .setGroupId(hotActivity.getGroupId())
        if (hotActivity.isLiked) {
            ImpressionLogHelper.reportImpression(params.eventRtCancelLike(), getImpressionExtras())
        } else {
            ImpressionLogHelper.reportImpression(params.eventRtLike(), getImpressionExtras())
        }
    }

    /**
     * Same rule as likes, based on isFavored.
     */
    fun onHotActivityFavourClick(hotActivity: FollowItemData<*>) {
        val params = LogParamsUtils
            .createCopy(logParams)
            .setSubId("hot_post")
            .setControlsName("hot_post_card")
            .setGroupId(hotActivity.getGroupId())
        if (hotActivity.isFavored()) {
            ImpressionLogHelper.reportImpression(params.eventRtCancelFavourite(), getImpressionExtras())
        } else {
            ImpressionLogHelper.reportImpression(params.eventRtFavourite(), getImpressionExtras())
        }
    }

    fun onHotActivityShare(hotActivity: FollowItemData<*>, platform: String?) {
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setSubId("hot_post")
                .setControlsName("hot_post_card")
                .setGroupId(hotActivity.getGroupId())
                .setSharePlatform(platform)
                .eventRtShareToPlatform(), callback = getImpressionExtras())
    }

    /**
     * Does nothing without an advisory helper or activity. button.type fills the dialog bundle and
     * sets the click controls name, the IM log params, the IM ad params and the ad refer. Any
     * other type opens the dialog with an empty bundle and unnamed events. The ad event is
     * reported after the dialog is requested, with type 4 reporting nothing.
     */
    fun onBottomMenuClick(activity: Activity?, button: AdvisoryInfo, fromBusinessIM: Boolean) {
        if (advisoryInfoHelper == null || activity == null) return
        val data = Bundle()
        val logEvent: ILogParams = LogParamsUtils
            .createCopy(logParams)
            .setSubId("bottom_menu")
            .setFeedType(pageLogParams?.getFeedType() ?: "be_null")
            .setResourceID(pageLogParams?.getResourceID() ?: "be_null")
            .setResourceType(pageLogParams?.getResourceType() ?: "be_null")
            .setRequestId(pageLogParams?.getRequestId() ?: "be_null")
            .setChannelId(pageLogParams?.getChannelId() ?: "be_null")
        val logIMEvent: ILogParams = LogParams.create()
        var logIMAdEvent: IADLogParams? = null
        // Built before the when block so each branch can set its own refer on it. Branches that
        // leave it alone send it without a refer.
        var createAdBuilder: IADLogParams? = copyOrNull(adLogParams)?.fill(mCommonADLogParams)?.eventOtherClick()
        when (button.type) {
            // 联系TA
            1 -> {
                data.putString("user_id", getBrandUserId())
                data.putString("company_id", getBrandCompanyId())
                logEvent.setControlsName("btn_contact_ta")
                // For the contact button, the IM params take in all of logParams, or an empty
                // LogParams when logParams is null, and the controls id is the brand user id.
                logIMEvent.put(logParams ?: LogParams.create()).setControlsId(getBrandUserId())
                logIMAdEvent = adLogParams
                createAdBuilder?.refer("phone_button")
            }
            // 私信
            2 -> {
                // fromBusinessIM is true when the call comes through onGreetingClick, which adds
                // the greeting click event and changes the bundle flags below.
                if (fromBusinessIM) {
                    reportGreetingClick()
                }
                guideHelper?.pause(activity)
                try {
                    // toLong throws for a non-numeric id. The catch prints it and leaves the
                    // bundle without user_id, and the same happens when the id is null.
                    val userId = getBrandUserId()?.toLong()
                    if (userId != null) {
                        data.putLong("user_id", userId)
                        data.putBoolean("from_user_center", true)
                        // The greeting or bubble flow sends check_clue false with
                        // "home_page_bubble" as the source, while a plain menu tap sends
                        // check_clue true with a null source.
                        if (fromBusinessIM) {
                            data.putBoolean("check_clue", false)
                            data.putString("from", "home_page_bubble")
                        } else {
                            data.putBoolean("check_clue", true)
                            data.putString("from", null)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                logEvent.setControlsName("btn_im_chat")
                logIMEvent.setEnterFrom("btn_im_chat")
                logIMAdEvent = adLogParams
                createAdBuilder?.refer("im_button")
            }
            // 留资
            3 -> {
                logEvent.setControlsName("btn_leave_info")
                // The leave-info IM params take logParams' current page as the previous page, and
                // their enter-from joins the sub id and control name with a dollar sign.
                logIMEvent.setPrePage(logParams?.getCurPage())
                    .setEnterFrom("bottom_menu\$btn_leave_info")
                logIMAdEvent = adLogParams
                createAdBuilder?.refer("clue_button")
            }
            // 评论
            4 -> {
                data.putString("actor_style", "style_business")
                data.putString("user_name", getBrandUserName())
                data.putString("user_id", getBrandUserId())
                data.putString("company_id", getBrandCompanyId())
                // Passes the permission that loadCommentPermission stored, or null when that
                // request has not produced data.
                data.putParcelable("permission", mDataHelper.getCommentPermission())
                logEvent.setControlsName("btn_comment")
                createAdBuilder = null
            }
        }
        advisoryInfoHelper?.showAdvisoryDialog(
            activity,
            button,
            AdvisoryParams(data, logEvent, logIMEvent, logIMAdEvent),
            this
        )
        mADEventSender?.report(createAdBuilder)
    }

    /**
     * The action name is read through getUserId. Returns true only when it is none of the four
     * names onActions handles; a null provider also gives true.
     */
    fun isOtherAction(appInfo: AppInfoProvider?): Boolean {
        return !("action_author_follow" == appInfo?.getUserId() ||
                "action_black_status" == appInfo?.getUserId() ||
                "action_comment_create" == appInfo?.getUserId() ||
                "action_comment_delete" == appInfo?.getUserId())
    }

    /**
     * Answers the advisory dialog's action callback: true only when isAction is set and the type
     * is 4. For example, (4, true) gives true and (2, true) gives false.
     */
    override fun onAction(type: Int, isAction: Boolean): Boolean {
        return isAction && type == 4
    }

    /**
     * Handles each provider on its own, with the action name carried in getUserId and the details
     * in string extras. Actions for other users are ignored because the extra user_id has to match
     * the brand user id.
     */
    fun onActions(vararg actions: AppInfoProvider?) {
        actions.forEach {
            // 关注状态
            if ("action_author_follow" == it?.getUserId()) {
                val profile = getBrandProfile()
                if (profile != null) {
                    val userId = it.getExtra("user_id") as String?
                    if (userId != null && getBrandUserId() == userId) {
                        // Only the string "1" means following; any other value, null included,
                        // sets isFollowing false before it is posted.
                        val followState = it.getExtra("follow") as String?
                        val result = "1" == followState
                        profile.isFollowing = result
                        mNotifyFollowState.postValue(result)
                    }
                }
            }
            // 拉黑， 解除拉黑
            else if ("action_black_status" == it?.getUserId()) {
                // Block changes are only recorded when the page belongs to someone else, and only
                // "1" counts as blocked.
                val userId = it.getExtra("user_id") as String?
                if (userId != null && getBrandUserId() == userId && !isCurrentUser()) {
                    val blackState = it.getExtra("black_status") as String?
                    getBrandData()?.setBlock("1" == blackState)
                }
            }
            // 刷新数据
            else if (("action_comment_create" == it?.getUserId()) ||
                "action_comment_delete" == it?.getUserId()) {
                mNotifyRefresh.postValue(false)
            }
        }
    }

    /**
     * Returns at once when the activity is null. Otherwise it shows the IM guide for this brand
     * user and style.
     */
    fun showIMChat(activity: Activity?) {
        guideHelper?.showGuideWithParams(
            activity ?: return,
            "homepage_im",
            getBrandUserId() ?: "",
            "style_business",
            "",
            ""
        )
    }

    /**
     * Does nothing when the data has no greeting info. Otherwise it runs the greeting's advisory
     * button through onBottomMenuClick with fromBusinessIM true and then sends a second ad event
     * referred as "im_greeting_button" on top of the one onBottomMenuClick sends.
     */
    fun onGreetingClick(activity: Activity?) {
        mDataHelper.getBrandBusiness()?.getGreetingInfo()?.let {
            activity?.let { a -> guideHelper?.pause(a) }
            onBottomMenuClick(activity, it, true)
            mADEventSender?.report(copyOrNull(adLogParams)?.fill(mCommonADLogParams)?.refer("im_greeting_button")?.eventOtherClick())
        }
    }

    /**
     * Resumes the guide and reports the greeting pop-up show event.
     */
    fun onGreetingShow(activity: Activity?) {
        activity?.let { guideHelper?.resume(it) }
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setControlsName("greeting_pop_window")
                .eventClientShow(), getImpressionExtras())
    }

    fun onGuideCreate(activity: Activity?) {
        activity?.let { guideHelper?.onCreate(it) }
    }

    fun onGuideDestroy(activity: Activity?) {
        activity?.let { guideHelper?.onDestroy(it) }
    }

    /**
     * The brand company id is used as the sub id here, and "greeting_pop_window" marks the click
     * as coming from the greeting.
     */
    private fun reportGreetingClick() {
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setControlsName("btn_im_chat")
                .setSubId(getBrandCompanyId())
                .setExtraParams("greeting_pop_window")
                .eventClickEvent(), getImpressionExtras())
    }

    /**
     * The flag is set once reported, so repeat reports are held back until onPageStop clears
     * hasReportedEnterPage.
     */
    fun reportEnterPageIfVisible(visible: Boolean) {
        // The flag is set before reporting. Besides the enter-page event, an ad detail-show event
        // is built from the bundle's ad params and sent.
        if (visible && !hasReportedEnterPage) {
            hasReportedEnterPage = true
            val params = LogParamsUtils
                .createCopy(logParams)
                .setFeedType(pageLogParams?.getFeedType() ?: "be_null")
                .setResourceID(pageLogParams?.getResourceID() ?: "be_null")
                .setResourceType(pageLogParams?.getResourceType() ?: "be_null")
                .eventEnterPage()
            ImpressionLogHelper.reportImpression(params, getImpressionExtras())
            val builder = copyOrNull(adLogParams)
                ?.fill(mCommonADLogParams)
                ?.eventDetailShow()
            mADEventSender?.report(builder)
        }
    }

    /**
     * The stay time is sent as a decimal string, together with feed and resource fields from
     * pageLogParams.
     */
    fun reportStayTime(stayTime: Long) {
        val params = LogParamsUtils
            .createCopy(logParams)
            .setStayTime(stayTime.toString())
            .setFeedType(pageLogParams?.getFeedType() ?: "be_null")
            .setResourceID(pageLogParams?.getResourceID() ?: "be_null")
            .setResourceType(pageLogParams?.getResourceType() ?: "be_null")
            .eventStayPagePageId()
        ImpressionLogHelper.reportImpression(params, getImpressionExtras())
    }

    /**
     * Needs both search_id and search_result_id to be non-blank. Null params give false, because
     * isNullOrBlank is true for null.
     */
    private fun isSearchPage(params: ILogParams?): Boolean {
        return !params?.get("search_id").isNullOrBlank() &&
                !params?.get("search_result_id").isNullOrBlank()
    }

    /**
     * Starts from pageLogParams rather than logParams and takes only the current page from
     * logParams. Read time equals stay time and load time is fixed at "0".
     */
    fun reportSearchStay(stayTime: Long) {
        if (isSearchPage(pageLogParams)) {
            UserCenterLogHelper.reportEventParams(
                LogParamsUtils
                    .createCopy(pageLogParams)
                    .setCurPage(logParams?.getCurPage())
                    .setStayTime(stayTime.toString())
                    .setReadTime(stayTime.toString())
                    .setLoadTime("0")
                    .eventStayPageSearch(),
                getImpressionExtras())
        }
    }

    /**
     * finish runs unless the new fragment is a BaseFragment whose default flag is set; a null
     * fragment also leads to finish.
     */
    fun onFragmentChanged(fragment: Fragment?) {
        if (fragment !is BaseFragment<*> || !fragment.hasDefaultFlag()) {
            finish()
        }
    }

    // ---- member BrandBusinessHomeFragment calls that had no form here (hot-post card follow tap) ----
    fun reportFollowClick(hotActivity: FollowItemData<*>) {
        // Only reports the click; no follow or unfollow request is made here.
        ImpressionLogHelper.reportImpression(
            LogParamsUtils
                .createCopy(logParams)
                .setSubId("hot_post")
                .setControlsName("hot_post_card")
                .setGroupId(hotActivity.getGroupId())
                .eventClickEvent(), getImpressionExtras())
    }
}
