/*
 * Shows a recommendation page built from three designer sections and three business sections, each
 * a sub-adapter stacked in one RecyclerView through a vlayout DelegateAdapter. Every sub-adapter
 * is bound to the view model's data helper and gets this fragment as its click listener and a
 * shared exposure tracker. The view model signals data changes per section through LiveData, and
 * the fragment refreshes only that section's adapter. Clicks, item exposure, first show and stay
 * time go straight back to the view model for navigation and logging.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.local

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness.LocalBusinessAdapterA
import com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness.LocalBusinessAdapterB
import com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness.LocalBusinessAdapterC
import com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness.LocalBusinessAdapterClick
import com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness.OnCardClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness.OnSubItemClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner.LocalDesignerAClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner.LocalDesignerAdapterA
import com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner.LocalDesignerAdapterB
import com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner.LocalDesignerAdapterC
import com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner.LocalDesignerBClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner.LocalDesignerBinder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ExposureCallback
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.DesignerProfile
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerItemA
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerItemB
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessItemA
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessItemB
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessItemBean
import com.ss.android.homed.pm_usercenter.other.subpage.local.datahelper.LocalRecommendDataHelper
import com.ss.android.homed.shell.ShellApplication
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.image.BaseFrescoOnScrollListener
import com.evsaria.android.uikit.view.LoadLayout

/**
 * Acts as the single listener for every section adapter and for the exposure tracker, so each
 * callback below only forwards its item and the current context or activity to a view model
 * method.
 */
