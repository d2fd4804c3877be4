/*
 * Shows the user's own diagnosis list inside a loading layout with pull-to-refresh, and logs page
 * entry and stay time. The list is a child DiagnosisListFragment fed by the view model's loader.
 * That loader's answers set the loading layout state and the finishRefresh value observed here.
 * Swipe refresh and error retry both ask the child list to refresh, and the empty-state button
 * opens the waiting-diagnosis list.
 */
package com.ss.android.homed.pm_operate.diagnosis.expertdiagnosislist

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bytedance.android.homed.decoration.R
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_operate.PmOperateLogger
import com.ss.android.homed.pm_operate.diagnosis.DiagnosisBaseLoadingFragment
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.DiagnosisListFragment
import com.evsaria.android.uikit.view.LoadLayout
import com.evsaria.android.uikit.view.LowSensitiveSwipeRefreshLayout

class ExpertDiagnosisListFragment : DiagnosisBaseLoadingFragment<ExpertDiagnosisListViewModel4Fragment>() {


    private var argLogParams: ILogParams? = null
    /**
     * setupPage fills in the current and previous page ids, and both log calls add these after the
     * argument params.
     */
    private val pageLogParams = LogParams.create() as ILogParams
    var diagnosisListFragment: DiagnosisListFragment? = null

    private val refreshListener: SwipeRefreshLayout.OnRefreshListener = RefreshListener()
    private val loadListener = LoadListener()

    override fun getPageId(): String {
        return "page_my_diagnosis"
    }

    override fun hasToolBar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_expert_diagnosis_list
    }

    /**
     * initViews needs the view and attaches the child list, and showLoading comes last so the
     * layout starts in its loading state until the loader answers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initLogParams()
        initViews()
        observeViewModel()
        setupPage()
        showLoading()
    }

    override fun onDestroyView() {
        releaseViews()
        super.onDestroyView()
    }

    override fun onPageEnter() {
        // Starts from the argument params and puts the page params on top.
        PmOperateLogger.logEnterPage(
            LogParams.create(argLogParams).put(pageLogParams),
            getImpressionHelper()
        )
    }

    override fun onPageDuration(stayTime: Long) {
        PmOperateLogger.logStayPage(
            LogParams.create(argLogParams).put(pageLogParams)
                    .setStayTime(stayTime.toString()),
            getImpressionHelper()
        )
    }


    private fun initLogParams() {
        argLogParams = LogParams.readFromBundle(arguments)
    }

    private fun initViews() {
        toolBar?.setTitle("我的诊断")
        toolBar?.applyDefaultStyle()
        loadLayout.setEmptyText("暂时还没有诊断哦～")
        loadLayout.setEmptyButtonText("写诊断")
        loadLayout.setOnRefreshListener(loadListener)
        requireView().findViewById<LowSensitiveSwipeRefreshLayout>(R.id.layout_swipe)
            .setOnRefreshListener(refreshListener)
        attachDiagnosisList()
    }

    private fun setupPage() {
        pageLogParams
            .setCurPage(getPageId())
            .setPrePage(fromPageId)
    }

    private fun observeViewModel() {
        val viewModel = this.viewModel
        viewModel.finishRefresh.observe(this, LoadingObserver())
    }


    private inner class LoadListener : LoadLayout.RetryListener {

        override fun onErrorRetry() {
            // Puts the layout back into loading before asking the child list to reload.
            showLoading()
            diagnosisListFragment?.refresh()
        }

        /**
         * The empty-state button opens the waiting-diagnosis list instead of reloading.
         */
        override fun onEmptyRetry() {
            viewModel.openWaitDiagnosisList(activity)
        }
    }


    private inner class RefreshListener : SwipeRefreshLayout.OnRefreshListener {

        override fun onRefresh() {
            diagnosisListFragment?.refresh()
        }
    }

    private inner class LoadingObserver : Observer<Boolean> {
        override fun onChanged(hasMore: Boolean?) {
            stopRefreshing(hasMore)
        }

        private fun stopRefreshing(hasMore: Boolean?) {
            // Only true clears the spinner, and null or false leave it running. The view model
            // posts true on every answer, so each request ends it.
            if (hasMore == true) {
                requireView().findViewById<LowSensitiveSwipeRefreshLayout>(R.id.layout_swipe).isRefreshing = false
            }
        }

    }

    private fun attachDiagnosisList() {
        // Passes this page id, the number 3, this fragment's own arguments and the view model's
        // loader, so the child list's requests go through ExpertDiagnosisListViewModel4Fragment.
        diagnosisListFragment = DiagnosisListFragment.newInstance(
            getPageId(), 3,
            arguments,
            viewModel.getDiagnosisCallback())

        // Added through childFragmentManager into layout_content, so the child list is bound to
        // this fragment's lifecycle.
        childFragmentManager.beginTransaction()
            .replace(R.id.layout_content, diagnosisListFragment!!)
            .commit()
    }

    private fun releaseViews() {}
}
