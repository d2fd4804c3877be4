/*
 * Shows a scrollable list of case cards, with one filter row inside a collapsing app bar and a
 * second sticky filter row, all driven by a view model. onActivityCreated binds the arguments and
 * log params, wires the views, registers the LiveData observers and only then calls refresh. The
 * card list is a DelegateAdapter over a VirtualLayoutManager that chains the card adapter and then
 * a footer adapter. Every adapter is handed to the view model through bindData, and the view
 * model's LiveData signals tell the fragment when to redraw them. Scroll and app bar offset
 * listeners report back to the view model to update the filter summary, load more items and hide
 * filter loading.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.CardItem
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.adapter.RealCaseAdapterCallback
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.adapter.RealCaseFilterAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.adapter.RealCaseItemClickListener
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.adapter.RealCaseListAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.adapter.RealCaseListFooterViewAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.list.UIRealCaseParam
import com.ss.android.homed.shell.ShellApplication
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.image.BaseFrescoOnScrollListener
import com.evsaria.android.uikit.view.LoadLayout
import com.evsaria.android.uikit.view.ToolBar
import com.evsaria.android.utils.common.AppContext2
import kotlin.math.abs

class RealCaseListFragment : LoadingFragment<RealCaseListViewModel4Fragment>(),
    LoadLayout.RetryListener {

    /**
     * The lazy fields use no synchronization, so they must be first read on the main thread. Every
     * use shown happens in lifecycle or view callbacks, which meets this.
     */
    private val layoutManager: VirtualLayoutManager by lazy(LazyThreadSafetyMode.NONE) {
        VirtualLayoutManager(ShellApplication.getAppContext()).apply {
            setItemPrefetchEnabled(true)
            setInitialPrefetchItemCount(6)
        }
    }
    /**
     * Shares the same layout manager that the card RecyclerView uses. Sub-adapters are appended in
     * initViews, cards first and footer second, so footer positions always follow every card.
     */
    private val delegateAdapter: DelegateAdapter by lazy(LazyThreadSafetyMode.NONE) {
        DelegateAdapter(layoutManager)
    }
    private val listAdapter: RealCaseListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RealCaseListAdapter(
            object : RealCaseItemClickListener {
                override fun onItemClick(uiRealCase: CardItem) {
                    // activity may be null if the fragment is detached when the click arrives.
                    viewModel.onCardClick(activity, uiRealCase)
                }
            }
        )
    }
    private val footerViewAdapter: RealCaseListFooterViewAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RealCaseListFooterViewAdapter()
    }
    /**
     * Feeds the filter row inside the app bar. A selection there calls selectFilter, while the
     * sticky row calls selectFilterAndShowAll. Retry from either row calls showAllItems.
     */
    private val filterAdapter: RealCaseFilterAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RealCaseFilterAdapter(object : RealCaseAdapterCallback {
            override fun onFilterSelected(realCaseParam: UIRealCaseParam) {
                viewModel.selectFilter(realCaseParam)
            }

            override fun onRetry() {
                viewModel.showAllItems()
            }
        })
    }

    /**
     * Identical to the top filter adapter except for the extra false argument.
     */
    private val stickyFilterAdapter: RealCaseFilterAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RealCaseFilterAdapter(
            object : RealCaseAdapterCallback {
                override fun onFilterSelected(realCaseParam: UIRealCaseParam) {
                    viewModel.selectFilterAndShowAll(realCaseParam)
                }

                override fun onRetry() {
                    viewModel.showAllItems()
                }

            },
            false
        )
    }

    /**
     * Created eagerly at construction, but it reaches the fragment only through the companion
     * accessors when a callback runs. The lazy fields are therefore built on the main thread.
     */
    private val scrollListener: RecyclerView.OnScrollListener =
        object : BaseFrescoOnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstVisibleItemPosition =
                    layoutManagerOf(this@RealCaseListFragment).findFirstCompletelyVisibleItemPosition()
                // findFirstCompletelyVisibleItemPosition gives -1 when no item is fully shown. The
                // > 0 test skips that case and the top item. Updates happen only while the list is
                // dragged or flinging, never at rest.
                if (firstVisibleItemPosition > 0 && recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    viewModelOf(this@RealCaseListFragment).updateFilterSummary()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fires when scrolling stops with the last adapter position on screen. For
                // example, itemCount 21 and last visible position 20 give 20 + 1 == 21, so
                // loadMore runs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && delegateAdapterOf(this@RealCaseListFragment).itemCount
                    == layoutManagerOf(this@RealCaseListFragment).findLastVisibleItemPosition() +
                    1
                ) {
                    // 滚动加载数据
                    viewModelOf(this@RealCaseListFragment).loadMore()
                }
            }
        }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindArguments()
        initViews()
        observeViewModel()
        // Runs last, after the adapters are bound and every observer is registered.
        viewModel.refresh()
    }

    private fun bindArguments() {
        // The previous page comes from the fragment's description, and the current page is the
        // string returned by getImageUrl. arguments is passed as is and may be null.
        viewModel.initParams(LogParams.create().setPrePage(description).setCurPage(imageUrl), arguments)
    }

    private fun initViews() {
        // The fragment listens for refresh on the load layout. The listener is cleared again in
        // onDestroy.
        loadLayout?.setOnRefreshListener(this)
        toolBar?.run {
            adjustForStatusBar()
            setTitle("真实案例")
        }

        // Each adapter goes to the view model through bindData so it can supply the data. The
        // order of addAdapter calls fixes the order of sections in the list.
        delegateAdapter.addAdapter(listAdapter.apply {
            viewModel.bindData(this)
        })
        delegateAdapter.addAdapter(footerViewAdapter.apply {
            viewModel.bindData(this)
        })
        // Each view lookup is null safe, so nothing is wired if the fragment has no view.
        view?.findViewById<RecyclerView>(R.id.rv_real_case_card_list)?.apply {
            layoutManager = layoutManagerOf(this@RealCaseListFragment)
            adapter = delegateAdapterOf(this@RealCaseListFragment)
            addOnScrollListener(scrollListener)
        }
        view?.findViewById<RecyclerView>(R.id.rv_real_case_top_filter_list)?.apply {
            layoutManager =
                LinearLayoutManager(AppContext2.getApplication2())
            adapter = filterAdapterOf(this@RealCaseListFragment).apply {
                viewModel.bindData(this)
            }
        }
        view?.findViewById<RecyclerView>(R.id.rv_real_case_sticky_filter_list)?.apply {
            layoutManager =
                LinearLayoutManager(AppContext2.getApplication2())
            adapter = stickyFilterAdapterOf(this@RealCaseListFragment).apply {
                viewModel.bindData(this)
            }
        }
        view?.findViewById<ConstraintLayout>(R.id.cl_real_case_all_img_summary)
            ?.run {
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        view?.findViewById<RecyclerView>(R.id.rv_real_case_card_list)
                            ?.stopScroll()
                        // Stopping the fling first returns the list to idle. onScrolled then stops
                        // calling updateFilterSummary while the filter loading state shows.
                        viewModelOf(this@RealCaseListFragment).showFilterLoading()
                    }
                })
            }
        view?.findViewById<AppBarLayout>(R.id.abl)?.run {
            addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                    val totalScrollRange = appBarLayout.totalScrollRange
                    // The offset is 0 when the bar is fully expanded and -totalScrollRange when
                    // fully collapsed. With a range of 300 and an offset of -120, 120 < 300
                    // triggers hide. At full collapse, or with a range of 0, it never fires.
                    if (abs(i) < totalScrollRange) {
                        viewModelOf(this@RealCaseListFragment).hideFilterLoading()
                    }
                }
            })
        }
    }

    private fun observeViewModel() {
        // The emitted value is ignored. Any signal redraws both the cards and the footer in full.
        viewModel.mNotifyListDataLiveData.observe(this, Observer {
            listAdapterOf(this).notifyDataSetChanged()
            footerViewAdapterOf(this).notifyDataSetChanged()
        })

        // true expands the app bar without animation and jumps the cards to the top. false only
        // collapses it, and null is ignored.
        viewModel.mNotifyAppbarLayoutExpandLiveData.observe(this, Observer {
            if (it != null) {
                view?.findViewById<AppBarLayout>(R.id.abl)?.setExpanded(it, false)
                if (it) {
                    view?.findViewById<RecyclerView>(R.id.rv_real_case_card_list)
                        ?.scrollToPosition(0)
                }
            }
        })

        // Both filter rows are redrawn together on every signal.
        viewModel.mNotifyFilterDataLiveData.observe(this, Observer {
            filterAdapterOf(this).notifyDataSetChanged()
            stickyFilterAdapterOf(this).notifyDataSetChanged()
        })
        viewModel.mNotifyStickyFilterDataLiveData.observe(this, Observer {
            // null and false both hide the sticky row with GONE.
            if (it == true) {
                view?.findViewById<RecyclerView>(R.id.rv_real_case_sticky_filter_list)
                    ?.visibility = View.VISIBLE
            } else {
                view?.findViewById<RecyclerView>(R.id.rv_real_case_sticky_filter_list)
                    ?.visibility = View.GONE
            }
        })
        // The pair's first value decides whether the summary bar shows. A blank second value shows
        // the default summary, and any other text replaces it with the selected summary showing
        // that text. null changes nothing.
        viewModel.mNotifyStickyFilterSelectDataLiveData.observe(this, Observer {
            if (it != null) {
                if (!it.first) {
                    view?.findViewById<ConstraintLayout>(R.id.cl_real_case_all_img_summary)
                        ?.visibility = View.GONE
                } else {
                    view?.findViewById<ConstraintLayout>(R.id.cl_real_case_all_img_summary)
                        ?.visibility = View.VISIBLE
                    if (it.second.isBlank()) {
                        view?.findViewById<TextView>(R.id.tv_filter_summary)
                            ?.visibility = View.VISIBLE
                        view?.findViewById<TextView>(R.id.tv_filter_selected_summary)
                            ?.visibility = View.GONE
                    } else {
                        view?.findViewById<TextView>(R.id.tv_filter_summary)?.visibility =
                            View.GONE
                        view?.findViewById<TextView>(R.id.tv_filter_selected_summary)
                            ?.visibility = View.VISIBLE
                        view?.findViewById<TextView>(R.id.tv_filter_selected_summary)
                            ?.text = it.second
                    }
                }
            }
        })
        viewModel.mNotifyFootLiveData.observe(this, Observer {
            // false and null both switch the footer to its finished state. Only true shows
            // loading.
            if (it != true) {
                footerViewAdapterOf(this).showFinish()
            } else {
                footerViewAdapterOf(this).showLoading()
            }
        })
        viewModel.mNotifyFootFinishTextLiveData.observe(this, Observer {
            // The text is forwarded unchanged and may be null.
            footerViewAdapterOf(this).setFinishText(it)
        })
    }

    override fun onEmptyRetry() {
        // Retry from the empty state is delegated to the view model's retry.
        viewModel.retry()
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so the load layout no longer calls back into this
        // fragment.
        loadLayout?.setOnRefreshListener(null)
        super.onDestroy()
    }

    override fun getImageUrl(): String {
        // bindArguments reads this value as the current page for logging.
        return "page_business_design_case"
    }

    // layout resource id
    override fun getLayoutId(): Int {
        return 2131493327
    }

    override fun onFirstShow() {
        // Entry and stay-time reporting are delegated to the view model.
        viewModel.reportEnterPage()
    }

    override fun onPageDuration(duration: Long) {
        viewModel.reportStayTime(duration)
    }

    override fun hasToolBar(): Boolean {
        return true
    }

    override fun onErrorRetry() {

    }

    /**
     * These accessors let the anonymous listeners and observer lambdas reach the private fields
     * through an explicit fragment argument. Inside observeViewModel's lambdas, this is the
     * fragment itself.
     */
    companion object {
        fun viewModelOf(fragment: RealCaseListFragment): RealCaseListViewModel4Fragment {
            return fragment.viewModel
        }

        fun listAdapterOf(fragment: RealCaseListFragment): RealCaseListAdapter {
            return fragment.listAdapter
        }

        fun footerViewAdapterOf(fragment: RealCaseListFragment): RealCaseListFooterViewAdapter {
            return fragment.footerViewAdapter
        }


        fun filterAdapterOf(fragment: RealCaseListFragment): RealCaseFilterAdapter {
            return fragment.filterAdapter
        }

        fun stickyFilterAdapterOf(fragment: RealCaseListFragment): RealCaseFilterAdapter {
            return fragment.stickyFilterAdapter
        }

        fun layoutManagerOf(fragment: RealCaseListFragment): VirtualLayoutManager {
            return fragment.layoutManager
        }

        fun delegateAdapterOf(fragment: RealCaseListFragment): DelegateAdapter {
            return fragment.delegateAdapter
        }

    }
}