class LocalRecommendFragment : LoadingFragment<LocalRecommendFragmentViewModel>(),
    OnCardClickListener,
    OnSubItemClickListener,
    LocalBusinessAdapterClick,
    LocalDesignerAClickListener,
    LocalDesignerBClickListener,
    LocalDesignerBinder,
    ExposureCallback,
    LoadLayout.RetryListener {

    /**
     * Uses the same lazy layout manager that is later set on the RecyclerView, which is what
     * vlayout needs for the sub-adapters to lay out in one list.
     */
    private val mAdapter: DelegateAdapter by lazy(LazyThreadSafetyMode.NONE) { DelegateAdapter(mLayoutManager) }
    /**
     * Each section adapter is built on first access with this fragment and mClientShowHelper, so
     * building any of them also builds the exposure tracker, which calls requireView() and needs
     * the fragment's view to exist.
     */
    private val mLocalDesignerAdapterA: LocalDesignerAdapterA<LocalRecommendDataHelper> by lazy(
            LazyThreadSafetyMode.NONE) { LocalDesignerAdapterA<LocalRecommendDataHelper>(this, mClientShowHelper) }
    private val mLocalDesignerAdapterB: LocalDesignerAdapterB<LocalRecommendDataHelper> by lazy(
            LazyThreadSafetyMode.NONE) { LocalDesignerAdapterB<LocalRecommendDataHelper>(this, mClientShowHelper) }
    private val mLocalDesignerAdapterC: LocalDesignerAdapterC<LocalRecommendDataHelper> by lazy(
            LazyThreadSafetyMode.NONE) { LocalDesignerAdapterC<LocalRecommendDataHelper>(this, mClientShowHelper) }

    private val mLocalBusinessAdapterA: LocalBusinessAdapterA<LocalRecommendDataHelper> by lazy(
            LazyThreadSafetyMode.NONE) { LocalBusinessAdapterA<LocalRecommendDataHelper>(this, mClientShowHelper) }
    private val mLocalBusinessAdapterB: LocalBusinessAdapterB<LocalRecommendDataHelper> by lazy(
            LazyThreadSafetyMode.NONE) { LocalBusinessAdapterB<LocalRecommendDataHelper>(this, mClientShowHelper) }
    private val mLocalBusinessAdapterC: LocalBusinessAdapterC<LocalRecommendDataHelper> by lazy(
            LazyThreadSafetyMode.NONE) { LocalBusinessAdapterC<LocalRecommendDataHelper>(this, mClientShowHelper) }
    /**
     * Uses the application context instead of the fragment's, and prefetches 6 items during
     * scrolling to cut down on blank rows.
     */
    private val mLayoutManager: VirtualLayoutManager by lazy(LazyThreadSafetyMode.NONE) {
        VirtualLayoutManager(ShellApplication.getAppContext()).apply {
            this.isItemPrefetchEnabled = true
            this.setInitialPrefetchItemCount(6)
        }
    }
    // Tracks item exposure inside the recycler view
    private val mClientShowHelper: ClientShowManager by lazy(LazyThreadSafetyMode.NONE){ ClientShowManager(requireView().findViewById<RecyclerView>(R.id.core_rv), this, false)}

    /**
     * Is passed as the current page name in the log params built in onActivityCreated.
     */
    override fun getImageUrl(): String = "page_offsite_recommend"

    override fun getLayoutId() = R.layout.usercenter_fragment_local_recommend


    /**
     * The order matters: observers are registered first, then initView attaches the adapters and
     * binds them to the data helper, and only then is the view model initialised and asked to load
     * data.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
        initView()
        // The pre-page is this fragment's description and the current page is
        // "page_offsite_recommend"; the fragment arguments are passed through so the view model
        // can read the request parameters.
        viewModel.init(LogParams.create().setPrePage(description).setCurPage(imageUrl), arguments)
        viewModel.loadData()
    }

    private fun observeViewModel() {
        // Uses view?. so that an update arriving after the view is gone is dropped instead of
        // throwing.
        viewModel.getNotifyTitleDataLiveData().observe(this, Observer {
            view?.findViewById<TextView>(R.id.tv_title)?.text = it
        })
        // Each notification refreshes only its own section adapter; the payload is ignored because
        // the adapter reads its data from the bound data helper.
        viewModel.getNotifyLocalBusinessADataLiveData().observe(this, Observer {
            mLocalBusinessAdapterA.notifyDataSetChanged()
        })
        viewModel.getNotifyLocalBusinessBDataLiveData().observe(this, Observer {
            mLocalBusinessAdapterB.notifyDataSetChanged()
        })
        viewModel.getNotifyLocalBusinessCDataLiveData().observe(this, Observer {
            mLocalBusinessAdapterC.notifyDataSetChanged()
        })
        viewModel.getNotifyLocalDesignerADataLiveData().observe(this, Observer {
            mLocalDesignerAdapterA.notifyDataSetChanged()
        })
        viewModel.getNotifyLocalDesignerBDataLiveData().observe(this, Observer {
            mLocalDesignerAdapterB.notifyDataSetChanged()
        })
        viewModel.getNotifyLocalDesignerCDataLiveData().observe(this, Observer {
            mLocalDesignerAdapterC.notifyDataSetChanged()
        })
    }

    private fun initView() {
        // The layout may be absent, in which case no refresh listener or background is set.
        val loadLayout: LoadLayout? = this.loadLayout
        if (loadLayout != null) {
            loadLayout.setOnRefreshListener(this)
            loadLayout.setBackgroundResource(R.drawable.usercenter_ffffff)
        }
        val view = this.view
        // The adapter is created and attached here, after the view exists, which is the point
        // where the lazy adapters and the exposure tracker (which looks up core_rv) are first
        // created.
        view?.findViewById<RecyclerView>(R.id.core_rv)?.let {
            it.layoutManager = mLayoutManager
            it.adapter = fetchDelegateAdapter()
            // Uses an anonymous BaseFrescoOnScrollListener with nothing overridden, so the base
            // class's scroll behaviour for Fresco images is all it adds.
            it.addOnScrollListener(object: BaseFrescoOnScrollListener(){})
        }
        view?.findViewById<ImageView>(R.id.iv_back)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                viewModel.finish()
            }

        })
    }

    // Binds each section adapter to the view model and registers it with the delegate adapter
    private fun fetchDelegateAdapter() = mAdapter.apply {
        // The order of the adapters in this list sets the order of sections on screen: designer
        // sections A, B and C first, then business sections A, B and C.
        addAdapters(arrayListOf<DelegateAdapter.Adapter<*>>().apply {
            add(mLocalDesignerAdapterA.apply { viewModel.bindDataHelper(this) })
            add(mLocalDesignerAdapterB.apply { viewModel.bindDataHelper(this) })
            add(mLocalDesignerAdapterC.apply { viewModel.bindDataHelper(this) })

            add(mLocalBusinessAdapterA.apply { viewModel.bindDataHelper(this) })
            add(mLocalBusinessAdapterB.apply { viewModel.bindDataHelper(this) })
            add(mLocalBusinessAdapterC.apply { viewModel.bindDataHelper(this) })

        })
    }

    /**
     * Retrying from the empty state repeats the same loadData call used on first entry.
     */
    override fun onEmptyRetry() {
        viewModel.loadData()
    }

    /**
     * The three onItemClick overloads are chosen by item type: LocalDesignerItemA goes to
     * onLocalDesignerAClick, LocalDesignerItemB to onLocalDesignerCClick and DesignerProfile to
     * onLocalDesignerEClick, each with the fragment's context, which may be null.
     */
    override fun onItemClick(localDesigner: LocalDesignerItemA) {
        viewModel.onLocalDesignerAClick(context, localDesigner)
    }

    override fun onItemClick(localDesigner: LocalDesignerItemB) {
        viewModel.onLocalDesignerCClick(context, localDesigner)
    }

    override fun onItemClick(localDesigner: DesignerProfile) {
        viewModel.onLocalDesignerEClick(context, localDesigner)
    }

    /**
     * The business callbacks pass the hosting activity, not the context, to the view model; ItemA,
     * ItemB and ItemBean go to onLocalBusinessClick, onLocalBusinessCClick and
     * onLocalBusinessDClick.
     */
    override fun onLocalBusinessItemASelected(localBusiness: LocalBusinessItemA) {
        viewModel.onLocalBusinessClick(activity, localBusiness)
    }

    override fun onLocalBusinessItemCSelected(localBusiness: LocalBusinessItemB) {
        viewModel.onLocalBusinessCClick(activity, localBusiness)
    }

    override fun onLocalBusinessItemDSelected(localBusiness: LocalBusinessItemBean) {
        viewModel.onLocalBusinessDClick(activity, localBusiness)
    }

    /**
     * Called by the exposure tracker when an item becomes visible; the Long data and the item's
     * index are passed on unchanged to logItemShow.
     */
    override fun onExposed(data: Long, index: Int) {
        viewModel.logItemShow(data, index)
    }

    /**
     * Called by the exposure tracker on the page's first show, which logs the page entry.
     */
    override fun onFirstShow() {
        viewModel.logEnterPage()
    }

    /**
     * Passes the stay time measured by the exposure tracker to logStayTime.
     */
    override fun onPageDuration(duration: Long) {
        viewModel.logStayTime(duration)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
