/*
 * Shows a designer's team in a pull-to-refresh list made of a designer section followed by a
 * footer, both inside one vlayout DelegateAdapter. When the activity is created, it reads log
 * parameters from the arguments, builds the adapters and binds them to the view model, subscribes
 * to the view model's LiveData and then asks for the team to load. Events from the view model for
 * loading, refresh finished and data change trigger full adapter notifications or stop the swipe
 * spinner. Taps on designers and images are passed to the view model.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.designer.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.uikit.statusbar.StatusBarHelper
import com.ss.android.homed.pi_basemodel.page.FragmentProvider
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.designer.adapter.DesignerTeamDesignerAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.designer.adapter.DesignerTeamFooterAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.designer.adapter.OnDesignerClickListener
import com.ss.android.homed.pm_usercenter.other.subpage.designer.adapter.OnImageClickListener
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.TeamMember
import com.ss.android.homed.shell.ShellApplication
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.LoadLayout
import com.evsaria.android.uikit.view.LowSensitiveSwipeRefreshLayout

class DesignerTeamFragment : LoadingFragment<DesignerTeamViewModel4Fragment>(),
    SwipeRefreshLayout.OnRefreshListener, FragmentProvider, OnDesignerClickListener,
    OnImageClickListener,
    LoadLayout.RetryListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Built lazily on first use with the application context and set to prefetch 6 items at first.
     */
    private val mLayoutManager: VirtualLayoutManager by lazy {
        val result = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            59308
        )
        if (result.isSupported) {
            return@lazy result.result as VirtualLayoutManager
        }
        VirtualLayoutManager(ShellApplication.getAppContext()).apply {
            setItemPrefetchEnabled(true)
            setInitialPrefetchItemCount(6)
        }
    }

    /**
     * Made on first use, which also creates mLayoutManager. That same manager is the one set on
     * the RecyclerView in initAdapters.
     */
    private val mAdapter: DelegateAdapter by lazy {
        val result = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            59307
        )
        if (result.isSupported) {
            return@lazy result.result as DelegateAdapter
        }
        DelegateAdapter(mLayoutManager)
    }

    /**
     * Set only in initAdapters. The data-change observer reads both adapters, so observeViewModel
     * must run after initAdapters.
     */
    lateinit var mDesignerAdapter: DesignerTeamDesignerAdapter

    lateinit var mFooterViewAdapter: DesignerTeamFooterAdapter

    /**
     * Filled by initArguments from the bundle's log params. targetUserId and skuId may stay null.
     */
    private var targetUserId: String? = null

    private var logParams: ILogParams? = null

    private var skuId: String? = null

    /**
     * Falls back to homed_page when the argument is missing or empty.
     */
    private var fromPage: String? = null

    override fun getFragment(): Fragment {
        return this
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                59325
            ).isSupported
        ) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // The order matters. Arguments come first so the ids exist, adapters come before the
        // observers that touch the lateinit adapters, and the load request comes last.
        initArguments()
        activity?.let { viewModel.initAdapter(it) }
        initAdapters()
        // Uses new LogParams when the bundle gave none, so initParams always gets a non-null
        // value, while targetUserId may still be null.
        val logParams = this.logParams ?: LogParams.create()
        viewModel.initParams(logParams, targetUserId)
        observeViewModel()
        viewModel.loadDesignerTeam(fromPage, targetUserId, skuId)
    }

    private fun initArguments() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                59317
            ).isSupported
        ) {
            return
        }
        logParams = LogParams.readFromBundle(this.arguments)
        targetUserId = logParams?.get("target_user_id")
        skuId = logParams?.get("sku_id")
        fromPage = logParams?.get("from")
        // TextUtils.isEmpty is true for null as well as for zero length, so both cases get the
        // default.
        if (TextUtils.isEmpty(fromPage)) {
            fromPage = "homed_page"
        }
    }

    fun initAdapters() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                59312
            ).isSupported
        ) {
            return
        }
        mDesignerAdapter = DesignerTeamDesignerAdapter(this, this)
        viewModel.bindData(mDesignerAdapter)
        // DelegateAdapter lays out sub-adapters in the order they are added, so the footer follows
        // the designer section.
        mAdapter.addAdapter(mDesignerAdapter)

        mFooterViewAdapter = DesignerTeamFooterAdapter()
        viewModel.bindData(mFooterViewAdapter)
        mAdapter.addAdapter(mFooterViewAdapter)

        // Both lookups go through view, so calling this before the view exists quietly skips the
        // RecyclerView and refresh setup.
        view?.findViewById<RecyclerView>(R.id.rv_content)?.apply {
            adapter = mAdapter
            layoutManager = mLayoutManager
        }
        view?.findViewById<LowSensitiveSwipeRefreshLayout>(R.id.pull_to_refresh_layout)
            ?.apply {
                // The spinner starts below the status bar and settles 44dp lower. For example, a
                // 72px status bar at 3x density gives a range of 72 to 204px.
                val progressOffset = StatusBarHelper.getStatusBarHeight(context)
                setProgressViewOffset(
                    true,
                    progressOffset,
                    progressOffset + UIUtils.dpToPx(44)
                )
                setOnRefreshListener(this@DesignerTeamFragment)
            }
        // The inherited loadLayout also gets this fragment as its listener.
        loadLayout.setOnRefreshListener(this)
    }

    fun observeViewModel() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                59313
            ).isSupported
        ) {
            return
        }
        // Any change in loading state redraws every section through the parent adapter.
        viewModel.loadingState.observe(this, Observer {
            mAdapter.notifyDataSetChanged()
        })
        // Clears the pull-to-refresh spinner that onRefresh started.
        viewModel.mNotifyRefreshFinish.observe(this, Observer {
            view?.findViewById<LowSensitiveSwipeRefreshLayout>(R.id.pull_to_refresh_layout)?.isRefreshing = false
        })
        // A data change notifies both sub-adapters directly.
        viewModel.mNotifyDataChange.observe(this, Observer {
            mDesignerAdapter.notifyDataSetChanged()
            mFooterViewAdapter.notifyDataSetChanged()
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.usercenter_layout_designer_team_fragment
    }

    override fun onRefresh() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                59320
            ).isSupported
        ) {
            return
        }
        // Passes false as an extra fourth argument, unlike the first load and both retries, which
        // use the call's default.
        viewModel.loadDesignerTeam(fromPage, targetUserId, skuId, false)
    }

    override fun onEmptyRetry() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                59322
            ).isSupported
        ) {
            return
        }
        // The empty and error retries repeat the first load with the same stored ids.
        viewModel.loadDesignerTeam(fromPage, targetUserId, skuId)
    }

    override fun onErrorRetry() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                59326
            ).isSupported
        ) {
            return
        }
        viewModel.loadDesignerTeam(fromPage, targetUserId, skuId)
    }

    /**
     * Here position holds the team index from the image holder. Nothing is sent while context is
     * null.
     */
    override fun onImageClick(position: Int, designer: TeamMember?) {
        if (PatchProxy.proxy(
                arrayOf(position, designer),
                this,
                changeQuickRedirect,
                false,
                59318
            ).isSupported
        ) {
            return
        }
        context?.let { viewModel.sendDesignerCardClick(it, position, designer) }
    }

    override fun onItemClick(designer: TeamMember?) {
        if (PatchProxy.proxy(
                arrayOf(designer),
                this,
                changeQuickRedirect,
                false,
                59328
            ).isSupported
        ) {
            return
        }
        // A tap on a designer item is passed on through sendDesignerCardShow with the member,
        // which may be null.
        viewModel.sendDesignerCardShow(designer)
    }

    /**
     * Returns a fixed page identifier that does not depend on any state.
     */
    override fun getImageUrl(): String {
        return "page_designer_team_list"
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                59327
            ).isSupported
        ) {
            return
        }
        // Only calls the parent and releases nothing here.
        super.onDestroyView()
    }
}
