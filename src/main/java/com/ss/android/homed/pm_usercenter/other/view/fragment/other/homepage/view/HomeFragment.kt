/*
 * Shows a user's homepage as one RecyclerView whose sections are vlayout DelegateAdapter
 * sub-adapters, keyed by view type. In onActivityCreated, the fragment reads its arguments into
 * fields and log params, wires the views, subscribes to the view model's LiveData and then asks
 * for a full refresh. On the first notifyAllData delivery, while the delegate adapter is still
 * empty, HomepageAdapterFactory builds the section map and the fragment appends it. Later
 * deliveries only notify each section. Other streams drive the load-more footer, the swipe
 * spinner, scrolling to a section and comment section refreshes, while adapter click callbacks are
 * forwarded to the view model with the hosting activity.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.view

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.ss.android.homed.appinfo.AppInfoProvider
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_usercenter.ImpressionLogHelper
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.other.adapter.common.FooterAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.LoadMoreAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.TitleAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.common.comment.CommentAdapter
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ExposureCallback
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.TitleBarItem
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.CommentFilterBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ThreeDCaseBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ViewAllUiBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.IUIComment
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.datahelper.HomepageDataHelper
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.adapters.HomepageAdapterFactory
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble.BubbleBindingOwner
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble.RecyclerViewBindable
import com.ss.android.homed.shell.ShellApplication
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.image.BaseFrescoOnScrollListener
import com.evsaria.android.uikit.recyclerview.TopSmoothScroller
import com.evsaria.android.uikit.view.LoadLayout
import com.evsaria.android.utils.common.AppContext2

abstract class HomeFragment<T : AbstractHomeFragmentViewModel> : LoadingFragment<T>(),
    SwipeRefreshLayout.OnRefreshListener, ExposureCallback, HomepageView, BubbleBindingOwner,
    LoadLayout.RetryListener {

    /**
     * Section adapters keyed by view type. The map stays null until the first notifyAllData
     * delivery, so every lookup through it must tolerate null.
     */
    private var adapterMap: Map<Long, DelegateAdapter.Adapter<*>>? = null
    private var userId: String? = null
    private var actorStyle: String? = null
    private var pageId: String? = null
    /**
     * Stays 0 when arguments are null, and Bundle.getInt also yields 0 when the key is absent.
     */
    private var userType = 0
    private var logParams: ILogParams? = null
    /**
     * Set through onSelected(bubble). initView binds it to the list only if it was set before
     * initView runs, and nothing here binds it later.
     */
    private var advisoryBubble: RecyclerViewBindable? = null

    /**
     * Must share the same VirtualLayoutManager instance that initView puts on the RecyclerView,
     * because vlayout lays out sub-adapters through that manager.
     */
    private val delegateAdapter: DelegateAdapter by lazy {
        DelegateAdapter(layoutManager)
    }

    val layoutManager: VirtualLayoutManager by lazy {
        VirtualLayoutManager(ShellApplication.getAppContext()).apply {
            isItemPrefetchEnabled = true
            initialPrefetchItemCount = 6
        }
    }

    /**
     * Keeps -1 only when there are no arguments. With arguments but no key, Bundle.getLong gives
     * 0. The value goes unchanged to HomepageAdapterFactory.buildAdapters.
     */
    @JvmField
    var showViewTypes : Long = -1

    /**
     * On reaching idle, asks the view model for more when the last visible row is within three of
     * the end. With 20 items, a last visible position of 17 gives 20 <= 20 and triggers; 16 gives
     * 20 <= 19 and does not.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : BaseFrescoOnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (adapter.itemCount <= layoutManager.findLastVisibleItemPosition() + 3) {
                    viewModel.onRelease()
                }
            }
        }
    }

    /**
     * The first access calls requireView, so it must come after the view exists. That happens
     * while building adapters, in refreshClientShow or in onDestroyView. NONE skips locking, so
     * access belongs on the main thread.
     */
    private val clientShowHelper by lazy(LazyThreadSafetyMode.NONE) {
        ClientShowManager(requireView().findViewById(R.id.recycler_view), this@HomeFragment, false)
    }

    override fun getImageUrl(): String? {
        return pageId
    }

    override fun onSelected(action: AppInfoProvider?): Boolean {
        return viewModel.isNotCommentAction(action)
    }

    override fun onEvents(vararg actions: AppInfoProvider?): Boolean {
        return viewModel.handleCommentActions(activity, pageId, *actions)
    }

    fun setAdapterMap(map: Map<Long, DelegateAdapter.Adapter<*>>?) {
        adapterMap = map
    }

    fun onCoverClick(): Map<Long, DelegateAdapter.Adapter<*>>? {
        return adapterMap
    }

    /**
     * These getters read the current map on each call, so they return null before the adapters are
     * built, or when the adapter under that key is a different class. Callers use ?. and silently
     * do nothing in those cases.
     */
    private val loadMoreAdapter: LoadMoreAdapter<*>? get() = adapterMap?.get(536870912L) as? LoadMoreAdapter<*>
    private val commentAdapter: CommentAdapter<*>? get() = adapterMap?.get(4096L) as? CommentAdapter<*>
    private val titleAdapter: TitleAdapter<*>? get() = adapterMap?.get(1024L) as? TitleAdapter<*>
    private val footerAdapter: FooterAdapter<*>? get() = adapterMap?.get(16384L) as? FooterAdapter<*>
    fun getUserId(): String? {
        return userId
    }

    fun getActorStyle(): String? {
        return actorStyle
    }

    fun getUserType(): Int {
        return userType
    }

    fun getLogParams(): ILogParams? {
        return logParams
    }

    /**
     * Order matters: initArguments fills userId, showViewTypes, userType, actorStyle and
     * logParams, which initView and the adapter build in observeViewModel read. Observers are
     * registered before refreshAll starts loading.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initArguments()
        initView()
        observeViewModel()
        viewModel.refreshAll()
    }

    open fun initArguments() {
        val bundle = arguments
        // Without arguments every field keeps its default and the view model never receives
        // bindArguments.
        if (bundle != null) {
            userId = bundle.getString("user_id")
            pageId = bundle.getString("page_id")
            userType = bundle.getInt("user_type")
            showViewTypes = bundle.getLong("show_view_types")

            actorStyle = bundle.getString("actor_style")
            logParams = LogParams.readFromBundle(bundle)
            // Falls back to a new LogParams when the bundle carries none, so the setters below
            // always have a target.
            if(logParams == null){
                logParams = LogParams.create()
            }
            // The same actor style test is passed as the last argument to buildAdapters.
            logParams?.setExtraParams(if ("style_fake_designer" == actorStyle) "fake" else "real")
            logParams?.setAuthorId(userId)
            viewModel.bindArguments(bundle, description)
        }
    }

    open fun initView() {
        val refreshLayout = view?.findViewById<SwipeRefreshLayout>(R.id.layout_swipe)
        // The swipe layout is optional in the layout, so its absence only disables
        // pull-to-refresh.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this)
        }

        val loadLayout = loadLayout
        loadLayout.setOnRefreshListener(this)
        val userId = userId;
        // Chooses the own-page or other-user empty text. A null userId equals a null current user
        // id, which selects the own-page text.
        val isSameUser = userId == UserCenterManager.getInstance().userIdString
        loadLayout.setErrorText(if (isSameUser) "你的主页还没有信息哦～" else "TA的主页还没有信息哦～")

        // If the list view is missing, the method returns early, leaving the scroll listener and
        // bubble unbound.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view) ?: return
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(scrollListener)
        advisoryBubble?.bindRecyclerView(recyclerView)
    }

    open fun observeViewModel() {
        viewModel.notifyAllData.observe(viewLifecycleOwner, object : Observer<HomepageDataHelper> {
            override fun onChanged(helper: HomepageDataHelper?) {
                if (helper != null) {
                    // An empty delegate adapter marks the first delivery. Building only then keeps
                    // sections from being appended twice; later helpers reuse the existing
                    // adapters.
                    if (adapter.adaptersCount == 0) {
                        setAdapterMap(
                            HomepageAdapterFactory.buildAdapters(
                                showViewTypes, userType, userId, null, this@HomeFragment, logParams, helper,
                                viewModel.viewTypeList, clientShowHelper, "style_fake_designer" == actorStyle
                            )
                        )
                        // Sections are appended in the map's iteration order, which fixes their
                        // on-screen order and the positions the scroll observer computes.
                        adapter.addAdapters(onCoverClick()?.values?.toList())
                    }
                    // Runs on every delivery, including the first, so all sections redraw from the
                    // helper's current data.
                    onCoverClick()?.values?.forEach { it.notifyDataSetChanged() }
                }
            }
        })

        viewModel.loadFinish.observe(viewLifecycleOwner, object : Observer<Unit> {
            override fun onChanged(t: Unit?) {
                val refreshLayout =  view?.findViewById<SwipeRefreshLayout>(R.id.layout_swipe)
                // Only a spinner that is currently showing is stopped, which covers loads not
                // started by a pull.
                if(refreshLayout != null && refreshLayout.isRefreshing){
                    refreshLayout.isRefreshing = false
                }
            }
        })

        viewModel.notifyFoot.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(enable: Boolean?) {
                // Null counts as false and shows the finished state.
                if (enable == true) {
                    loadMoreAdapter?.showLoading()
                } else {
                    loadMoreAdapter?.showFinish()
                }
            }
        })

        viewModel.notifyFootFinishText.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(text: String?) {
                loadMoreAdapter?.setFinishText(text)
            }
        })

        viewModel.notifyScrollToViewType.observe(viewLifecycleOwner, object : Observer<Long?> {
            override fun onChanged(viewType: Long?) {
                if (viewType != null) {
                    // Starts at 0 so the running sum becomes a zero-based position. It adds the
                    // item counts of each section in viewTypeList order before the matching
                    // section. For example, counts 3 and 2 with the match on the second give 3,
                    // the first row of that section.
                    var itemCount = 0
                    // The sum is a real position only if the delegate adapter holds the sections
                    // in viewTypeList order. When nothing matches, the loop runs to the end and
                    // the target becomes the total count. Listed types missing from the map add 0.
                    for (key in viewModel.viewTypeList) {
                        val curViewType = key.toLong()
                        if (curViewType == viewType) {
                            break
                        }
                        itemCount += onCoverClick()?.get(curViewType)?.itemCount ?: 0
                    }
                    // The sum is never negative here, so the scroll always starts.
                    if(itemCount >= 0) {
                        layoutManager.startSmoothScroll(TopSmoothScroller(AppContext2.getApplication2()).apply {
                            targetPosition = itemCount
                        })
                    }
                }
            }
        })

        // Redraws only the comment, title and footer sections, for example after a comment filter
        // changes, instead of every section.
        viewModel.notifyCommentListRefresh.observe(this, object : Observer<Unit> {
            override fun onChanged(t: Unit?) {
                commentAdapter?.notifyDataSetChanged()
                titleAdapter?.notifyDataSetChanged()
                footerAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Only stores the bubble; the binding itself happens in initView.
     */
    override fun onSelected(bubble: RecyclerViewBindable) {
        advisoryBubble = bubble
    }

    override fun onDestroyView() {
        // Detaches the layout manager before the base class tears down the view.
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = null
        super.onDestroyView()
        // Releases exposure tracking tied to the destroyed list.
        clientShowHelper.clearAll()
    }

    override fun onDestroy() {
        super.onDestroy()
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView?.removeOnScrollListener(scrollListener)
    }

    override fun onEmptyRetry() {
        viewModel.reloadAll()
    }

    /**
     * The swipe layout calls this through the listener registered in initView.
     */
    override fun onRefresh() {
        viewModel.loadMore()
    }

    /**
     * initView, the observers and clientShowHelper look up layout_swipe and recycler_view in this
     * layout.
     */
    override fun getLayoutId(): Int {
        return 2131493288
    }

    override fun shouldShowEmpty(): Boolean {
        return true
    }

    /**
     * This handler and the comment delete, bind and share callbacks below all open the same
     * comment detail by evaluateId.
     */
    override fun onSelected(comment: IUIComment) {
        viewModel.openCommentDetail(activity, comment.evaluateId)
    }

    override fun onCommentDelete(model: IUIComment) {
        viewModel.openCommentDetail(activity, model.evaluateId)
    }

    override fun bindComment(model: IUIComment, urlList: List<String>, source: Int) {
        viewModel.openCommentDetail(activity, model.evaluateId)
    }

    override fun onCommentShare(model: IUIComment) {
        viewModel.openCommentDetail(activity, model.evaluateId)
    }

    /**
     * Null cases, titles and footers are ignored here and in the title and footer handlers below.
     */
    override fun onHeaderClick(threeDCase: ThreeDCaseBean?) {
        threeDCase?.let { viewModel.onThreeDCaseClick(activity, it) }
    }

    override fun onAction(url: String, params: ILogParams?) {
        viewModel.onUrlClick(activity, url, params)
    }

    override fun report(event: String, params: ILogParams?) {
        // The event is set on the params returned by createCopy and reported through
        // impressionHelper.
        ImpressionLogHelper.reportImpression(LogParamsUtils.createCopy(params).setEvent(event), impressionHelper)
    }

    override fun onTitleClick(title: TitleBarItem?) {
        title?.let { viewModel.onTitleClick(activity, it) }
    }

    override fun onItemClick(footer: ViewAllUiBean?) {
        footer?.let { viewModel.onFooterClick(activity, it) }
    }

    override fun onFilterClick(viewType: Long, filter: CommentFilterBean) {
        viewModel.onFilterClick(activity, viewType, filter)
    }

    override fun onExposed(itemType: Long, position: Int) {
        // The callback gives an absolute list position. DelegateAdapter.findOffsetPosition turns
        // it into the row's index within its own section before logging.
        viewModel.logCommentShow(itemType, adapter.findOffsetPosition(position))
    }

    /**
     * 手动触发一次客户端展示检查
     */
    fun refreshClientShow() {
        clientShowHelper.checkVisibility()
    }

    /**
     * Returns the lazily created delegateAdapter, so the first read creates it along with
     * layoutManager.
     */
    val adapter: DelegateAdapter
        get() = delegateAdapter
}
