/*
 * Hosts a brand business home page: a collapsing header and toolbar above a RecyclerView whose
 * sections are rebuilt each time the view model publishes a BrandFeedDataHelper. onActivityCreated
 * wires the views, initializes the view model with log params and arguments, attaches the LiveData
 * observers and starts the first load. Clicks and exposures from the header, toolbar, section
 * adapters and hot-activity feed cards come back through the many listener interfaces. Most are
 * forwarded either to the page view model or to the fragment-scoped ArticleListViewModel4Fragment.
 * Section adapters are kept in adapterMap, keyed by section id, and views are looked up through a
 * per-view cache that onDestroyView clears.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.uikit.statusbar.StatusBarHelper
import com.flyco.tablayout.RecyclerViewSlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.ss.android.homed.appinfo.AppInfoProvider
import com.ss.android.homed.pi_basemodel.IAccount
import com.ss.android.homed.pi_basemodel.account.AccountObserver
import com.ss.android.homed.pi_basemodel.status.StatusCallback
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.logging.LogListenerAdapter
import com.ss.android.homed.pi_basemodel.player.PlayerEngine
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment
import com.ss.android.homed.pm_usercenter.other.adapter.common.LoadMoreAdapter
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ExposureCallback
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.BeanItem
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.CardItem
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.GoodsViewModel
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.SectionUiBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.CommentFilterBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ThreeDCaseBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.TitleBarItem
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ViewAllUiBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.IUIComment
import com.ss.android.homed.pm_usercenter.other.guide.GuidePopup
import com.ss.android.homed.pm_usercenter.other.guide.IMEntranceGuideHelper
import com.ss.android.homed.pm_usercenter.other.view.activity.OtherViewModel4Activity
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.adapters.BrandAdapterClick
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.adapters.BrandAdapterFactory
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d.ClueItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.datahelper.BrandFeedDataHelper
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.view.BrandBusinessToolBarLayout
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.view.ToolBarClickListener
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.view.headerlayout.BrandBusinessHeaderLayout
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.view.headerlayout.HeaderLayoutListener
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.OtherViewModel4Fragment
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.BottomAdvisoryButtonLayout
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble.AdvisoryBubbleLayout
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowListAdapter
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.base.StatusBarUtils
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.image.BaseFrescoOnScrollListener
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.DispatchConstraintLayout
import com.evsaria.android.uikit.view.LoadLayout
import com.evsaria.android.uikit.view.LowSensitiveSwipeRefreshLayout
import kotlin.LazyThreadSafetyMode

/**
 * Most methods begin with a PatchProxy.proxy guard that passes the arguments, this instance,
 * changeQuickRedirect and a per-method number. When the returned result reports isSupported, the
 * body is skipped, and methods with a return value return result.result instead. Below the guard,
 * each callback only routes the event to one or both view models, so the behaviour lives in those
 * view models.
 */
