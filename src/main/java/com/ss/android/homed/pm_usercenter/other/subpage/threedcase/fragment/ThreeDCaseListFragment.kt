/*
 * Shows a user's 3D case list in a pull-to-refresh list that loads more as it scrolls, driven by a
 * view model. When the activity is created, the views are wired first, then the view model's live
 * data is observed, and then saved state is restored. The first data notice stacks the case
 * adapter and a footer adapter into one delegate adapter and binds the case adapter to the view
 * model as its data callback. Later notices only redraw the cases. Pulling to refresh calls
 * reload, an empty-state retry calls refresh, and stopping at the end of the list calls loadMore,
 * while foot live data sets the footer's state.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.threedcase.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.other.adapter.common.OnCardClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.common.ThreeDCaseAdapter
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ThreeDCaseBean
import com.ss.android.homed.pm_usercenter.other.subpage.threedcase.datahelper.ThreeDCaseDataHelper
import com.ss.android.homed.shell.ShellApplication
import com.ss.android.homed.pm_usercenter.R
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter
import com.evsaria.android.uikit.view.LoadLayout

class ThreeDCaseListFragment : LoadingFragment<ThreeDCaseListViewModel4Fragment>(), SwipeRefreshLayout.OnRefreshListener, OnCardClickListener, LoadLayout.RetryListener {

    /**
     * The delegate adapter and the list both take the same layout manager from getLayoutManager,
     * so they work on one shared instance.
     */
    private val delegateAdapter = lazy { DelegateAdapter(getLayoutManager()) }
    private val footerAdapter = lazy { FooterViewAdapter() }
    private val caseAdapter = lazy { ThreeDCaseAdapter<ThreeDCaseDataHelper>(this, null, Int.MAX_VALUE) }
    private val layoutManager = lazy {
        VirtualLayoutManager(ShellApplication.getAppContext()).apply {
            isItemPrefetchEnabled = true
            initialPrefetchItemCount = 6
        }
    }

    // layout resource of this page
    override fun getLayoutId(): Int {
        return 2131493346
    }

    override fun getImageUrl(): String {
        return "page_3D_home_case_list"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        observeViewModel()
        // This runs after observeViewModel, so every observer is already registered when the view
        // model restores its state.
        getViewModel().restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getViewModel().saveState(outState)
    }

    override fun onErrorRetry() {

    }

    private fun initViews() {
        loadLayout.setOnRefreshListener(this)
        // 2131297618 is the swipe refresh layout, 2131298003 the case list
        view!!.findViewById<SwipeRefreshLayout>(2131297618).setOnRefreshListener(this)
        view!!.findViewById<RecyclerView>(2131298003).let {
            it.layoutManager = getLayoutManager()
            it.adapter = delegateAdapter()
            it.addOnScrollListener(mScrollListener)
        }
    }

    private fun observeViewModel() {
        getViewModel().run {
            // The id comes from the user_id argument and is null when there are no arguments or no
            // such key; both page reports pass it on.
            categoryId = arguments?.getString("user_id")

            notifyDataLiveData.observe(
                this@ThreeDCaseListFragment, Observer
                {
                    // The adapter count is zero only before the first notice, so binding and
                    // adding adapters happens once; adding the case adapter first keeps the footer
                    // as the last section.
                    if (delegateAdapter().adaptersCount == 0) {
                        delegateAdapter().run {
                            caseAdapter().run {
                                getViewModel().bindData((this as DataCallback<ThreeDCaseDataHelper>))
                                addAdapter(this)
                            }
                            addAdapter(footerAdapter())
                        }
                    }
                    caseAdapter().notifyDataSetChanged()
                })

            loadFinishLiveData.observe(this@ThreeDCaseListFragment, Observer {
                // This clears the spinner only when it is showing, such as after a pull to
                // refresh.
                view!!.findViewById<SwipeRefreshLayout>(2131297618).let { if (it.isRefreshing) it.isRefreshing = false }
            })

            notifyFootLiveData.observe(this@ThreeDCaseListFragment, Observer {
                // Both false and null show the finished footer; only true shows loading.
                if (it != true) {
                    footerAdapter().showFinish()
                } else {
                    footerAdapter().showLoading()
                }
            })

            notifyFootFinishLiveData.observe(this@ThreeDCaseListFragment, Observer {
                footerAdapter().setFinishText(it)
            })
        }
    }

    override fun onEmptyRetry() {
        getViewModel().refresh()
    }

    override fun onRefresh() {
        getViewModel().reload()
    }

    override fun onDestroy() {
        loadLayout?.setOnRefreshListener(null)
        // View can already be gone at this point, which is why safe calls are used here, unlike in
        // initViews.
        view?.findViewById<RecyclerView>(2131298003)?.removeOnScrollListener(mScrollListener)
        super.onDestroy()
    }

    override fun onHeaderClick(threeDCase: ThreeDCaseBean?) {
        // A null card is ignored.
        threeDCase ?: return
        getViewModel().openThreeDCase(activity, threeDCase)
    }


    override fun onFirstShow() {
        super.onFirstShow()
        // Both the enter report and the stay report use getImageUrl's string as the page key.
        UserCenterLogHelper.reportEnterPageGroup(getDescription(), getImageUrl(), getViewModel().categoryId, getImpressionHelper())
    }

    override fun onPageDuration(stayTime: Long) {
        super.onPageDuration(stayTime)
        UserCenterLogHelper.reportStayPageSimple(getDescription(), getImageUrl(),
                stayTime.toString(), getViewModel().categoryId, getImpressionHelper())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun getLayoutManager() = layoutManager.value

    private val mScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // The total item count includes the footer. For example, with 20 items the last
            // visible position must be 19, so loading starts only when scrolling stops with the
            // final row, normally the footer, on screen.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && delegateAdapter().itemCount == getLayoutManager().findLastVisibleItemPosition() + 1) {
                getViewModel().loadMore()
            }
        }
    }

    private fun delegateAdapter() = delegateAdapter.value

    private fun footerAdapter() = footerAdapter.value

    private fun caseAdapter() = caseAdapter.value
}
