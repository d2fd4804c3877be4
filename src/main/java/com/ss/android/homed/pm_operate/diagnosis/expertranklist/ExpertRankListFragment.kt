/*
 * Drives the expert rank page UI. Once the activity is created, it reads log parameters from the
 * arguments, builds the list and subscribes to the view model's live data. It then hands the page
 * log parameters to the view model, which starts the request. The view model's data provider is
 * bound to the adapter once, and each later change arrives as an AdapterUpdateResult that is
 * dispatched to that adapter. Pull to refresh, error retry and card clicks are passed straight to
 * the view model, which handles navigation and click logging.
 */
package com.ss.android.homed.pm_operate.diagnosis.expertranklist

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.bytedance.android.homed.decoration.R
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.result.ResultWrapper
import com.ss.android.homed.pm_operate.PmOperateLogger
import com.ss.android.homed.pm_operate.diagnosis.DiagnosisBaseLoadingFragment
import com.ss.android.homed.pm_operate.diagnosis.expertranklist.data.ExpertRankHeaderInfo
import com.ss.android.homed.pm_operate.diagnosis.expertranklist.data.ExpertRankItem
import com.ss.android.homed.pm_operate.diagnosis.expertranklist.adapter.ExpertRankActionListener
import com.ss.android.homed.pm_operate.diagnosis.expertranklist.adapter.ExpertRankListAdapter
import com.evsaria.android.uikit.recyclerview.update.AdapterUpdateResult
import com.evsaria.android.uikit.view.LoadLayout
import com.evsaria.android.uikit.view.LowSensitiveSwipeRefreshLayout

class ExpertRankListFragment : DiagnosisBaseLoadingFragment<ExpertRankListViewModel4Fragment>() {

    private var layoutManager: VirtualLayoutManager? = null
    private var delegateAdapter: DelegateAdapter? = null
    lateinit var adapter: ExpertRankListAdapter
    private var logParams: ILogParams? = null
    private val baseLogParams: ILogParams = LogParams.create()

    override fun getPageId(): String {
        return "page_expert_rank"
    }

    override fun usesLifecycleTracker(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_expert_rank_list
    }

