/*
 * Hosts a two-tab home page with a collapsible app bar, pull-to-refresh and a filter popup that
 * only the second tab uses. Its header is built from the view model's page config.
 * onActivityCreated wires everything in a fixed order: log params, then layout and popup,
 * observers, listeners, the pager, and finally viewModel.init. Scrolling the app bar fades the
 * toolbar in, enables or disables refresh, and opens the filter popup once a collapse finishes.
 * The popup edits the selection held by the FilterManager singleton. EventBus and login listeners
 * span onCreate to onDestroy.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.viewpager.widget.DefaultPositionViewPager
import com.bytedance.android.homed.decoration.bm_decoration.main.adapter.HomePagerAdapter
import com.bytedance.android.homed.decoration.bm_decoration.main.adapter.TabTitleAdapter
import com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.FilterManager
import com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.event.FilterClearEvent
import com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.view.FilterPopupWindow
import com.bytedance.android.homed.decoration.bm_decoration.main.model.HomePageConfigModel
import com.bytedance.android.homed.decoration.bm_decoration.main.model.HomeSlideTabData
import com.bytedance.android.homed.decoration.bm_decoration.message.impression.reportImpression
import com.bytedance.android.homed.decoration.bm_decoration.report.SchemeNavigator
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.google.android.material.appbar.AppBarLayout
import com.ss.android.homed.pi_basemodel.IAccount
import com.ss.android.homed.pi_basemodel.account.AccountObserver
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import com.ss.android.homed.pu_base_ui.skeleton.SkeletonService
import com.ss.android.homed.uikit.refresh.HomeRefreshLayout
import com.ss.android.homed.uikit.refresh.custom.LottieRefreshHeader
import com.ss.android.homed.uikit.refresh.events.RefreshHeader
import com.ss.android.homed.uikit.refresh.events.RefreshKernel
import com.ss.android.homed.uikit.refresh.util.RefreshState
import com.ss.android.homed.uikit.tablayout.SlidingTabLayoutV2
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.utils.StatusBarUtils
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.LoadLayout
import com.evsaria.android.utils.EventBusUtils
import org.greenrobot.eventbus.Subscribe
import kotlin.math.abs

class MainFragment : LoadingFragment<MainViewModel>() {
    /**
     * Page-level log params filled by initLogParams and passed to viewModel.init. The pager gets a
     * separate instance built in setupViewPager.
     */
    private val logParams: ILogParams = LogParams.create()
    private var homePagerAdapter: HomePagerAdapter? = null
    /**
     * Fixed tab order: index 0 has tabId 0 and index 1 has tabId 1. handleTabChange shows the
     * filter entry only for tabId 1, and each controlsId becomes viewModel.pageName and the id in
     * tab-switch reports.
     */
    private val tabList = listOf(
        HomeSlideTabData(
            tabName = "装修套餐",
            tabId = 0,
            controlsId = "decorate_course"
        ), HomeSlideTabData(
            tabName = "案例展示",
            tabId = 1,
            controlsId = "decorate_case"
        )
    )
    /**
     * Read from the fragment arguments in initLogParams and reused by setupViewPager, so
     * initLogParams must run first.
     */
    private var enterFrom: String? = null
    private val tabChangeListener = TabTitleAdapter()
    private var filterPopup: FilterPopupWindow? = null
    /**
     * Set when the filter entry is tapped while the popup is hidden. The popup opens only when the
     * app bar reports full collapse, and then the flag is cleared.
     */
    private var filterPanelOpen = false
    /**
     * Pixel distance over which the toolbar fades in. Alpha is the scrolled distance divided by
     * this value, capped at 1.
     */
    private val collapseThreshold = UIUtils.dpToPx(80)

    override fun getLayoutId(): Int = R.layout.fragment_main

    /**
     * Only login has an effect: it makes the view model fetch project info again. The listener is
     * added in onCreate and removed in onDestroy.
     */
    private val accountListener = object : AccountObserver {
        override fun onLoggedIn() {
            viewModel.fetchProjectInfo()
        }

        override fun onLoggedOut() {
        }

        override fun onAccountChanged(iAccount: IAccount?) {
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Order matters here. enterFrom must be set before setupViewPager, and the popup must
        // exist before filterOptions is observed. Observers are attached before viewModel.init
        // starts loading.
        initLogParams()
        onRefresh2()
        observeViewModel()
        setupListeners()
        setupViewPager()
        viewModel.init(context, logParams)
    }

    /**
     * Prepares the layout and creates the filter popup. Without a context the popup stays null,
     * and every later filterPopup call is skipped.
     */
    private fun onRefresh2() {
        setupLayout()
        filterPopup = context?.let { ctx ->
            FilterPopupWindow(ctx).apply {
                // Each time the popup closes, the filter icon is recolored to match whether a
                // selection is active.
                setOnDismissListener { updateFilterIcon() }
                setOnFilterActionListener(filterCallback)
            }
        }
    }

    /**
     * True when FilterManager holds at least one selected parameter, meaning a filter is currently
     * applied.
     */
    private fun onCoverClick(): Boolean {
        return FilterManager.getInstance().selectedParams.isNotEmpty()
    }

    /**
     * Shows the red icon while a filter is applied and the gray one otherwise. handleAppBarOffset
     * sets the pop variants used while the popup opens.
     */
    private fun updateFilterIcon() {
        if (onCoverClick()) {
            rootView.findViewById<ImageView>(R.id.iv_filter).setImageDrawable(resources.getDrawable(R.drawable.main_ic_filter_red))
        } else {
            rootView.findViewById<ImageView>(R.id.iv_filter).setImageDrawable(resources.getDrawable(R.drawable.main_ic_filter_gray))
        }
    }

    private fun initLogParams() {
        enterFrom = LogParams.readFromBundle(arguments).getEnterFrom()
        // curPage comes from getImageUrl, so it is always page_new_main.
        logParams.setPrePage(fromPageId)
            .setCurPage(imageUrl)
            .setEnterFrom(enterFrom)
    }

    private fun setupLayout() {
        val coordinatorLayout = rootView.findViewById<CoordinatorLayout>(R.id.coordinator_layout)
        coordinatorLayout?.apply { setNestedScrollingEnabled(false) }
        StatusBarUtils.applyStatusBarPadding(rootView.findViewById<RelativeLayout>(R.id.toolbar_layout))
    }

    private fun observeViewModel() {
        // A true loadError shows the lazily inflated error view, and a false one hides it.
        viewModel.loadError.observe(viewLifecycleOwner, Observer { aBoolean -> setFilterContainerVisible(aBoolean) })
        loadLayout.setOnRefreshListener(object : LoadLayout.RetryListener {
            override fun onEmptyRetry() {
                // The empty-state retry passes true to loadData, while pull-to-refresh passes
                // false.
                viewModel.loadData(true)
            }
        })
        // Any content emission, whatever its value, ends the pull-to-refresh animation.
        viewModel.contentLiveData.observe(viewLifecycleOwner, Observer {
            val refreshLayout = rootView.findViewById<HomeRefreshLayout>(R.id.refresh_layout)
            refreshLayout?.finishRefresh()
        })
        // Each config emission rebinds all header views and replaces their click listeners.
        viewModel.homePageConfig.observe(viewLifecycleOwner, Observer { data -> bindHomeConfig(data) })
        viewModel.filterOptions.observe(viewLifecycleOwner, Observer { options ->
            filterPopup?.bindFilterModel(options)
        })
        // skeletonLoading adds or removes the skeleton overlay through toggleStatusBarPadding.
        viewModel.skeletonLoading.observe(viewLifecycleOwner, Observer { show -> toggleStatusBarPadding(show) })
    }

    private fun bindHomeConfig(config: HomePageConfigModel) {
        rootView.findViewById<FixSimpleDraweeView>(R.id.iv_top_background)
            .setImageURI(config.top.backgroundImageUrl)
        rootView.findViewById<TextView>(R.id.top_title).text = config.top.topTitle
        rootView.findViewById<TextView>(R.id.top_remark).text = config.top.remark
        // The two entrance cards are bound only when the list has at least two entries. With
        // fewer, neither card gets text, an icon or a click listener.
        if (!config.entranceList.isNullOrEmpty() && config.entranceList.size >= 2) {
            rootView.findViewById<TextView>(R.id.main_promote_call_title).text = config.entranceList[0].title
            rootView.findViewById<TextView>(R.id.main_promote_call_remark).text = config.entranceList[0].remark
            rootView.findViewById<FixSimpleDraweeView>(R.id.iv_shop_icon)
                .setImageURI(config.entranceList[0].icon)
            rootView.findViewById<RelativeLayout>(R.id.rl_shop_layout).setOnClickListener {
                val schema = config.entranceList[0]?.jumpUrl?.homedApp
                val regionInfo = viewModel.shopInfo.value
                // If shop info has not loaded yet, the click does nothing: no navigation and no
                // report.
                regionInfo?.let { shopInfo ->
                    var lng = ""
                    var lat = ""
                    // Coordinates are read as longitude then latitude. For example, ["116.3",
                    // "39.9"] gives lng 116.3 and lat 39.9. With fewer than two entries both stay
                    // empty strings, and navigation still happens.
                    if (!shopInfo.shopLngLat.isNullOrEmpty() && shopInfo.shopLngLat.size >= 2) {
                        lng = shopInfo.shopLngLat[0]
                        lat = shopInfo.shopLngLat[1]
                    }
                    // Latitude is passed before longitude. The backslash keeps $ from starting a
                    // string template, so the source is the literal top_module$book_store_card.
                    SchemeNavigator.openLocation(
                        context,
                        schema,
                        lat,
                        lng,
                        "page_new_main",
                        "top_module\$book_store_card"
                    )
                    // Each card click reports a click event built from createCopy of
                    // viewModel.logParams, tagged with its control name and the top_module sub id.
                    reportImpression(
                        LogParamsUtils.createCopy(viewModel.logParams).eventClickEvent()
                            .setControlsName("book_store_card").setSubId("top_module"), null
                    )
                }
            }
            // The second entry feeds the decorate quote card, which opens the house info page.
            rootView.findViewById<TextView>(R.id.main_promote_price_title).text = config.entranceList[1].title
            rootView.findViewById<TextView>(R.id.main_promote_price_remark).text = config.entranceList[1].remark
            rootView.findViewById<FixSimpleDraweeView>(R.id.iv_decorate_icon)
                .setImageURI(config.entranceList[1].icon)
            rootView.findViewById<RelativeLayout>(R.id.rl_decorate_layout).setOnClickListener {
                val schema = config.entranceList[1]?.jumpUrl?.homedApp
                SchemeNavigator.openHouseInfo(context, schema, "page_new_main", "top_module\$decorate_quote_card")
                reportImpression(
                    LogParamsUtils.createCopy(viewModel.logParams).eventClickEvent()
                        .setControlsName("decorate_quote_card").setSubId("top_module"), null
                )
            }
        }
        // The free design and service promise cards are bound unconditionally, unlike the entrance
        // cards.
        rootView.findViewById<FixSimpleDraweeView>(R.id.iv_design)
            .setImageURI(config.freeDesign.backgroundImageUrl)
        rootView.findViewById<FixSimpleDraweeView>(R.id.iv_design).setOnClickListener {
            SchemeNavigator.openPage(
                context,
                config.freeDesign?.jumpUrl?.homedApp,
                "page_new_main",
                "top_module\$free_design_card",
                ""
            )
            reportImpression(
                LogParamsUtils.createCopy(viewModel.logParams).eventClickEvent()
                    .setControlsName("free_design_card").setSubId("top_module"), null
            )
        }
        rootView.findViewById<TextView>(R.id.main_service_text).text = config.goodPromise.remark
        rootView.findViewById<RelativeLayout>(R.id.rl_service_layout).setOnClickListener {
            SchemeNavigator.openPage(
                context,
                config.goodPromise?.jumpUrl?.homedApp,
                "page_new_main",
                "top_module\$service_promise_card",
                ""
            )
            reportImpression(
                LogParamsUtils.createCopy(viewModel.logParams).eventClickEvent()
                    .setControlsName("service_promise_card").setSubId("top_module"), null
            )
        }
    }

    private fun setupListeners() {
        val refreshLayout = rootView.findViewById<HomeRefreshLayout>(R.id.refresh_layout)
        // The kernel supplies the refresh header and starts the reload. The overrides that only
        // call super keep the default behavior.
        refreshLayout?.setRefreshListener(object : RefreshKernel {
            override fun getRefreshHeader(): RefreshHeader? {
                val ctx = context
                // Falls back to the default header when the fragment has no context.
                return if (ctx != null) LottieRefreshHeader(ctx) else super.getRefreshHeader()
            }

            override fun startRefresh() {
                // A pull reloads the header data and also refreshes the pager's current page.
                viewModel.loadData(false)
                homePagerAdapter?.refreshCurrent()
            }

            override fun showMessage(str: String) {
                super.showMessage(str)
            }

            override fun setOffset(offset: Int, i: Int) {
                super.setOffset(offset, i)
            }

            override fun setState(state: RefreshState) {
                super.setState(state)
            }
        })
        // Tapping the filter entry closes an open popup. Otherwise it collapses the app bar with
        // animation and leaves the opening to handleAppBarOffset.
        rootView.findViewById<RelativeLayout>(R.id.main_filter_container).setOnClickListener {
            if (filterPopup?.isShowing == true) {
                filterPopup?.dismiss()
            } else {
                filterPanelOpen = true
                rootView.findViewById<AppBarLayout>(R.id.appbar).setExpanded(false, true)
            }
        }
        val appBarLayout = rootView.findViewById<AppBarLayout>(R.id.appbar)
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, offset ->
            handleAppBarOffset(layout, offset)
        })
    }

    /**
     * offset is 0 when the app bar is fully expanded and becomes more negative as it collapses,
     * down to -totalScrollRange.
     */
    private fun handleAppBarOffset(layout: AppBarLayout?, offset: Int) {
        val refreshLayout = rootView.findViewById<HomeRefreshLayout>(R.id.refresh_layout)
        // Pull-to-refresh is enabled only at offset 0 and disabled once the header has moved.
        refreshLayout?.setEnabled(offset >= 0)
        val distance = abs(offset)
        // Example: with collapseThreshold at 240 px, offset -120 gives alpha 0.5, and any offset
        // beyond -240 keeps the toolbar fully opaque.
        if (distance <= collapseThreshold) {
            rootView.findViewById<Toolbar>(R.id.toolbar)?.alpha = distance.toFloat() / collapseThreshold.toFloat()
        } else {
            rootView.findViewById<Toolbar>(R.id.toolbar)?.alpha = 1f
        }
        // At full collapse the tab strip turns white; at any other position it uses the tab
        // container color.
        if (layout != null && layout.totalScrollRange == -offset) {
            rootView.findViewById<RelativeLayout>(R.id.main_fragment_slide_tab_container).background =
                resources.getDrawable(R.color.white)
        } else {
            rootView.findViewById<RelativeLayout>(R.id.main_fragment_slide_tab_container).background =
                resources.getDrawable(R.color.main_tab_container_bg)
        }
        if (filterPanelOpen) {
            // A pending open waits until the offset reaches exactly -totalScrollRange.
            // Intermediate offsets leave the flag set.
            if (layout != null && layout.totalScrollRange == -offset) {
                if (onCoverClick()) {
                    rootView.findViewById<ImageView>(R.id.iv_filter).setImageDrawable(resources.getDrawable(R.drawable.main_ic_filter_red_pop))
                } else {
                    rootView.findViewById<ImageView>(R.id.iv_filter).setImageDrawable(resources.getDrawable(R.drawable.main_ic_filter_gray_pop))
                }
                // The pending selection is reverted before the popup is anchored under the tab
                // strip. The adapter is refreshed afterward, so the list shows the reverted state.
                FilterManager.getInstance().revertPendingSelection()
                filterPopup?.showAtAnchor(rootView.findViewById<RelativeLayout>(R.id.main_fragment_slide_tab_container))
                filterPopup?.refreshAdapter()
                // Cleared so that later offset changes do not reopen the popup.
                filterPanelOpen = false
            }
        } else if (filterPopup?.isShowing == true) {
            filterPopup?.dismiss()
        }
    }

    /**
     * Connects popup actions to the FilterManager singleton. Tag taps only toggle pending values,
     * and onReset or onConfirm decides what happens to them.
     */
    private val filterCallback = object : FilterPopupWindow.OnFilterActionListener {
        override fun onTagSelected(type: String, position: Int) {
            FilterManager.getInstance().togglePendingValue(type, position)
        }

        override fun onReset() {
            // onReset applies the pending selection, closes the popup and reloads the current
            // page. It then colors the label by whether a filter remains active and reports the
            // filter tags.
            FilterManager.getInstance().applyPendingSelection()
            filterPopup?.dismiss()
            homePagerAdapter?.refreshCurrent()
            filterPopup?.refreshAdapter()
            if (onCoverClick()) {
                rootView.findViewById<TextView>(R.id.tv_filter).setTextColor(Color.parseColor("#F07D11"))
            } else {
                rootView.findViewById<TextView>(R.id.tv_filter).setTextColor(Color.parseColor("#99000000"))
            }
            viewModel.reportFilterTag()
        }

        override fun onConfirm() {
            // onConfirm only resets the pending selection and redraws the list. The popup stays
            // open and the current page is not reloaded.
            FilterManager.getInstance().resetPendingSelection()
            filterPopup?.refreshAdapter()
        }
    }

    private fun setupViewPager() {
        // A new LogParams with the same prePage, curPage and enterFrom as logParams, given to the
        // pager adapter.
        val params = LogParams.create()
            .setPrePage(fromPageId)
            .setCurPage(imageUrl)
            .setEnterFrom(enterFrom)
        // The AppBarDragCallback installed next takes effect only if the app bar's layout behavior
        // is an AppBarLayout.Behavior.
        homePagerAdapter = HomePagerAdapter(childFragmentManager, tabList, params)
        (rootView.findViewById<AppBarLayout>(R.id.appbar)?.layoutParams as? CoordinatorLayout.LayoutParams)?.let { layoutParams ->
            (layoutParams.behavior as? AppBarLayout.Behavior)?.setDragCallback(AppBarDragCallback())
        }
        rootView.findViewById<DefaultPositionViewPager>(R.id.viewPage)?.apply {
            adapter = homePagerAdapter
            // There are only two tabs, so a limit of 3 keeps both pages alive across switches.
            offscreenPageLimit = 3
        }
        // The title adapter gets its own mutable copy of the tab list.
        tabChangeListener.setTabList(tabList.toMutableList())
        rootView.findViewById<SlidingTabLayoutV2>(R.id.tab_layout)?.apply {
            // Both indicator colors are identical, so the indicator has a single solid color.
            setIndicatorColor(intArrayOf(Color.parseColor("#FF911C"), Color.parseColor("#FF911C")))
            setupWithViewPager(
                this@MainFragment.rootView.findViewById<DefaultPositionViewPager>(R.id.viewPage), tabChangeListener
            )
            // Swipes and tab taps both update pageName and filter visibility. Only a tap also
            // reports a tab_switch_anchor click with the tab's controlsId.
            mOnTabClickChangePageListener = (object : SlidingTabLayoutV2.TabChangeListener {
                override fun onPageChanged(prevIndex: Int, currentIndex: Int) {
                    handleTabChange(prevIndex, currentIndex)
                }

                override fun onTabSwitched(prevIndex: Int, currentIndex: Int) {
                    handleTabChange(prevIndex, currentIndex)
                    reportImpression(
                        LogParamsUtils.createCopy(viewModel.logParams).eventClickEvent()
                            .setControlsName("tab_switch_anchor").setSubId("be_null")
                            .setControlsId(tabList[currentIndex].getControlsId()),
                        null
                    )
                }

                override fun onTabReselected(tabPosition: Int) {
                    super.onTabReselected(tabPosition)
                }
            })
        }
    }

    /**
     * Indices outside tabList are ignored. Example: index 1 sets pageName to decorate_case and
     * shows the filter entry, while index 0 sets decorate_course and hides it.
     */
    private fun handleTabChange(prevIndex: Int, currentIndex: Int) {
        if (currentIndex >= 0 && tabList.size > currentIndex) {
            viewModel.pageName = tabList[currentIndex].getControlsId()
            if (tabList[currentIndex].getTabId() == 1) {
                rootView.findViewById<RelativeLayout>(R.id.main_filter_container).visibility = View.VISIBLE
            } else {
                rootView.findViewById<RelativeLayout>(R.id.main_filter_container).visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors onCreate: unregisters from EventBus only if registered, then removes the login
        // listener.
        if (EventBusUtils.isRegistered(this)) {
            EventBusUtils.unregisterIfPresent(this)
        }
        ServiceLocator.getUserCenterService()?.removeLoginStateListener(accountListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here rather than with the view, so both listeners last from onCreate to
        // onDestroy.
        if (!EventBusUtils.isRegistered(this)) {
            EventBusUtils.registerIfAbsent(this)
        }
        ServiceLocator.getUserCenterService()?.addLoginStateListener(accountListener)
    }

    /**
     * On a non-null event the whole selection is cleared, the popup is closed and the current page
     * is reloaded. The label and icon return to their no-filter colors. A null event does nothing.
     */
    @Subscribe
    fun onFilterClearEvent(event: FilterClearEvent?) {
        if (event != null) {
            FilterManager.getInstance().clearSelection()
            filterPopup?.dismiss()
            homePagerAdapter?.refreshCurrent()
            filterPopup?.refreshAdapter()
            rootView.findViewById<TextView>(R.id.tv_filter).setTextColor(Color.parseColor("#99000000"))
            rootView.findViewById<ImageView>(R.id.iv_filter).setImageDrawable(resources.getDrawable(R.drawable.main_ic_filter_gray))
            viewModel.reportFilterTag()
        }
    }

    /**
     * Error view inflated from the vs_error stub on first need, together with its retry area.
     */
    private var loadingView: LinearLayout? = null
    private var retryContainer: RelativeLayout? = null

    private fun setFilterContainerVisible(visible: Boolean) {
        // Hiding before the error view was ever inflated does nothing, so the stub is inflated
        // only when an error must be shown.
        if (loadingView == null && !visible) {
            return
        }
        inflateLoadingView()
        loadingView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun inflateLoadingView() {
        // A ViewStub can inflate only once, so the null check limits this to a single inflation.
        if (loadingView == null) {
            val viewStub = findView(R.id.vs_error) as ViewStub
            loadingView = viewStub.inflate() as LinearLayout
            retryContainer = loadingView?.findViewById(R.id.rl_empty)
            retryContainer?.setOnClickListener {
                // Retrying from the error view passes true to loadData and also refreshes the
                // pager's current page.
                viewModel.loadData(true)
                homePagerAdapter?.refreshCurrent()
            }
            // Touches on the error view are swallowed so they do not reach views underneath.
            loadingView?.setOnTouchListener(TouchConsumer)
        }
    }

    /**
     * Skeleton view created once by SkeletonService, then added to or removed from fl_root as
     * loading starts and stops.
     */
    private var statusBarPadding: ViewGroup? = null

    private fun toggleStatusBarPadding(visible: Boolean) {
        if (visible) {
            if (statusBarPadding == null) {
                statusBarPadding = SkeletonService.getService().createSkeleton(4) as ViewGroup
            }
            val rootLayout = rootView.findViewById<FrameLayout>(R.id.fl_root)
            // The contains check stops the skeleton from being added twice, since adding a view
            // that already has a parent throws.
            val needsAdd = rootLayout?.children?.contains(statusBarPadding as View?) == false
            if (needsAdd) {
                statusBarPadding?.let { padding ->
                    padding.setPadding(0, DimenUtils.getStatusBarHeight(context), 0, 0)
                    rootView.findViewById<FrameLayout>(R.id.fl_root).addView(padding)
                }
            }
        } else {
            rootView.findViewById<FrameLayout>(R.id.fl_root)?.apply {
                val existing = children
                // Removed only while attached, so hiding a skeleton that was never shown does
                // nothing.
                if (existing.contains(statusBarPadding as View?)) {
                    statusBarPadding?.let { padding ->
                        this@MainFragment.rootView.findViewById<FrameLayout>(R.id.fl_root).removeView(padding)
                    }
                }
            }
        }
    }

    override fun onFirstShow() {
        viewModel.reportEnterPage()
    }

    /**
     * This value also serves as curPage in both LogParams instances.
     */
    override fun getImageUrl(): String = "page_new_main"

    override fun onPageDuration(duration: Long) {
        super.onPageDuration(duration)
        // Stay time goes to the view model for reporting after the base class has handled it.
        viewModel.reportStayTime(duration)
    }

    override fun onPageEnter() {
        super.onPageEnter()
        viewModel.reportPrePage(fromPageId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
