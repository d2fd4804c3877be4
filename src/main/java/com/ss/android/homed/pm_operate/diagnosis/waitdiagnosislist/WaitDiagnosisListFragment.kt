/*
 * Shows a refreshable list of items waiting for diagnosis by placing a DiagnosisListFragment as a
 * child and connecting swipe-to-refresh and the retry actions to it. onActivityCreated builds the
 * views, then observes the view model, shows loading and sets the page log ids, in that order. The
 * view model reports when a refresh is complete, which stops the swipe spinner, and when an
 * activity result arrives, which scrolls to the top and refreshes after a delay. Page enter and
 * stay events are logged with a sub id chosen by whether the current diagnosis state marks the
 * user as an expert.
 */
package com.ss.android.homed.pm_operate.diagnosis.waitdiagnosislist

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bytedance.android.homed.decoration.R
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_operate.PmOperateLogger
import com.ss.android.homed.pm_operate.diagnosis.DiagnosisBaseLoadingFragment
import com.ss.android.homed.pm_operate.diagnosis.DiagnosisStateManager
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.DiagnosisListFragment
import com.evsaria.android.uikit.view.LoadLayout
import com.evsaria.android.uikit.view.LowSensitiveSwipeRefreshLayout

class WaitDiagnosisListFragment : DiagnosisBaseLoadingFragment<WaitDiagnosisListViewModel4Fragment>() {

    /**
     * Child list that every refresh path calls; it stays null until addListFragment runs.
     */
    var listFragment: DiagnosisListFragment? = null

    private var logParams: ILogParams? = null
    /**
     * Holds the current and previous page ids, which are merged into every page log event.
     */
    private val baseLogParams = LogParams.create()

    override fun usesLifecycleTracker() = true

    override fun getLayoutId() = R.layout.fragment_wait_diagnosis_list

    override fun getPageId() = "page_plan_no_diagnosis"


    /**
     * initView runs first because it creates the child list that the retry listeners and observers
     * call.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        observeData()
        showLoading()
        setupPageTrack()
    }

    /**
     * Does not call super; the result goes to the view model, whose getActivityResult stream
     * triggers the delayed refresh, and to the child list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onActivityResult(requestCode, resultCode, data)
        listFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        releaseResources()
        super.onDestroyView()
    }

    private fun initView() {
        //title
        toolBar?.setTitle("户型待诊断")
        toolBar?.applyDefaultStyle()

        //empty view
        loadLayout.setOnRefreshListener(loadLayoutListener)
        loadLayout.setEmptyText("暂时还没有需要诊断的问题")

        //swipe
        requireView().findViewById<LowSensitiveSwipeRefreshLayout>(R.id.layout_swipe).setOnRefreshListener(refreshListener)

        //rv
        addListFragment()
    }

    /**
     * Only asks the child list to reload; the spinner is cleared later, when refreshComplete emits
     * true.
     */
    private val refreshListener = object: SwipeRefreshLayout.OnRefreshListener{
        override fun onRefresh() {
            listFragment?.refresh()
        }
    }

    /**
     * Error and empty retries behave the same: show the loading state again, then reload the child
     * list.
     */
    private val loadLayoutListener = object : LoadLayout.RetryListener {
        override fun onErrorRetry() {
            showLoading()
            listFragment?.refresh()
        }

        override fun onEmptyRetry() {
            showLoading()
            listFragment?.refresh()
        }
    }

    private fun setupPageTrack() {
        baseLogParams.setCurPage(getPageId()).setPrePage(fromPageId)
    }

    private fun observeData() {
        viewModel.refreshComplete.observe(this, Observer {
            // Only true stops the spinner; false or null leave it unchanged.
            if (it == true) {
                requireView().findViewById<LowSensitiveSwipeRefreshLayout>(R.id.layout_swipe).isRefreshing = false
            }
        })
        viewModel.getActivityResult().observe(this, Observer {
            // After a 200 ms delay, scrolls to the top, shows the spinner and refreshes; inside
            // the runnable the view is looked up null-safely because it may be gone by then.
            requireView().findViewById<LowSensitiveSwipeRefreshLayout>(R.id.layout_swipe).postDelayed(object: Runnable {
                override fun run() {
                    listFragment?.scrollToPosition(0)
                    view?.findViewById<LowSensitiveSwipeRefreshLayout>(R.id.layout_swipe)?.isRefreshing = true
                    listFragment?.refresh()
                }
            }, 200)
        })
    }

    private fun addListFragment() {
        // The fragment's arguments, which are the activity's intent extras, and the view model's
        // listener are passed on to the child list.
        DiagnosisListFragment.newInstance(getPageId(), 2, arguments, viewModel.listener).let {
            listFragment = it
            childFragmentManager.beginTransaction().replace(R.id.layout_content, it).commit()
        }
    }

    private fun releaseResources() {

    }

    /**
     * Builds fresh params for each event: logParams, then the base page ids, then a sub id of
     * is_company or not_company taken from the current diagnosis state.
     */
    override fun onPageEnter() {
        PmOperateLogger.logEnterPage(LogParams.create(logParams).put(baseLogParams).setSubId(
            if(DiagnosisStateManager.getCurrentState().mIsExpert) "is_company" else "not_company"), getImpressionHelper())
    }

    /**
     * Uses the same params as page enter, plus the stay time as a string.
     */
    override fun onPageDuration(stayTime: Long) {
        PmOperateLogger.logStayPage(LogParams.create(logParams).put(baseLogParams).setSubId(
            if(DiagnosisStateManager.getCurrentState().mIsExpert) "is_company" else "not_company").setStayTime("${stayTime}"), getImpressionHelper())
    }
}