    // ==================== 初始化周期 BEGIN ====================

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Order matters here. Page tracking must be set on baseLogParams before it is given to the
        // view model, and initViews must create the lateinit adapter before the result observer
        // can dispatch into it.
        super.onActivityCreated(savedInstanceState)
        initLogParams()
        initPageTrack()
        initViews()
        observeData()
        // This call also triggers the first rank request and subscribes to diagnosis state
        // changes. The loading view stays until the request succeeds (content) or fails (error).
        viewModel.setLogParams(baseLogParams)
        showLoading()
    }

    override fun onDestroyView() {
        releaseResources()
        super.onDestroyView()
    }

    // ==================== 初始化周期 END ====================

    // ==================== 日志相关 BEGIN ====================

    override fun onPageEnter() {
        // Enter and stay events share the same parameters: the arguments' log params, the current
        // and previous page ids, and the view model's city-and-selection string.
        PmOperateLogger.logEnterPage(
                LogParams.create(logParams)
                        .put(baseLogParams)
                        .setExtraParams(viewModel.buildExtraParams()),
                getImpressionHelper())
    }

    override fun onPageDuration(stayTime: Long) {
        PmOperateLogger.logStayPage(
                LogParams.create(logParams)
                        .put(baseLogParams)
                        .setExtraParams(viewModel.buildExtraParams())
                        .setStayTime(stayTime.toString()),
                getImpressionHelper())
    }

    // ==================== 日志相关 END ====================

    // ==================== 初始化相关 BEGIN ====================

    private fun initLogParams() {
        logParams = LogParams.readFromBundle(arguments)
    }

    private fun initViews() {
        toolBar?.setTitle("")
        toolBar?.visibility = View.GONE

        loadLayout.setEmptyText("暂时还没有诊断哦～")
        loadLayout.setEmptyButtonText("写诊断")
        loadLayout.setOnRefreshListener(loadLayoutListener)

        // Pulling down reloads the rank list, and the spinner is cleared only when
        // refreshFinishedLiveData reports true.
        requireView().findViewById<LowSensitiveSwipeRefreshLayout>(R.id.layout_swipe)
                .setOnRefreshListener(refreshListener)

        initRecyclerView()
    }

    private fun initRecyclerView() {
        val recyclerList = requireView().findViewById<RecyclerView>(R.id.recycler_list).apply {
            // Zero durations make list updates appear at once, without item animations.
            itemAnimator?.addDuration = 0
            itemAnimator?.changeDuration = 0
            itemAnimator?.moveDuration = 0
            itemAnimator?.removeDuration = 0
        }
        layoutManager = VirtualLayoutManager(requireActivity()).apply {
            setItemPrefetchEnabled(true)
            // Prefetching is enabled with an initial count of 10 items.
            initialPrefetchItemCount = 10
        }
        delegateAdapter = DelegateAdapter(layoutManager)
        recyclerList.layoutManager = layoutManager
        adapter = ExpertRankListAdapter()
                .apply {
                    setListener(cardClickListener)
                }
                .apply {
                    // The adapter receives the view model's data provider here, so later changes
                    // only need dispatching, not rebinding.
                    viewModel.bindAdapter(this)
                }
        delegateAdapter?.addAdapter(adapter)
        recyclerList.adapter = delegateAdapter
    }

    private fun releaseResources() {
    }

    private fun initPageTrack() {
        // The page ids go into baseLogParams, which both the page logs and the view model use.
        baseLogParams.setCurPage(getPageId()).setPrePage(fromPageId)
    }

    // ==================== 初始化相关 END ====================

    // ==================== UI监听 BEGIN ====================

    private fun observeData() {
        viewModel.refreshFinishedLiveData.observe(this, object : Observer<Boolean?> {
            override fun onChanged(finished: Boolean?) {
                // Only true stops the spinner; false or null leaves it as it is.
                if (finished == true) {
                    requireView()
                            .findViewById<LowSensitiveSwipeRefreshLayout>(R.id.layout_swipe)
                            .isRefreshing = false
                }
            }
        })
        viewModel.resultLiveData.observe(this, object : Observer<ResultWrapper<AdapterUpdateResult>> {
            override fun onChanged(result: ResultWrapper<AdapterUpdateResult>?) {
                // A null wrapper or a null result is ignored. Otherwise the update is applied to
                // the adapter created in initRecyclerView.
                result?.result?.dispatchTo(adapter)
            }
        })
    }

    // ==================== UI监听 END ====================

    // ==================== 刷新监听 BEGIN ====================

    private val refreshListener = object : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            viewModel.refresh()
        }
    }

    // ==================== 刷新监听 END ====================

    // ==================== 事件监听 BEGIN ====================

    private val cardClickListener = object : ExpertRankActionListener {
        override fun onRuleClick(item: ExpertRankHeaderInfo, position: Int) {
            // activity may be null once the fragment is detached; in that case the view model
            // returns without doing anything.
            viewModel.onRuleClick(activity, item)
        }

        override fun onItemClick(item: ExpertRankItem, position: Int) {
            viewModel.onExpertClick(activity, item)
        }

        override fun onConsultClick(item: ExpertRankItem, position: Int) {
            viewModel.onConsultClick(activity, item)
        }
    }

    private val loadLayoutListener = object : LoadLayout.RetryListener {
        override fun onEmptyRetry() {}

        override fun onErrorRetry() {
            // Shows the loading view again before re-requesting, so a success replaces it with
            // content and a failure with the error view.
            showLoading()
            viewModel.onRetry()
        }
    }

    // ==================== 事件监听 END ====================
}
