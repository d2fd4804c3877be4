/*
 * Shows a paged, pull-to-refresh list built from a header, a feed card section and a footer, all
 * fed by DiggHistoryViewModel4Fragment. onActivityCreated runs setup in a fixed order: it reads
 * log params and stamps page names on them, initialises the view model, wires listeners and
 * adapters, attaches LiveData observers and starts the first load. Input from the swipe layout,
 * scrolling, the footer, the header and the feed cards goes to the view model. Its LiveData
 * streams send back adapter refreshes, spinner state and footer status. Most methods and listeners
 * first call PatchProxy.proxy with changeQuickRedirect and return early when it reports the call
 * as supported.
 */
package com.ss.android.homed.pm_usercenter.history.digg

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.appinfo.AppInfoProvider
import com.ss.android.homed.pi_basemodel.input.FavorTip
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.history.digg.DiggHistoryHeaderAdapter.HeaderClickCallback
import com.ss.android.homed.pu_feed_card.bean.Feed
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener.ActionCallback
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener.FeedEventTag
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardListAdapter
import com.ss.android.homed.pu_feed_card.feed.datahelper.CardData
import com.ss.android.homed.pu_feed_card.feed.datahelper.CollectionCard
import com.ss.android.homed.pu_feed_card.feed.datahelper.CoverItem
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData
import com.ss.android.homed.pu_feed_card.feed.datahelper.FollowableCard
import com.ss.android.homed.pu_feed_card.feed.datahelper.InteractiveCard
import com.ss.android.homed.pu_feed_card.feed.datahelper.TaggedCard
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.impression.AbstractImpressionHelper
import com.evsaria.android.uikit.recyclerview.adapter.FooterStatus
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter.OnFooterClickListener
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.LoadLayout.RetryListener
import org.json.JSONObject