class BrandBusinessHomeFragment : LoadingFragment<BrandBusinessHomeViewModel>(), SwipeRefreshLayout.OnRefreshListener,
    AccountObserver, ExposureCallback, BrandAdapterClick, ToolBarClickListener, HeaderLayoutListener,
    LoadLayout.RetryListener {

    /**
     * Only login and logout cause work here. Other account changes leave the page as it is.
     */
    override fun onAccountChanged(iAccount: IAccount?) {

    }

    /**
     * Both login and logout reload the page with the default loadData argument. These callbacks
     * only arrive after onActivityCreated registers the fragment with UserCenterManager as a
     * login-state listener.
     */
    override fun onLoggedIn() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 61000).isSupported) {
            return
        }
        getViewModel().loadData()
    }

    override fun onLoggedOut() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60939).isSupported) {
            return
        }
        getViewModel().loadData()
    }

    /**
     * The position from ClientShowManager is an index in the whole DelegateAdapter.
     * findOffsetPosition turns it into an index inside the section that holds it before the card
     * show is reported.
     */
    override fun onExposed(refId: Long, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(refId, position), this, changeQuickRedirect, false, 60959).isSupported) {
            return
        }
        getViewModel().reportCardShow(refId, mAdapter.findOffsetPosition(position))
    }

    /**
     * The same duration is reported twice, once as page stay time and once as search stay.
     */
    override fun onPageDuration(duration : Long) {
        if (PatchProxy.proxy(arrayOf<Any>(duration), this, changeQuickRedirect, false, 60928).isSupported) {
            return
        }
        getViewModel().reportStayTime(duration)
        getViewModel().reportSearchStay(duration)
    }

    /**
     * Leaving the page and becoming invisible both end up in onPageStop, so the view model can be
     * told to stop more than once for one exit.
     */
    override fun onPageExit() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60986).isSupported) {
            return
        }
        super.onPageExit()
        getViewModel().onPageStop(activity)
    }

    /**
     * Runs the base invisibility handling first, then makes the same onPageStop call as
     * onPageExit.
     */
    override fun markInvisible() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60948).isSupported) {
            return
        }
        super.markInvisible()
        getViewModel().onPageStop(activity)
    }

    /**
     * The view model receives resume, pause, visibility and destroy events after the base class
     * has handled each one.
     */
    override fun onResume() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60957).isSupported) {
            return
        }
        super.onResume()
        getViewModel().onPageResume(activity)
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60960).isSupported) {
            return
        }
        super.onPause()
        getViewModel().onPagePause(activity)
    }

    /**
     * Passes the current isUserVisible value, so the view model gets the actual visibility rather
     * than assuming true.
     */
    override fun onBecomeVisible() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60976).isSupported) {
            return
        }
        super.onBecomeVisible()
        getViewModel().onVisibilityChanged(activity, isUserVisible)
    }

    /**
     * The header exposure state and bubble animations are released, the exposure helper and guide
     * popup are cleared, and the view cache is emptied last. Because the cache is cleared last,
     * the lookups just before it can still be served from views cached while the view existed.
     */
    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60964).isSupported) {
            return
        }
        super.onDestroyView()
        (findCachedViewById(R.id.brand_business_header_layout) as BrandBusinessHeaderLayout?)?.clearExposure()
        (findCachedViewById(R.id.advisory_bubble_layout) as AdvisoryBubbleLayout?)?.cancelAnimations()
        mClientShowHelper.clearAll()
        mIMEntranceGuideHelper.release()
        clearFindViewByIdCache()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60977).isSupported) {
            return
        }
        super.onDestroy()
        getViewModel().onPageDestroy(activity)
    }

    override fun getLayoutId(): Int {
        return 2131493317
    }

    /**
     * This string also becomes the current page name in the LogParams built in onActivityCreated.
     */
    override fun getImageUrl(): String? {
        return "page_brand_company"
    }

    override fun shouldShowEmpty(): Boolean {
        return true
    }

    /**
     * Error retry and empty retry both reload with the default argument. The pull-to-refresh path
     * in onRefresh passes false instead.
     */
    override fun onErrorRetry() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60954).isSupported) {
            return
        }
        getViewModel().loadData()
    }

    /**
     * Called by both the swipe layout and loadLayout, since initViews registers this fragment as
     * the refresh listener on each of them.
     */
    override fun onRefresh() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60934).isSupported) {
            return
        }
        getViewModel().loadData(false)
    }

    override fun onEmptyRetry() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60958).isSupported) {
            return
        }
        getViewModel().loadData()
    }

    /**
     * Header picture clicks and avatar clicks share one handler, onHeadPicClick, with the clicked
     * URL.
     */
    override fun onPicClick(url: String) {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60961).isSupported) {
            return
        }
        getViewModel().onHeadPicClick(activity, url)
    }

    /**
     * onMoreClick and onShopClick both open the shop list, and onFavorClick and onBusinessClick
     * both open the business info page.
     */
    override fun onMoreClick() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60998).isSupported) {
            return
        }
        getViewModel().openShopList(activity)
    }

    override fun onVideoPlay(url: String, player: PlayerEngine) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, player), this, changeQuickRedirect, false, 60951).isSupported) {
            return
        }
        getViewModel().playHeadVideo(activity, url, player)
    }

    override fun onFollowClick() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60996).isSupported) {
            return
        }
        getViewModel().onRelatedClick(activity)
    }

    /**
     * Clicks and exposures of slider clue items go to the view model as slider picture events.
     */
    override fun onClueClick(clue : ClueItem) {
        if (PatchProxy.proxy(arrayOf<Any>(clue), this, changeQuickRedirect, false, 60926).isSupported) {
            return
        }
        getViewModel().onSliderPicClick(activity, clue)
    }

    /**
     * Requests the same next hot-activity page that the scroll listener in initViews requests on
     * reaching the end.
     */
    fun onFooterRetry() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60925).isSupported) {
            return
        }
        getViewModel().loadNextHotActivityPage()
    }

    override fun onFansClick() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60999).isSupported) {
            return
        }
        getViewModel().openFollowingList(activity)
    }

    override fun onFavorClick() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60949).isSupported) {
            return
        }
        getViewModel().openBusinessInfo(activity)
    }

    override fun onClueExposed(clue: ClueItem) {
        if (PatchProxy.proxy(arrayOf<Any>(clue), this, changeQuickRedirect, false, 60931).isSupported) {
            return
        }
        getViewModel().reportSliderPicShow(clue)
    }

    /**
     * The header layout callbacks below forward without the PatchProxy guard that the other
     * callbacks use.
     */
    override fun onBusinessClick() {
        getViewModel().openBusinessInfo(activity)
    }

    override fun onShopClick() {
        getViewModel().openShopList(activity)
    }

    /**
     * Shop info display and header media changes are reporting-only, and a null URL is passed on
     * unchanged.
     */
    override fun onShopInfoShown() {
        getViewModel().reportBusinessInfoShow()
    }

    override fun onVideoChanged(url: String?) {
        getViewModel().reportHeadVideoShow(url)
    }

    override fun onImageChanged(url: String?) {
        getViewModel().reportHeadPicShow(url)
    }

    override fun onBackClick() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60980).isSupported) {
            return
        }
        getViewModel().onFragmentChanged(parentFragment)
    }

    override fun onShareClick() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 61003).isSupported) {
            return
        }
        getViewModel().shareContent(activity)
    }

    override fun onAvatarClick(url: String) {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60932).isSupported) {
            return
        }
        getViewModel().onHeadPicClick(activity, url)
    }

    /**
     * A null title or footer bean is ignored. Otherwise the view model handles the click with the
     * current activity.
     */
    override fun onTitleClick(title: TitleBarItem?) {
        if (PatchProxy.proxy(arrayOf<Any?>(title), this, changeQuickRedirect, false, 60969).isSupported) {
            return
        }
        title?.let { getViewModel().onTitleMoreClick(activity, it) }
    }

    override fun onItemClick(footer: ViewAllUiBean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(footer), this, changeQuickRedirect, false, 60935).isSupported) {
            return
        }
        footer?.let { getViewModel().onFooterClick(activity, it) }
    }

    /**
     * The filter mode and the chosen filter bean are passed together so the view model can reload
     * the comment section.
     */
    override fun onFilterClick(mode: Long, filter: CommentFilterBean) {
        if (PatchProxy.proxy(arrayOf<Any>(mode, filter), this, changeQuickRedirect, false, 60945).isSupported) {
            return
        }
        getViewModel().onFilterSelected(activity, mode, filter)
    }

    /**
     * Exposure, delete, select, bind, share and show-all-replies callbacks for comments all call
     * the same onCommentClick on the view model.
     */
    override fun onCardExpose(comment: IUIComment) {
        if (PatchProxy.proxy(arrayOf<Any>(comment), this, changeQuickRedirect, false, 60993).isSupported) {
            return
        }
        getViewModel().onCommentClick(activity, comment)
    }

    override fun onCommentDelete(comment: IUIComment) {
        if (PatchProxy.proxy(arrayOf<Any>(comment), this, changeQuickRedirect, false, 60943).isSupported) {
            return
        }
        getViewModel().onCommentClick(activity, comment)
    }

    override fun onSecondaryAction(comment: IUIComment) {
        if (PatchProxy.proxy(arrayOf<Any>(comment), this, changeQuickRedirect, false, 60933).isSupported) {
            return
        }
        // Calls the BrandAdapterClick interface implementation explicitly, because this class
        // inherits several interfaces and must name which super to use.
        super<BrandAdapterClick>.onSecondaryAction(comment)
    }

    override fun onSelected(comment: IUIComment) {
        if (PatchProxy.proxy(arrayOf<Any>(comment), this, changeQuickRedirect, false, 60975).isSupported) {
            return
        }
        getViewModel().onCommentClick(activity, comment)
    }

    override fun bindComment(comment: IUIComment, urlList: List<String>, replyNum: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(comment, urlList, replyNum), this, changeQuickRedirect, false, 60984).isSupported) {
            return
        }
        getViewModel().onCommentClick(activity, comment)
    }

    override fun onCommentShare(comment: IUIComment) {
        if (PatchProxy.proxy(arrayOf<Any>(comment), this, changeQuickRedirect, false, 60995).isSupported) {
            return
        }
        getViewModel().onCommentClick(activity, comment)
    }

    fun onShowAllCommentReply(comment: IUIComment) {
        if (PatchProxy.proxy(arrayOf<Any>(comment), this, changeQuickRedirect, false, 60970).isSupported) {
            return
        }
        getViewModel().onCommentClick(activity, comment)
    }

    /**
     * Overloads are chosen by argument type: BeanItem goes to the plant-seed handler, and
     * SectionUiBean goes to the store handler.
     */
    override fun onSectionClick(uiPlantSeed: BeanItem) {
        if (PatchProxy.proxy(arrayOf<Any>(uiPlantSeed), this, changeQuickRedirect, false, 60953).isSupported) {
            return
        }
        getViewModel().onPlantSeedClick(activity, uiPlantSeed)
    }

    /**
     * CardItem headers open a real case. ThreeDCaseBean headers open a 3D case only when non-null.
     */
    override fun onHeaderClick(uiRealCase: CardItem) {
        if (PatchProxy.proxy(arrayOf<Any>(uiRealCase), this, changeQuickRedirect, false, 60974).isSupported) {
            return
        }
        getViewModel().onRealCaseClick(activity, uiRealCase)
    }

    override fun onHeaderClick(threeDCase: ThreeDCaseBean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(threeDCase), this, changeQuickRedirect, false, 60981).isSupported) {
            return
        }
        threeDCase?.let { getViewModel().onThreeDCaseClick(activity, it) }
    }

    override fun onGoodsClick2(uiGoods: GoodsViewModel) {
        if (PatchProxy.proxy(arrayOf<Any>(uiGoods), this, changeQuickRedirect, false, 61002).isSupported) {
            return
        }
        getViewModel().onGoodsClick(activity, uiGoods)
    }

    override fun onSectionClick(store: SectionUiBean) {
        if (PatchProxy.proxy(arrayOf<Any>(store), this, changeQuickRedirect, false, 60937).isSupported) {
            return
        }
        getViewModel().onStoreClick(activity, store)
    }

    /**
     * Each hot-activity feed callback below does nothing for a null item. For a favor click, the
     * status is reported through mFavorPacketHelper before the page view model records the like.
     */
    override fun onFavorClick(article: FollowItemData<*>?, logParams: FollowActionListener.Callback2?) {
        if (PatchProxy.proxy(arrayOf<Any?>(article, logParams), this, changeQuickRedirect, false, 60971).isSupported) {
            return
        }
        if (article != null) {
            mHotActivityViewModel.reportStatus(article, mFavorPacketHelper, null, false)
            getViewModel().onHotActivityLikeClick(article)
        }
    }

    /**
     * The share itself goes through mHotActivityViewModel. The log listener forwards each share
     * event's action to the page view model for this article.
     */
    override fun share(article: FollowItemData<*>?, logParams: FollowActionListener.Callback2?) {
        if (PatchProxy.proxy(arrayOf<Any?>(article, logParams), this, changeQuickRedirect, false, 60979).isSupported) {
            return
        }
        if (article != null) {
            mHotActivityViewModel.shareArticle(activity, article, logParams, null, false, object :
                LogListenerAdapter() {
                override fun onEvent(action: String?, params: ILogParams?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(action, params), this, changeQuickRedirect, false, 60924).isSupported) {
                        return
                    }
                    getViewModel().onHotActivityShare(article, action)
                }
            })
        }
    }

    override fun onTopicTextClick(article: FollowItemData<*>?, s: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(article, s), this, changeQuickRedirect, false, 60967).isSupported) {
            return
        }
        if (article != null) {
            mHotActivityViewModel.openTag(activity, article, s)
        }
    }

    /**
     * Opens the article detail, then reports it to the page view model as a favour click.
     */
    override fun onCommentClick(article: FollowItemData<*>?, callback2: FollowActionListener.Callback2?) {
        if (PatchProxy.proxy(arrayOf<Any?>(article, callback2), this, changeQuickRedirect, false, 60978).isSupported) {
            return
        }
        if (article != null) {
            mHotActivityViewModel.openArticleDetail(activity, article, false)
            getViewModel().onHotActivityFavourClick(article)
        }
    }

    /**
     * Both paths open the item with the "hot_post_card" control name. This one uses the card's
     * real position, while onCollectClickWithCallback below always passes position 0.
     */
    override fun onItemActionWithCallback(position: Int, item: FollowItemData<*>?, logParams: FollowActionListener.Callback2?) {
        if (PatchProxy.proxy(arrayOf<Any?>(position, item, logParams), this, changeQuickRedirect, false, 60942).isSupported) {
            return
        }
        if (item != null) {
            mHotActivityViewModel.openItemWithLog(activity, position, item, logParams, false,
                LogParams.create().setControlsName("hot_post_card"))
            getViewModel().onHotActivityClick(item)
        }
    }

    override fun onCollectClickWithCallback(item: FollowItemData<*>?, logParams: FollowActionListener.Callback2?) {
        if (PatchProxy.proxy(arrayOf<Any?>(item, logParams), this, changeQuickRedirect, false, 60950).isSupported) {
            return
        }
        if (item != null) {
            mHotActivityViewModel.openItemWithLog(activity, 0, item, logParams, false,
                LogParams.create().setControlsName("hot_post_card"))
            getViewModel().onHotActivityClick(item)
        }
    }

    /**
     * Toggles follow state on the item with the given callback, then reports the follow click.
     */
    override fun onTopicShareClick(item: FollowItemData<*>?, callback: FollowActionListener.Callback2?) {
        if (PatchProxy.proxy(arrayOf<Any?>(item, callback), this, changeQuickRedirect, false, 61001).isSupported) {
            return
        }
        if (item != null) {
            mHotActivityViewModel.toggleFollow(item, callback, null, false)
            getViewModel().reportFollowClick(item)
        }
    }

    override fun onCardClick(item: FollowItemData<*>?, callback2: FollowActionListener.Callback2?) {
        if (PatchProxy.proxy(arrayOf<Any?>(item, callback2), this, changeQuickRedirect, false, 60972).isSupported) {
            return
        }
        if (item != null) {
            mHotActivityViewModel.openArticle(activity, item)
        }
    }

    /**
     * The first string is opened as a URI, but only when a feed item is present.
     */
    override fun onCommentClick(s:String?, s1:String?, feedItemData: FollowItemData<*>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, s1, feedItemData), this, changeQuickRedirect, false, 60991).isSupported) {
            return
        }
        if (feedItemData != null) {
            mHotActivityViewModel.openUriIfNotEmpty(context, s)
        }
    }

    override fun onShareClick(item: FollowItemData<*>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(item), this, changeQuickRedirect, false, 60997).isSupported) {
            return
        }
        if (item != null) {
            mHotActivityViewModel.openShareOrFeed(activity, item, null, null)
        }
    }

    override fun onItemAction(action: Int, item: FollowItemData<*>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(action, item), this, changeQuickRedirect, false, 60944).isSupported) {
            return
        }
        if (item != null) {
            mHotActivityViewModel.openItemAction(activity, item)
        }
    }

    /**
     * Link and URL clicks have no null check of their own and go straight to
     * mHotActivityViewModel.
     */
    override fun onLinkClick(url:String?, label:String?, position:Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, label, position), this, changeQuickRedirect, false, 60952).isSupported) {
            return
        }
        mHotActivityViewModel.openRelatedContent(activity, url, label, position)
    }

    override fun onUrlClick(url: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 60941).isSupported) {
            return
        }
        mHotActivityViewModel.openUri(activity, url, null)
    }
    
    /**
     * Returns true only when the view model accepts the action and its userId is none of the three
     * listed action strings. With null information, every string comparison passes and the result
     * rests on isOtherAction(null).
     */
    override fun onSelected(information: AppInfoProvider?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(information), this, changeQuickRedirect, false, 60927)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return getViewModel().isOtherAction(information) &&
                "action_article_delete" != information?.userId &&
                "action_user_favor" != information?.userId &&
                "action_article_digg" != information?.userId
    }

    /**
     * Every action goes to both view models, the article list one with a true flag. The method
     * returns true whenever the guard does not intercept it.
     */
    override fun onEvents(vararg actions: AppInfoProvider?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(actions), this, changeQuickRedirect, false, 60956)
        if (result.isSupported) {
            return result.result as Boolean
        }
        getViewModel().onActions(*actions)
        mHotActivityViewModel.onActionEvents(true, *actions)
        return true
    }

    /**
     * Built on first use and bound to mLayoutManager, which itself needs an attached context. The
     * first access must therefore come after attachment.
     */
    private val mAdapter: DelegateAdapter by lazy {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60887)
        if (result.isSupported) {
            return@lazy result.result as DelegateAdapter
        }
        DelegateAdapter(mLayoutManager)
    }
    
    private val mLayoutManager: VirtualLayoutManager by lazy {
        VirtualLayoutManager(
            requireContext()
        )
    }
    
    /**
     * Initializes by casting the recycle_view lookup to a non-null RecyclerView, so its first
     * access must happen while the view exists. The same instance is used afterwards.
     */
    private val mClientShowHelper : ClientShowManager by lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60888)
        if (result.isSupported) {
            return@lazy result.result as ClientShowManager
        }
        ClientShowManager(
            findCachedViewById(R.id.recycle_view) as RecyclerView, this, false
        )
    }

    /**
     * Created on first use from UserCenterManager with the current activity. It is passed to
     * reportStatus when a hot-activity card is favored.
     */
    private val mFavorPacketHelper: StatusCallback by lazy {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60889)
        if (result.isSupported) {
            return@lazy result.result as StatusCallback
        }
        UserCenterManager.getInstance().createProvider(activity, null, null)
    }

    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so it outlives view recreation.
     * It is bound to impressionHelper once, when first created.
     */
    val mHotActivityViewModel: ArticleListViewModel4Fragment by lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60890)
        if (result.isSupported) {
            return@lazy result.result as ArticleListViewModel4Fragment
        }
        ViewModelProviders.of(this).get(ArticleListViewModel4Fragment::class.java).apply{
            bindImpressionExtras(impressionHelper)
        }
    }

    /**
     * The guide callbacks map to view-model reports: shown to onGreetingShow, dismissed to
     * onGuideDestroy, skip to onGreetingClick.
     */
    val mIMEntranceGuideHelper : IMEntranceGuideHelper by lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60894)
        if (result.isSupported) {
            return@lazy result.result as IMEntranceGuideHelper
        }
        IMEntranceGuideHelper().apply {
            setGuideCallback(object : GuidePopup.GuideCallback {
                override fun onGuideShown() {
                    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60891).isSupported) {
                        return
                    }
                    getViewModel().onGreetingShow(activity)
                }

                override fun onGuideDismissed() {
                    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60892).isSupported) {
                        return
                    }
                    getViewModel().onGuideDestroy(activity)
                }

                override fun onSkipClicked() {
                    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60893).isSupported) {
                        return
                    }
                    getViewModel().onGreetingClick(activity)
                }
            })
        }
    }

    /**
     * The order is: wire the views and register the header and toolbar with the view model, init
     * data with log params, attach observers, start loading, then start listening for login
     * changes.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 60940).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        initViews()
        // The previous page name comes from description, and the current page name from
        // getImageUrl.
        getViewModel().initData(LogParams.create().setPrePage(description).setCurPage(getImageUrl()), arguments, lifecycle)
        observerData()
        getViewModel().loadData()
        getViewModel().onGuideCreate(activity)
        UserCenterManager.getInstance().addLoginStateListener(this)
    }

    /**
     * Registers this fragment as the listener for header, toolbar, app bar, list and both refresh
     * layouts. Each view is optional, except the swipe refresh layout cast inside onOffsetChanged.
     */
    private fun initViews() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60965).isSupported) {
            return
        }
        (findCachedViewById(R.id.dispatch_layout) as DispatchConstraintLayout?)?.
        setDispatchTouchEventPre(object : DispatchConstraintLayout.ConstraintTouchEventListener {

            // Every touch on the root layout is shown to the advisory bubble first, so the bubble
            // can react to touches outside itself.
            override fun dispatchTouchEventPre(ev: MotionEvent) {
                if (PatchProxy.proxy(arrayOf<Any?>(ev), this, changeQuickRedirect, false, 60885).isSupported) {
                    return
                }
                (findCachedViewById(R.id.advisory_bubble_layout) as AdvisoryBubbleLayout?)?.onOutsideTouch(
                    ev
                )
            }
        })
        (findCachedViewById(R.id.brand_business_header_layout) as BrandBusinessHeaderLayout?)?.let {
            // The header and toolbar each get this fragment as their click callback and are also
            // handed to the view model to receive data.
            it.mBrandBusinessHeaderLayoutCallback = this
            getViewModel().onDataCallback(it)
        }
        (findCachedViewById(R.id.brand_business_tool_bar) as BrandBusinessToolBarLayout?)?.let {
            it.mBrandBusinessToolBarLayoutClickListener = this
            getViewModel().onDataCallback(it)
        }
        (findCachedViewById(R.id.app_bar_layout) as AppBarLayout?)?.also {
            // Runs on every app bar offset change to fade the toolbar, re-check exposures and
            // switch the status bar and tab styling.
            it.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    if (PatchProxy.proxy(arrayOf<Any?>(appBarLayout, verticalOffset), this, changeQuickRedirect, false, 60883).isSupported) {
                        return
                    }
                    // The offset is zero when fully expanded and negative while collapsing. For
                    // example, -90 with a totalScrollRange of 300 gives an alpha of 0.3, and -300
                    // gives 1.
                    val abs = Math.abs(verticalOffset).toFloat()
                    val offsetAlpha = abs / appBarLayout.totalScrollRange
                    (findCachedViewById(R.id.brand_business_tool_bar) as BrandBusinessToolBarLayout?)?.applyAlpha(
                        offsetAlpha
                    )
                    (findCachedViewById(R.id.brand_business_header_layout) as BrandBusinessHeaderLayout?)?.checkExposure()
                    (findCachedViewById(R.id.layout_refresh) as LowSensitiveSwipeRefreshLayout).isEnabled = verticalOffset >= 0
                    // Collapsing the app bar moves list items on screen without a list scroll, so
                    // exposure visibility is rechecked here too.
                    mClientShowHelper.checkVisibility()
                    // From 0.3 collapsed upward, the light status bar style is on. In the example
                    // above, -90 over 300 reaches exactly 0.3 and turns it on.
                    if (offsetAlpha >= 0.3f) {
                        StatusBarUtils.enableLightStatusBar(activity)
                    } else {
                        StatusBarUtils.disableLightStatusBar(activity)
                    }
                    // Only a fully collapsed bar, alpha exactly 1, gets the solid tab background.
                    // Any partial offset keeps the drawable background.
                    if (offsetAlpha == 1f) {
                        (findCachedViewById(R.id.indicator_tab_layout) as RecyclerViewSlidingTabLayout?)?.setBackgroundResource(R.color.ui_color_common_7)
                    } else {
                        (findCachedViewById(R.id.indicator_tab_layout) as RecyclerViewSlidingTabLayout?)?.setBackgroundResource(R.drawable.sw_brand_tab_bar_background)
                    }
                }
            })
            // The drag callback is set only when the app bar sits in a CoordinatorLayout with an
            // AppBarLayout.Behavior. Otherwise the safe casts leave it unset.
            val layoutParams = it.layoutParams
            val behavior = (layoutParams as? CoordinatorLayout.LayoutParams)?.getBehavior() as? AppBarLayout.Behavior
            behavior?.setDragCallback(BrandBusinessHomeDragCallback())
        }
        (findCachedViewById(R.id.recycle_view) as RecyclerView?)?.also {
            // The adapter and the VirtualLayoutManager it was built with are set together on the
            // same RecyclerView.
            it.adapter = mAdapter
            it.layoutManager = mLayoutManager
            it.addOnScrollListener(object : BaseFrescoOnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (PatchProxy.proxy(arrayOf<Any?>(recyclerView, newState), this, changeQuickRedirect, false, 60884).isSupported) {
                        return
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                    // Loads the next hot-activity page when scrolling stops and the last item is
                    // visible. For example, with 20 items and last visible position 19, 19 + 1
                    // equals 20.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter.itemCount
                        == mLayoutManager.findLastVisibleItemPosition() + 1) { //滑动到底部并且已经停止滑动
                        getViewModel().loadNextHotActivityPage()
                    }
                }
            })
        }
        (findCachedViewById(R.id.layout_refresh) as LowSensitiveSwipeRefreshLayout?)?.also {
            // The refresh spinner starts just below the status bar and ends 44dp further down.
            // With a 72px status bar and 44dp = 132px, it runs from 72 to 204.
            val statusBarHeight = StatusBarHelper.getStatusBarHeight(it.context)
            it.setProgressViewOffset(true, statusBarHeight, UIUtils.dp2px(44) + statusBarHeight)
            it.setOnRefreshListener(this)
        }
        // loadLayout pull-to-refresh also ends in onRefresh, so it reloads the same way as the
        // swipe layout.
        loadLayout.setOnRefreshListener(this)
    }

    /**
     * Always allows the user to drag the app bar itself, not only scroll it through the list.
     */
    private class BrandBusinessHomeDragCallback : AppBarLayout.Behavior.DragCallback() {

        override fun canDrag(layout : AppBarLayout) : Boolean {
            return true
        }
    }

    /**
     * Data observers use viewLifecycleOwner, while the others use the fragment as their lifecycle
     * owner.
     */
    private fun observerData() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60983).isSupported) {
            return
        }

        // The full data is observed twice: this observer rebuilds the list sections, and
        // BrandBusinessHomeDataObserver below handles the rest of the page. A null helper is
        // skipped.
        getViewModel().mNotifyAllData.observe(viewLifecycleOwner, object : Observer<BrandFeedDataHelper?> {
            override fun onChanged(dataHelper: BrandFeedDataHelper?) {
                if (dataHelper == null) {
                    return
                }
                // adapterMap is replaced on every data update, so the find helpers and
                // getItemCountBefore always read the newest sections.
                adapterMap = BrandAdapterFactory.buildAdapterMap(68207768604L, dataHelper, this@BrandBusinessHomeFragment, dataHelper.getTypeFlags(), mClientShowHelper)
                // Sections are laid out in the order of the map's values. A null map passes null
                // to setAdapters.
                mAdapter.setAdapters(adapterMap?.values?.toList())
            }
        })
        // The same data then binds the header, the tabs and the bottom buttons.
        getViewModel().mNotifyAllData.observe(viewLifecycleOwner, BrandBusinessHomeDataObserver(this))

        // A null follow state leaves the toolbar button unchanged.
        getViewModel().mNotifyFollowState.observe(this, object : Observer<Boolean?> {
            override fun onChanged(isAttention: Boolean?) {
                if (PatchProxy.proxy(arrayOf<Any?>(isAttention), this, changeQuickRedirect, false, 60916).isSupported) {
                    return
                }

                isAttention?.let {
                    (findCachedViewById(R.id.brand_business_tool_bar) as BrandBusinessToolBarLayout?)?.updateFollowButton(isAttention)
                }
            }
        })

        // The observed Boolean is passed straight to loadData. A null value triggers no load.
        getViewModel().mNotifyRefresh.observe(this, object : Observer<Boolean?> {
            override fun onChanged(isAttention: Boolean?) {
                if (PatchProxy.proxy(arrayOf<Any?>(isAttention), this, changeQuickRedirect, false, 60917).isSupported) {
                    return
                }

                isAttention?.let {
                    getViewModel().loadData(it)
                }
            }
        })

        // Stops the swipe spinner after any load that ends with a refresh-finish event.
        getViewModel().mNotifyRefreshFinish.observe(this, object : Observer<Unit?> {
            override fun onChanged(unit: Unit?) {
                if (PatchProxy.proxy(arrayOf<Any?>(unit), this, changeQuickRedirect, false, 60918).isSupported) {
                    return
                }

                (findCachedViewById(R.id.layout_refresh) as LowSensitiveSwipeRefreshLayout?)?.isRefreshing = false
            }
        })

        // The activity is closed through its own activity-scoped view model, and nothing happens
        // once the fragment is detached.
        getViewModel().getFinishResultLiveData().observe(this, object : Observer<Int?> {
            override fun onChanged(unit: Int?) {
                if (PatchProxy.proxy(arrayOf<Any?>(unit), this, changeQuickRedirect, false, 60919).isSupported) {
                    return
                }

                activity?.run {
                    ViewModelProviders.of(this).get(OtherViewModel4Activity::class.java).finish()
                }
            }
        })

        // Any non-null tab position collapses the app bar. The position value itself is not used
        // here.
        getViewModel().mNotifyChangeTab.observe(this, object : Observer<Int?> {
            override fun onChanged(position : Int?) {
                if (PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 60920).isSupported) {
                    return
                }

                position?.let {
                    (findCachedViewById(R.id.app_bar_layout) as AppBarLayout?)?.setExpanded(false)
                }
            }
        })

        // Shows the IM entrance guide above bottom button 2, or hides it when the info is null.
        getViewModel().mNotifyShowIMEntranceGuide.observe(this, object : Observer<OtherViewModel4Fragment.GuideBubbleInfo?> {
            override fun onChanged(bubbleInfo: OtherViewModel4Fragment.GuideBubbleInfo?) {
                if (PatchProxy.proxy(arrayOf<Any?>(bubbleInfo), this, changeQuickRedirect, false, 60921).isSupported) {
                    return
                }

                if (bubbleInfo == null) {
                    mIMEntranceGuideHelper.dismiss()
                } else if (findCachedViewById(R.id.layout_bottom_button) as BottomAdvisoryButtonLayout? != null) {
                    val buttonLayout = findCachedViewById(R.id.layout_bottom_button) as BottomAdvisoryButtonLayout
                    // The guide is shown only when the bottom layout is visible and button view 2
                    // exists. Otherwise the event is dropped without dismissing any guide already
                    // showing.
                    if (buttonLayout.visibility == View.VISIBLE) {
                        val buttonView = (findCachedViewById(R.id.layout_bottom_button) as BottomAdvisoryButtonLayout).getButtonView(2)
                        buttonView?.let {
                            val locationY = IntArray(2)
                            (findCachedViewById(R.id.layout_bottom_button) as BottomAdvisoryButtonLayout).getLocationOnScreen(locationY)
                            // The arrow's top is the bottom layout's screen Y, raised by 12dp when
                            // the big button shows. At y 1800 with 12dp = 36px, top is 1764.
                            val top = if (buttonView.isBigButtonVisible()) locationY[1] - UIUtils.dp2px(12) else locationY[1]
                            it.getLocationOnScreen(locationY)
                            // The same array is reused for the button's location. The X centre is
                            // its left edge plus half its measured width, so 400 + 200 / 2 = 500.
                            val centerX = locationY[0] + it.measuredWidth / 2

                            mIMEntranceGuideHelper.setTitle(bubbleInfo.title)
                            mIMEntranceGuideHelper.setContent(bubbleInfo.content)
                            mIMEntranceGuideHelper.show(findCachedViewById(R.id.layout_bottom_button) as BottomAdvisoryButtonLayout, top, centerX, bubbleInfo.type)
                        }
                    }
                }
            }
        })

        // Page-load requests from the page view model are carried out by the article list view
        // model.
        getViewModel().mNotifyLoadNextPageHotActivity.observe(this, object : Observer<Unit?> {
            override fun onChanged(unit: Unit?) {
                if (PatchProxy.proxy(arrayOf<Any?>(unit), this, changeQuickRedirect, false, 60922).isSupported) {
                    return
                }

                mHotActivityViewModel.onLoadMore()
            }
        })

        // A null state counts as not playing.
        getViewModel().mNotifyHeaderVideoStateChanged.observe(this, object : Observer<Boolean?> {
            override fun onChanged(showAll: Boolean?) {
                if (PatchProxy.proxy(arrayOf<Any?>(showAll), this, changeQuickRedirect, false, 60923).isSupported) {
                    return
                }
                (findCachedViewById(R.id.brand_business_header_layout) as BrandBusinessHeaderLayout?)?.setPlaying(
                    showAll == true
                )
            }
        })

        getViewModel().mNotifyHeaderVideoRebind.observe(this, object : Observer<Unit?> {
            override fun onChanged(unit: Unit?) {
                if (PatchProxy.proxy(arrayOf<Any?>(unit), this, changeQuickRedirect, false, 60902).isSupported) {
                    return
                }
                (findCachedViewById(R.id.brand_business_header_layout) as BrandBusinessHeaderLayout?)?.attachSurface()
            }
        })

        mHotActivityViewModel.apply {

            // The footer shows the loading state only while more pages exist. A false or null
            // value switches it to finished.
            getHasMore().observe(this@BrandBusinessHomeFragment, object : Observer<Boolean?> {
                override fun onChanged(b : Boolean?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(b), this, changeQuickRedirect, false, 60903).isSupported) {
                        return
                    }
                    if (b == true) {
                        findLoadMoreAdapter()?.showLoading()
                    } else {
                        findLoadMoreAdapter()?.showFinish()
                    }
                }
            })
    
            // The message becomes the footer's finished text, and a null message is passed through
            // unchanged.
            getToast().observe(this@BrandBusinessHomeFragment, object : Observer<String?> {
                override fun onChanged(msg : String?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 60904).isSupported) {
                        return
                    }
    
                    findLoadMoreAdapter()?.setFinishText(msg)
                }
            })
    
            // Any change to the feed id list redraws the whole follow list section.
            getFeedIds().observe(this@BrandBusinessHomeFragment, object : Observer<List<Int>?> {
                override fun onChanged(b : List<Int>?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(b), this, changeQuickRedirect, false, 60905).isSupported) {
                        return
                    }
                    findFollowListAdapter()?.notifyDataSetChanged()
                }
            })
    
            // Uses the "digg" payload so only the like state of that item is rebound.
            getDiggPosition().observe(this@BrandBusinessHomeFragment, object : Observer<Int?> {
                override fun onChanged(position : Int?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 60906).isSupported) {
                        return
                    }
                    position?.let {
                        findFollowListAdapter()?.notifyItemChanged(it, "digg")
                    }
                }
            })
    
            // Each listed position is rebound with the "fav" payload. A null or empty list does
            // nothing.
            getFavorPositions().observe(this@BrandBusinessHomeFragment, object : Observer<List<Int>?> {
                override fun onChanged(aList : List<Int>?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(aList), this, changeQuickRedirect, false, 60907).isSupported) {
                        return
                    }
                    if (aList!= null && !aList.isEmpty()) {
                        for (index in aList) {
                            findFollowListAdapter()?.notifyItemChanged(index, "fav")
                        }
                    }
                }
            })

            // Entries 1 and 2 are used only in the collect branch. Otherwise only a toast is
            // shown.
            getShareTip().observe(this@BrandBusinessHomeFragment, object : Observer<Array<String>?> {
                override fun onChanged(objects : Array<String>?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(objects), this, changeQuickRedirect, false, 60908).isSupported) {
                        return
                    }
                    if (objects== null || objects.size < 3) {
                        return
                    }
                    // This compares by content, so a "1" built at runtime also matches. Fewer
                    // than three entries are ignored by the check above.
                    if (objects[0] == "1") { //collect
                        // Opens the edit page with the second and third entries of the tip.
                        mHotActivityViewModel.openEditPage(activity, objects[1], objects[2])
                    } else {
                        // Any Throwable from the toast is printed and swallowed so the observer
                        // does not crash.
                        try {
                            ToastUtils.showToast(activity, "已取消收藏")
                        } catch (e : Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            })

        }

        // The bottom buttons are shown only for true. False or null hides them with GONE, and a
        // missing layout skips the update.
        getViewModel().getContentLiveData().observe(this, object : Observer<Boolean?> {
            override fun onChanged(visible: Boolean?) {
                val buttonLayout = findCachedViewById(R.id.layout_bottom_button) as BottomAdvisoryButtonLayout? ?: return
                buttonLayout.visibility = if (visible == true) View.VISIBLE else View.GONE
            }
        })

        // On this event the bubble layout collapses, and a missing bubble layout is skipped.
        getViewModel().mNotifyAdvisoryBubbleAutoExpand.observe(this, object : Observer<Void?> {
            override fun onChanged(v: Void?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 60914).isSupported) {
                    return
                }
                (findCachedViewById(R.id.advisory_bubble_layout) as AdvisoryBubbleLayout?)?.collapse()
            }
        })

        // Before the bubble event, any showing IM guide is dismissed.
        getViewModel().mNotifyAdvisoryBubbleAutoExpandPrepare.observe(this, object : Observer<Void?> {
            override fun onChanged(v: Void?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 60915).isSupported) {
                    return
                }
                mIMEntranceGuideHelper.dismiss()
            }
        })
    }

    /**
     * Starts at -1 and adds section sizes in sortedKey order up to and including adapterId, which
     * gives the index of that section's last item. For sizes 3, 2 and 4 with adapterId second, the
     * result is -1 + 3 + 2 = 4. Missing sections count as 0, and an absent id sums every section.
     */
    fun getItemCountBefore(adapterId: Long, sortedKey: List<Long>): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(adapterId, sortedKey), this, changeQuickRedirect, false, 60947)
        if (result.isSupported) {
            return result.result as Int
        }
        var count = -1
        for (key in sortedKey) {
            count += adapterMap?.get(key)?.itemCount ?: 0
            if (key == adapterId) {
                break
            }
        }
        return count
    }

    /**
     * Returns null when adapterMap is unset, the key is absent or the section is not a
     * FollowListAdapter, so callers simply skip their update.
     */
    private fun findFollowListAdapter(): FollowListAdapter? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60946)
        if (result.isSupported) {
            return result.result as FollowListAdapter?
        }
        // key of the follow list section in adapterMap
        val delegate = adapterMap?.get(16777216L)
        return if (delegate is FollowListAdapter) {
            delegate
        }
        else {
            null
        }
    }

    /**
     * Same lookup rules as findFollowListAdapter, applied to the LoadMoreAdapter section.
     */
    private fun findLoadMoreAdapter(): LoadMoreAdapter<*>? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60929)
        if (result.isSupported) {
            return result.result as LoadMoreAdapter<*>?
        }
        // key of the load-more footer section in adapterMap
        val delegate = adapterMap?.get(536870912L)
        return if (delegate is LoadMoreAdapter<*>) {
            delegate
        } else null
    }

    /**
     * Section adapters from the last data update, keyed by section id. It stays null until the
     * first non-null BrandFeedDataHelper arrives.
     */
    var adapterMap : Map<Long, DelegateAdapter.Adapter<*>?>? = null

    /**
     * Created lazily by findCachedViewById and emptied in onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Emptying the cache keeps a recreated view from being served views that belong to the
     * destroyed one.
     */
    fun clearFindViewByIdCache() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60982).isSupported) {
            return
        }
        viewCache?.clear()
    }

    /**
     * Returns null while there is no fragment view. Otherwise it returns the cached view or looks
     * the id up in the root view.
     */
    fun findCachedViewById(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 60938)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache?.get(id)
        // A null lookup result is stored, but it still reads as a miss, so ids not in the layout
        // are searched for again on each call.
        if (cachedView == null) {
            val root = this.view ?: return null
            cachedView = root.findViewById(id)
            viewCache?.put(id, cachedView)
        }
        return cachedView
    }

    /**
     * Shared by every PatchProxy.proxy call in this class. It stays null unless assigned from
     * outside.
     */
    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
