/*
 * Shows a user's goods in a RecyclerView laid out by vlayout, where one DelegateAdapter stacks the
 * goods adapter above a footer adapter. onActivityCreated reads the arguments, wires the views,
 * subscribes to the view model's LiveData and then requests a refresh. From then on the view model
 * drives the screen: its observers redraw the goods, stop the pull spinner and switch the footer
 * between loading and finished. Scrolling to the end, pull-to-refresh and empty retry each call a
 * different view model load method. Enter and stay events are reported only when a company id is
 * present.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.goods.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.other.subpage.goods.adapter.GoodsAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.goods.adapter.GoodsAdapterClick
import com.ss.android.homed.shell.ShellApplication
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter
import com.evsaria.android.uikit.view.LoadLayout

class GoodsListFragment : LoadingFragment<GoodsListViewModel4Fragment>(), SwipeRefreshLayout.OnRefreshListener, GoodsAdapterClick, LoadLayout.RetryListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var userId: String? = null
    private var companyId: String? = null
    private var organizationId: String? = null
    private var enterFrom: String? = null

    /**
     * Reading this first also creates mLayoutManager, because the adapter is built around it.
     */
    private val mAdapter: DelegateAdapter by lazy(LazyThreadSafetyMode.NONE ) {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59365)
        if (result.isSupported) {
            return@lazy result.result as DelegateAdapter
        } else
            return@lazy DelegateAdapter(mLayoutManager)
    }

    private val mFooterViewAdapter: FooterViewAdapter by lazy(LazyThreadSafetyMode.NONE ) {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59366)
        if (result.isSupported) {
            return@lazy result.result as FooterViewAdapter
        } else
            return@lazy FooterViewAdapter()
    }

    /**
     * This fragment is passed as the click handler, so item clicks come back through report;
     * maxCount is passed as Int.MAX_VALUE.
     */
    private val mGoodsListAdapter: GoodsAdapter by lazy(LazyThreadSafetyMode.NONE ) {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59367)
        if (result.isSupported) {
            return@lazy result.result as GoodsAdapter
        } else
            return@lazy GoodsAdapter(this, maxCount = Int.MAX_VALUE)
    }

    private val mLayoutManager: VirtualLayoutManager by lazy(LazyThreadSafetyMode.NONE )
    {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59368)
        if (result.isSupported) {
            return@lazy result.result as VirtualLayoutManager
        } else {
            // Uses the application context rather than the fragment's, and asks for six items to
            // be prefetched.
            VirtualLayoutManager(ShellApplication.getAppContext()).apply {
                setItemPrefetchEnabled(true)
                setInitialPrefetchItemCount(6)
            }
        }

    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            if (PatchProxy.proxy(arrayOf<Any>(recyclerView, newState), this, changeQuickRedirect, false, 59369).isSupported) {
                return
            }

            // Total count includes the footer, so more loads only once the footer is on screen and
            // scrolling has stopped. For example, with 20 goods plus a footer the count is 21, so
            // loadMore fires when the last visible position is 20.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter.getItemCount() == mLayoutManager.findLastVisibleItemPosition() + 1) {

                viewModel.loadMore()
            }

        }
    }
    override fun getImageUrl(): String = "page_business_goods_list"
    override fun getLayoutId(): Int = 2131493346

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 59390).isSupported) {
            return
        }

        super.onActivityCreated(savedInstanceState)
        // Arguments are read first so the view model has the user id before refresh starts.
        readArguments()
        initViews()
        observeViewModel()
        viewModel.refresh()
    }

    private fun readArguments() {

        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59388).isSupported) {
            return
        }

        userId = arguments?.getString("user_id")
        companyId = arguments?.getString("company_id")
        organizationId = arguments?.getString("organization_id")

        // The enter-from value comes from log params stored in the same arguments bundle.
        enterFrom = LogParams.readFromBundle(arguments).getEnterFrom()

        viewModel.setRequestId(userId)
    }

    private fun initViews() {

        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59374).isSupported) {
            return
        }

        loadLayout?.setOnRefreshListener(this)
        // The load layout and the swipe layout both send refresh gestures to onRefresh.
        view?.run { findViewById<SwipeRefreshLayout>(R.id.refresh_layout) }?.setOnRefreshListener(this)
        toolBar?.let {
            it.adjustForStatusBar()
            it.setTitle("产品")
        }

        val adapter = mAdapter
        val goodsAdapter = mGoodsListAdapter
        // The data helper is bound before the adapters are added, and the goods adapter goes in
        // first so the footer always renders last.
        viewModel.bindDataHelper(goodsAdapter)
        adapter.addAdapter(goodsAdapter)
        adapter.addAdapter(mFooterViewAdapter)

        view?.findViewById<RecyclerView>(R.id.rv_goods)?.apply {
            layoutManager = mLayoutManager
            setAdapter(adapter)
            addOnScrollListener(scrollListener)
        }
    }

    private fun observeViewModel() {

        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59375).isSupported) {
            return
        }

        viewModel.mNotifyDataLiveData.observe(this, Observer { cardCarryVisitor ->

            if (PatchProxy.proxy(arrayOf<Any?>(cardCarryVisitor), this, changeQuickRedirect, false, 59370).isSupported) {
                return@Observer
            }

            // A null value is ignored; otherwise the payload is not read and the whole goods
            // adapter is redrawn.
            if (null != cardCarryVisitor) {
                mGoodsListAdapter.notifyDataSetChanged()
            }
        })

        viewModel.mLoadFinishLiveData.observe(this, Observer<Unit> {

            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 59371).isSupported) {
                return@Observer
            }

            val refreshLayout = view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
            // The spinner is cleared only if it is showing, so a finished load-more leaves the
            // layout alone.
            if (refreshLayout?.isRefreshing == true) {
                view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.let { it.isRefreshing = false }
            }
        })

        viewModel.mNotifyFootLiveData.observe(this, Observer {

            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 59372).isSupported) {
                return@Observer
            }

            // True shows the loading footer, while false or null shows the finished state.
            if (it != true) {
                mFooterViewAdapter.showFinish()
            } else
                mFooterViewAdapter.showLoading()
        })

        viewModel.mNotifyFootFinishTextLiveData.observe(this, Observer {

            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 59373).isSupported) {
                return@Observer
            }

            mFooterViewAdapter.setFinishText(it)
        })
    }

    override fun onEmptyRetry() {

        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59386).isSupported) {
            return
        }

        // Empty retry calls reload, whereas a pull gesture calls loadFirstPage.
        viewModel.reload()
    }

    override fun onRefresh() {

        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59384).isSupported) {
            return
        }

        viewModel.loadFirstPage()
    }

    override fun report(url: String, params: ILogParams?) {

        if (PatchProxy.proxy(arrayOf<Any?>(url, params), this, changeQuickRedirect, false, 59383).isSupported) {
            return
        }

        // The log params are ignored, and only the URL is opened with the host activity, which may
        // be null.
        viewModel.openUrl(activity, url)
    }

    override fun hasToolBar(): Boolean = true

    override fun onDestroyView() {

        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59392).isSupported) {
            return
        }

        super.onDestroyView()
    }

    override fun onDestroy() {

        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59389).isSupported) {
            return
        }

        // Clears the listener that initViews set, so the load layout stops calling back into this
        // fragment.
        loadLayout?.setOnRefreshListener(null)
        super.onDestroy()
    }

    override fun onFirstShow() {

        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59381).isSupported) {
            return
        }

        // A null or blank company id skips the enter event entirely.
        if (companyId.isNullOrBlank()) {
            return
        }

        // The current page is the value from getImageUrl and the previous page is this fragment's
        // description.
        UserCenterLogHelper.reportEnterPageParams(LogParams.create()
                .setCurPage(imageUrl)
                .setPrePage(description)
                .setOrganizationId(organizationId)
                .setSubId(companyId)
                .setAuthorId(userId)
                .setEnterFrom(enterFrom), impressionHelper)
    }

    override fun onPageDuration(duration: Long) {

        if (PatchProxy.proxy(arrayOf<Any>(duration), this, changeQuickRedirect, false, 59382).isSupported) {
            return
        }

        if (companyId.isNullOrBlank()) {
            return
        }

        // The duration is sent as a decimal string, so 3500 becomes "3500".
        UserCenterLogHelper.reportStayPageParams(LogParams.create()
                .setCurPage(imageUrl)
                .setPrePage(description)
                .setOrganizationId(organizationId)
                .setSubId(companyId)
                .setAuthorId(userId)
                .setEnterFrom(enterFrom)
                .setStayTime(duration.toString()), impressionHelper)
    }

    override fun onErrorRetry() {}

}