class DiggHistoryFragment : LoadingFragment<DiggHistoryViewModel4Fragment>() {
    /**
     * Static slot passed to every PatchProxy.proxy call in this class; the nested listener objects
     * and the impression helper read this same companion field.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * These five references stay null until setupRecyclerView assigns them, so every reader (the
     * observers, the scroll listener and the footer click) uses safe calls or returns early.
     */
    @JvmField
    var virtualLayoutManager: VirtualLayoutManager? = null
    @JvmField
    var delegateAdapter: DelegateAdapter? = null
    @JvmField
    var headerAdapter: DiggHistoryHeaderAdapter? = null
    @JvmField
    var feedCardAdapter: FeedCardListAdapter? = null
    @JvmField
    var footerAdapter: FooterViewAdapter? = null
    /**
     * Holds the params read from the bundle. Once arguments exist, defaultLogParams becomes a copy
     * of them, so the page names later stamped on the default never reach logParams.
     */
    private var logParams: ILogParams? = null
    private var defaultLogParams: ILogParams = LogParams.create()
    /**
     * Converted to pixels once when the fragment is built. smallSpacing and largeSpacing also go
     * to viewModel.init, and all three are passed to FeedCardListAdapter.
     */
    private val smallSpacing = UIUtils.dpToPx(9)
    private val largeSpacing = UIUtils.dpToPx(16)
    private val mediumSpacing = UIUtils.dpToPx(10)
    /**
     * Created on first access and reused after that. The lifecycle observer and the feed adapter
     * binding both reach it through onRefresh2, so they share one helper instance.
     */
    private val impressionHelper by lazy {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 55650)
        if (patchResult.isSupported) patchResult.result as DiggImpressionHelper else DiggImpressionHelper("digg_history", 1)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        // Order matters here. readLogParams may replace defaultLogParams with a copy, so
        // onCoverClick must run after it, or its page names would land on a discarded object.
        // viewModel.init then receives the stamped params.
        if (PatchProxy.proxy(arrayOf(bundle), this, changeQuickRedirect, false, 55688).isSupported) {
            return
        }
        super.onActivityCreated(bundle)
        readLogParams(this)
        onCoverClick()
        registerLifecycleObserver()
        viewModel.init(activity, smallSpacing, largeSpacing, defaultLogParams)
        // Adapters exist before the observers are attached, so the first LiveData delivery finds
        // them non-null and can notify them. onRefresh comes last so that its results reach the
        // observers.
        setupListeners()
        observeViewModel()
        viewModel.onRefresh()
    }

    /**
     * Used as the cur_page value both in the default log params and in every impression item.
     */
    override fun getImageUrl(): String = "page_my_like"

    override fun getLayoutId(): Int = 2131493271

    override fun getHeaderLayoutId(): Int = 2131493784

    override fun shouldShowEmpty(): Boolean = true

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 55690).isSupported) {
            return
        }
        // The scroll listener is removed while the view still exists, before super tears it down;
        // requireView throws once the view is gone.
        requireView().findViewById<RecyclerView>(R.id.recycler_list)!!.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    /**
     * Works on the passed fragment rather than on this; it is called with this. When arguments are
     * null, both log fields keep their initial values: logParams stays null and defaultLogParams
     * stays the fresh LogParams.create().
     */
    fun readLogParams(fragment: DiggHistoryFragment) {
        if (PatchProxy.proxy(arrayOf(fragment), this, changeQuickRedirect, false, 55687).isSupported) {
            return
        }
        val arguments = fragment.arguments
        if (arguments != null) {
            fragment.logParams = LogParams.readFromBundle(arguments)
            fragment.logParams?.let { fragment.defaultLogParams = LogParamsUtils.createCopy(it) }
        }
    }

    private fun onCoverClick() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 55689).isSupported) {
            return
        }
        // Mutates defaultLogParams in place through chained setters, taking pre_page from
        // description and cur_page from imageUrl. Every later copy made from it carries these two
        // values.
        defaultLogParams.setPrePage(description).setCurPage(imageUrl)
    }

    private fun setupListeners() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 55675).isSupported) {
            return
        }
        // Retries from the load layout and the swipe gesture are both routed to the view model
        // from here.
        loadLayout.setOnRefreshListener(loadLayoutListener)
        requireView().findViewById<SwipeRefreshLayout>(R.id.layout_swipe)!!.setOnRefreshListener(refreshListener)
        setupTopLayout()
        setupRecyclerView()
    }

    private fun setupTopLayout() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 55679).isSupported) {
            return
        }
        // Example: at density 3, 44dp is 132px, so with a 72px status bar the top layout becomes
        // 204px tall and its top padding grows by 72px, keeping the bar content below the status
        // bar. The padding is added to the current value, so running this twice on one view would
        // push the content down twice.
        val statusBarHeight = DimenUtils.getStatusBarHeight(activity)
        val topLayout = requireView().findViewById<FrameLayout>(R.id.layout_top)!!
        topLayout.layoutParams.height = UIUtils.dpToPx(44) + statusBarHeight
        requireView().findViewById<FrameLayout>(R.id.layout_top)!!
            .setPadding(
                requireView().findViewById<FrameLayout>(R.id.layout_top)!!.paddingLeft,
                requireView().findViewById<FrameLayout>(R.id.layout_top)!!.paddingTop + statusBarHeight,
                requireView().findViewById<FrameLayout>(R.id.layout_top)!!.paddingRight,
                requireView().findViewById<FrameLayout>(R.id.layout_top)!!.paddingBottom
            )

        requireView().findViewById<ImageView>(R.id.back_view)!!.setOnClickListener(backClickListener)
    }

    private fun setupRecyclerView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 55691).isSupported) {
            return
        }
        // activity!! throws if the fragment has no activity; this runs from onActivityCreated,
        // where one is attached. Prefetching is enabled with six items fetched up front.
        val manager = VirtualLayoutManager(activity!!).apply {
            setItemPrefetchEnabled(true)
            setInitialPrefetchItemCount(6)
        }
        // Adapters are added in the order header, feed, footer. That order fixes positions so the
        // footer section comes last, which the scroll listener's end check relies on.
        val delegate = DelegateAdapter(manager)

        val header = DiggHistoryHeaderAdapter(headerListener).also {
            // The header and feed adapters are both registered with the view model through
            // bindDataCallback.
            viewModel.bindDataCallback(it)
            delegate.addAdapter(it)
        }

        val feed = FeedCardListAdapter(activity, smallSpacing, smallSpacing, largeSpacing, mediumSpacing, largeSpacing, mediumSpacing, "feed", "light", feedCardListener).also {
            // The feed adapter is bound to the same lazily created impression helper that
            // registerLifecycleObserver added to the lifecycle.
            onRefresh2().bindTo(it)
            viewModel.bindDataCallback(it)
            delegate.addAdapter(it)
        }

        val footer = FooterViewAdapter(footerListener).also {
            delegate.addAdapter(it)
        }

        // The fields are set only after all three adapters exist; before this point the observers
        // and listeners see nulls and do nothing.
        virtualLayoutManager = manager
        delegateAdapter = delegate
        headerAdapter = header
        feedCardAdapter = feed
        footerAdapter = footer

        requireView().findViewById<RecyclerView>(R.id.recycler_list)!!.apply {
            layoutManager = manager
            adapter = delegate
            addOnScrollListener(scrollListener)
        }
    }

    private fun registerLifecycleObserver() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 55684).isSupported) {
            return
        }
        // Runs before setupRecyclerView, so in the unpatched path this call is what first creates
        // the lazy impression helper.
        lifecycle.addObserver(onRefresh2())
    }

    private fun observeViewModel() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 55676).isSupported) {
            return
        }
        // The fragment itself, not its view lifecycle, owns these observations.
        val lifecycleOwner: LifecycleOwner = this
        viewModel.loadingData.observe(lifecycleOwner, object : Observer<Boolean> {

            override fun onChanged(it: Boolean?) {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 55667).isSupported) {
                    return
                }
                // When the value is true, the feed's position cache is cleared before any notify,
                // and the list scrolls to the top after all four adapters are notified. False or
                // null only refreshes the adapters.
                if (it == true) {
                    feedCardAdapter?.clearPositionCache()
                }
                headerAdapter?.notifyDataSetChanged()
                feedCardAdapter?.notifyDataSetChanged()
                footerAdapter?.notifyDataSetChanged()
                delegateAdapter?.notifyDataSetChanged()

                if (it == true) {
                    view?.findViewById<RecyclerView>(R.id.recycler_list)?.scrollToPosition(0)
                }
            }
        })
        viewModel.loginData.observe(lifecycleOwner, object : Observer<Boolean> {

            // The Boolean value is ignored. Any emission refreshes the header, scrolls to the top
            // and, 100 ms later, shows the swipe spinner and loads through loadNextPage.
            override fun onChanged(it: Boolean?) {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 55669).isSupported) {
                    return
                }
                headerAdapter?.notifyDataSetChanged()
                view?.findViewById<RecyclerView>(R.id.recycler_list)?.scrollToPosition(0)
                // Posting on the swipe layout delays the reload by 100 ms. The view lookups inside
                // use safe calls, so the spinner step is skipped if the view is gone by then.
                view?.findViewById<SwipeRefreshLayout>(R.id.layout_swipe)?.postDelayed({
                    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 55668).isSupported) {
                        return@postDelayed
                    }
                    view?.findViewById<SwipeRefreshLayout>(R.id.layout_swipe)?.isRefreshing = true
                    viewModel?.loadNextPage()
                }, 100)
            }
        })
        // Carries no value. Each emission repeats the delayed reload of the login path, but
        // scrolls through virtualLayoutManager instead of the RecyclerView and leaves the header
        // alone.
        viewModel.refreshData.observe(lifecycleOwner, object : Observer<Void> {
            override fun onChanged(it: Void?) {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 55671).isSupported) {
                    return
                }
                view?.findViewById<SwipeRefreshLayout>(R.id.layout_swipe)?.postDelayed({
                    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 55670).isSupported) {
                        return@postDelayed
                    }
                    view?.findViewById<SwipeRefreshLayout>(R.id.layout_swipe)?.isRefreshing = true
                    virtualLayoutManager?.scrollToPosition(0)
                    viewModel?.loadNextPage()
                }, 100)
            }
        })
        viewModel.footerStatusData.observe(lifecycleOwner, object : Observer<FooterStatus> {
            override fun onChanged(it: FooterStatus?) {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 55672).isSupported) {
                    return
                }
                // The status is passed through exactly as received, including null.
                footerAdapter?.setStatus(it)
            }
        })
        viewModel.contentLiveData.observe(lifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {

                if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 55673).isSupported) {
                    return
                }
                // Only true stops the swipe spinner; false or null leave it as it is.
                if (t == true) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.layout_swipe)!!.isRefreshing = false
                }
            }
        })
        viewModel.favourActionData.observe(lifecycleOwner, object : Observer<FavorTip> {
            override fun onChanged(it: FavorTip?) {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 55674).isSupported) {
                    return
                }
                // A null tip is ignored. Otherwise its favour flag, group id and feed type are
                // forwarded together with the activity.
                it?.let {
                    val isFavour = it.mIsFavor
                    val groupId = it.mGroupId
                    val feedType = it.mFeedType
                    viewModel.favourFromActivity(activity, isFavour, groupId, feedType)
                }
            }
        })
    }

    override fun onFirstShow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 55681).isSupported) {
            return
        }
        // A copy is logged so that the enter-page event leaves no marks on defaultLogParams, which
        // later events reuse.
        UserCenterLogHelper.reportEventParams(LogParamsUtils.createCopy(defaultLogParams).eventEnterPage(), getImpressionHelper())
    }

    override fun onPageDuration(duration: Long) {
        if (PatchProxy.proxy(arrayOf(duration), this, changeQuickRedirect, false, 55682).isSupported) {
            return
        }
        // Example: a duration of 3500 becomes the stay time string "3500" on a fresh copy, and
        // defaultLogParams keeps no stay time.
        UserCenterLogHelper.reportEventParams(LogParamsUtils.createCopy(defaultLogParams).setStayTime(duration.toString()).eventStayPagePageId(), getImpressionHelper())
    }

    override fun onSelected(eventInfo: AppInfoProvider?): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf(eventInfo), this, changeQuickRedirect, false, 55680)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        // Returns false only when userId equals "action_user_favor". A null eventInfo gives a null
        // userId and therefore true.
        with(eventInfo?.userId) {
            return when (this) {
                "action_user_favor" -> false
                else -> true
            }
        }
    }

    override fun onEvents(vararg eventInfos: AppInfoProvider): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(eventInfos), this, changeQuickRedirect, false, 55683)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        // All events go to the view model in one call, and true is returned whatever the view
        // model does with them.
        viewModel.dispatchActions(*eventInfos)
        return true
    }

    private fun onRefresh2(): AbstractImpressionHelper {
        val patchRef = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 55678)
        // Returns the lazy helper unless PatchProxy supplies a result, so both callers get the
        // same instance in the unpatched path.
        return (if (patchRef.isSupported) patchRef.result else impressionHelper) as AbstractImpressionHelper
    }

    private inner class DiggImpressionHelper(sessionId: String, listType: Int) : AbstractImpressionHelper(sessionId, listType) {

        /**
         * Fills fixed fields on each impression item. pre_page and cur_page come from the
         * fragment's description and imageUrl, the same sources onCoverClick uses.
         */
        override fun onItemImpression(item: JSONObject) {
            if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 55649).isSupported) {
                return
            }
            item.put("list_type", 1)
            item.put("sub_id", "digg_history")
            item.put("enter_from", "click_read_history")
            item.put("pre_page", description)
            item.put("cur_page", imageUrl)
            // optLong yields 0 when max_duration is absent, so a missing or zero max_duration is
            // replaced by duration. Example: {duration:1200} gets max_duration 1200, while
            // {max_duration:800, duration:1200} keeps 800.
            if (item.optLong("max_duration", 0) == 0L) {
                item.put("max_duration", item.optLong("duration", 0))
            }
        }
    }

    /**
     * The error state and the empty state both retry through the same retryLoad call.
     */
    private val loadLayoutListener: RetryListener = object : RetryListener {
        override fun onErrorRetry() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 55652).isSupported) {
                return
            }

            viewModel.retryLoad()
        }

        override fun onEmptyRetry() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 55651).isSupported) {
                return
            }

            viewModel.retryLoad()
        }
    }
    // Loads more once the list has settled with its last item visible.
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (PatchProxy.proxy(arrayOf(recyclerView, newState), this, changeQuickRedirect, false, 55664).isSupported) {
                return
            }
            super.onScrollStateChanged(recyclerView, newState)
            // The fields are copied into locals; until setupRecyclerView has run they are null and
            // the listener returns without loading.
            val adapter: DelegateAdapter? = delegateAdapter
            val layoutManager: VirtualLayoutManager? = virtualLayoutManager
            if (adapter == null || layoutManager == null) {
                return
            }
            // Fires only when scrolling has gone idle and the last adapter position is
            // on screen. With 1 header, 20 cards and 1 footer the delegate holds 22 items, so
            // loadMore runs once findLastVisibleItemPosition returns 21.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.itemCount == layoutManager.findLastVisibleItemPosition() + 1) {
                viewModel.loadMore()
            }
        }
    }
    private val backClickListener = View.OnClickListener {
        if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 55666).isSupported) {
            return@OnClickListener
        }
        // Finishes the activity only when the clicked view is the current back_view instance.
        if (it == view?.findViewById<ImageView>(R.id.back_view)) {
            activity?.finish()
        }
    }
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 55665).isSupported) {
            return@OnRefreshListener
        }
        // A pull gesture uses the same loadNextPage call as the login and refresh observers; a
        // true value on contentLiveData is what later hides the spinner.
        viewModel.loadNextPage()
    }
    private val footerListener = OnFooterClickListener {
        if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 55663).isSupported) {
            return@OnFooterClickListener
        }
        // Only a click reporting status 6 reloads. The footer switches to its loading state before
        // loadMore, so feedback appears right away.
        if (it == 6) {
            footerAdapter?.showLoading()
            viewModel.loadMore()
        }
    }
    private val headerListener = object : HeaderClickCallback {
        override fun onHeaderClick() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 55653).isSupported) {
                return
            }
            // A header click asks the view model to open login with the host activity.
            viewModel.openLogin(activity)
        }
    }
    /**
     * Maps card actions to view model calls and forwards each ActionCallback with them. The three
     * like handlers (story, video and card) pass context, while the other handlers pass activity.
     */
    private val feedCardListener = object : FeedCardActionListener {
        override fun onMessage(schemeUrl: String) {
        }

        override fun onInteractiveCard(product: InteractiveCard<*>, callback: ActionCallback) {
        }

        override fun onFollowableCardUpdate(story: FollowableCard<*>, callback: ActionCallback) {
        }

        override fun onFollowableCard(story: FollowableCard<*>, callback: ActionCallback) {
            if (PatchProxy.proxy(arrayOf(story, callback), this, changeQuickRedirect, false, 55654).isSupported) {
                return
            }
            viewModel.onStoryLikeClick(context, story, callback)
        }

        override fun onFeedCardCallback(cardData: FeedCardData<*>, callback: ActionCallback) {
            if (PatchProxy.proxy(arrayOf(cardData, callback), this, changeQuickRedirect, false, 55656).isSupported) {
                return
            }
            viewModel.onVideoLikeClick(context, cardData, callback)
        }

        override fun onFeedCardData(cardData: FeedCardData<*>) {
            if (PatchProxy.proxy(arrayOf(cardData), this, changeQuickRedirect, false, 55659).isSupported) {
                return
            }
            // A plain card tap opens the detail page; onFeedCardUpdate, which carries a callback,
            // goes to onClickFeedCard instead.
            viewModel.gotoDetail(activity, cardData)
        }

        override fun onFeedCardUpdate(cardData: FeedCardData<*>, callback: ActionCallback) {
            if (PatchProxy.proxy(arrayOf(cardData, callback), this, changeQuickRedirect, false, 55655).isSupported) {
                return
            }
            viewModel.onClickFeedCard(activity, cardData, callback)
        }

        override fun onCardData(cardData: CardData<*>) {
            if (PatchProxy.proxy(arrayOf(cardData), this, changeQuickRedirect, false, 55657).isSupported) {
                return
            }
            viewModel.onCategoryClick(activity, cardData)
        }

        override fun onTaggedCard(product: TaggedCard<*>, callback: ActionCallback) {
            if (PatchProxy.proxy(arrayOf(product, callback), this, changeQuickRedirect, false, 55660).isSupported) {
                return
            }
            viewModel.onTopicClick(activity, product, callback)
        }

        override fun onCoverItem(cardData: CoverItem<*>, callback: ActionCallback) {
            if (PatchProxy.proxy(arrayOf(cardData, callback), this, changeQuickRedirect, false, 55661).isSupported) {
                return
            }
            // Cover item taps go to onItemDigg along with the card's callback.
            viewModel.onItemDigg(activity, cardData, callback)
        }

        override fun onFeedCardAction(cardData: FeedCardData<*>, callback: ActionCallback) {
            if (PatchProxy.proxy(arrayOf(cardData, callback), this, changeQuickRedirect, false, 55658).isSupported) {
                return
            }
            viewModel.onLikeClick(context, cardData, callback)
        }

        override fun onUrlClick(schemeUrl: String, callback: ActionCallback) {
            if (PatchProxy.proxy(arrayOf(schemeUrl, callback), this, changeQuickRedirect, false, 55662).isSupported) {
                return
            }
            // The callback is not passed on; only the activity and the URL reach openUrl.
            viewModel.openUrl(activity, schemeUrl)
        }

        override fun onFeedEvent(schemeUrl: String, tag: FeedEventTag, params: ILogParams) {
        }

        override fun onCollectionCard(uid: String, query: String, fromPage: String, fromTabName: String, logExtra: String, metaModel: CollectionCard<Feed>) {
        }

    }
}
