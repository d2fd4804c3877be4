/*
 * Shows a list of stores in a RecyclerView that uses a vlayout DelegateAdapter, and passes item
 * clicks, item exposure and stay time to the view model. onActivityCreated wires up the recycler
 * and the store-count observer, then initialises the view model from the fragment arguments and
 * log parameters. The lazy fields depend on each other: the delegate adapter pulls in the layout
 * manager, and the store adapter pulls in the exposure helper, which looks up the recycler view in
 * the fragment's view.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.storelist.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.business.SectionClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.business.StoreListAdapter
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ExposureCallback
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.SectionUiBean
import com.ss.android.homed.pm_usercenter.other.subpage.storelist.datahelper.StoreListDataHelper
import com.ss.android.homed.shell.ShellApplication
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.view.LoadLayout

class StoreListFragment : LoadingFragment<StoreListViewModel4Fragment>(), SectionClickListener,
    ExposureCallback, LoadLayout.RetryListener {
    /**
     * NONE skips locking, so these lazies must only be touched from the main thread.
     */
    private val delegateAdapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        DelegateAdapter(layoutManager)
    }

    /**
     * Creating this adapter also creates clientShowHelper, so it must first be touched after the
     * fragment's view exists.
     */
    private val storeListAdapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        StoreListAdapter<StoreListDataHelper>(
            this, clientShowHelper = clientShowHelper
        )
    }

    private val layoutManagerLazy = lazy(LazyThreadSafetyMode.NONE) {
        VirtualLayoutManager(ShellApplication.getAppContext()).apply {
            setItemPrefetchEnabled(true)
            setInitialPrefetchItemCount(6)
        }
    }

    /**
     * The recycler view is looked up once, on first access, and the lazy keeps that first instance
     * for the fragment's lifetime.
     */
    private val clientShowHelperLazy = lazy(LazyThreadSafetyMode.NONE) {
        ClientShowManager(view?.findViewById(R.id.recycler_view), this, false)
    }

    private val delegateAdapter by delegateAdapterLazy
    private val storeListAdapter by storeListAdapterLazy
    private val layoutManager by layoutManagerLazy
    private val clientShowHelper by clientShowHelperLazy

    override fun hasToolBar() = true

    override fun getImageUrl() = "page_company_shop_info"

    override fun getLayoutId() = 2131493334

    override fun onEmptyRetry() {
        viewModel.loadStoreList()
    }

    /**
     * The adapter is bound and the count observer registered before initWithBundle, so anything
     * that call publishes finds both in place.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupRecycler()
        observeStoreCount()
        viewModel.initWithBundle(arguments, LogParams.create()
            .setCurPage(imageUrl)
            .setPrePage(description))
    }

    private fun setupRecycler() {
        loadLayout?.setOnRefreshListener(this)
        // If there is no view or no recycler view, nothing is bound and the view model never
        // receives the data helper.
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.let {
            with(layoutManager) { it.layoutManager = this }
            with(delegateAdapter) {
                val helper = storeListAdapter
                // the adapter also receives the view model's data updates
                viewModel.bindDataHelper(helper)
                addAdapter(helper)
                it.adapter = this
            }
        }
    }

    private fun observeStoreCount() {
        // Null values are ignored; a count of 5 sets the title to "共5家门店" and then redraws the
        // list.
        viewModel.mNotifyDataLiveData.observe(this) {
            if (it != null) {
                toolBar?.setTitle("共${it}家门店")
                storeListAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onSectionClick(store: SectionUiBean) {
        viewModel.openStoreDetail(activity, store)
    }

    /**
     * Only the position is passed on to the show log.
     */
    override fun onExposed(uniqueId: Long, position: Int) {
        viewModel.logStoreShow(position)
    }

    override fun onFirstShow() {
        viewModel.logAuthorClick()
    }

    override fun onPageDuration(duration: Long) {
        viewModel.logStayTime(duration)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clientShowHelper.clearAll()
    }

}
