/*
 * Shows a paged list of recommendation cards under a toolbar title, with a footer that shows
 * loading or finished, and passes clicks, exposure and page-stay events to its view model. On
 * activity creation it gives the arguments and log params to the view model, builds a
 * DelegateAdapter with the card adapter followed by the footer adapter, subscribes to three
 * LiveData streams, and only then asks for the first page. Later pages are requested by the scroll
 * listener when scrolling stops on the last row. The card adapter and the exposure helper both
 * work on the same RecyclerView, and the helper is cleared when the view is destroyed.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.plantseed.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.business.PlantSeedListAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.business.TagClickListener
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ExposureCallback
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.BeanItem
import com.ss.android.homed.pm_usercenter.other.subpage.plantseed.datahelper.PlantSeedDataHelper
import com.ss.android.homed.shell.ShellApplication
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter
import com.evsaria.android.uikit.view.LoadLayout

/**
 * Implements the tag-click, exposure and retry callbacks itself, so the card adapter, the exposure
 * helper and the load layout all call back into this fragment.
 */
class PlantSeedListFragment : LoadingFragment<PlantSeedListViewModel4Fragment>(), TagClickListener, ExposureCallback, LoadLayout.RetryListener {

    companion object {
        /**
         * Each guarded method passes this field and its own numeric id to PatchProxy.proxy, and
         * returns without running its body when the result reports isSupported.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun hasToolBar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return 2131493345
    }

    override fun getImageUrl(): String {
        // This same name is used as the current page in the log params built in initData.
        return "page_recommend_list"
    }

    /**
     * The lazy fields here have no synchronization, so they are only touched from lifecycle and UI
     * callbacks on the main thread; the first use of this one is in initViews, after the view
     * exists.
     */
    private val delegateAdapter by lazy(LazyThreadSafetyMode.NONE) {
        DelegateAdapter(layoutManager)
    }
    private val footerViewAdapter: FooterViewAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FooterViewAdapter()
    }
    private val plantSeedListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Building this adapter also builds clientShowHelper, which looks up the RecyclerView, so
        // it must not be touched before the view is created.
        PlantSeedListAdapter<PlantSeedDataHelper>(this, clientShowHelper = clientShowHelper)
    }
    /**
     * Prefetch lets the layout manager bind up to six upcoming items while the list is idle, which
     * smooths scrolling into unseen cards.
     */
    private val layoutManager by lazy(LazyThreadSafetyMode.NONE) {
        VirtualLayoutManager(ShellApplication.getAppContext()).apply {
            setItemPrefetchEnabled(true)
            setInitialPrefetchItemCount(6) }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (PatchProxy.proxy(arrayOf(recyclerView, newState), this, patchRedirect, false, 59976).isSupported) {
                return
            }
            // load the next page once the list has come to rest on its last item
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The count includes the rows of both sub-adapters, the footer among them; for
                // example, with 20 cards and one footer row, the total is 21, so the last visible
                // position 20 gives 21 == 21 and loadMore runs.
                val totalItemCount = delegateAdapter.itemCount
                val lastItem = layoutManager.findLastVisibleItemPosition()
                if (totalItemCount == lastItem + 1) {
                    viewModel.loadMore()
                }

            }
        }
    }

    private val clientShowHelper by lazy(LazyThreadSafetyMode.NONE) {
        // view?.findViewById gives null if no view exists yet, which is why the first access must
        // happen after onCreateView.
        ClientShowManager(view?.findViewById(R.id.recyclerView), this, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 60001).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // The order matters: the bundle and log params are set first, the adapter is bound and
        // observers are attached next, and refreshData runs last so the first results reach a
        // ready list.
        initData()
        initViews()
        observeViewModel()
        viewModel.refreshData()
    }

    private fun initData() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 59999).isSupported) {
            return
        }
        viewModel.initWithBundle(
            arguments,
            LogParams.create()
                .setCurPage(imageUrl)
                .setPrePage(description)
        )
    }

    private fun initViews() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 59981).isSupported) {
            return
        }
        loadLayout?.setOnRefreshListener(this)
        toolBar?.adjustForStatusBar()
        // The card adapter is registered with the view model as its data binder before it is
        // added, so data loaded later is delivered to this adapter.
        delegateAdapter.addAdapter(plantSeedListAdapter.apply { viewModel.bindDataBinder(this) })
        delegateAdapter.addAdapter(footerViewAdapter)
        // requireView throws if the view is gone, and the non-null assertion throws if the layout
        // has no recyclerView id.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = delegateAdapter
        recyclerView.addOnScrollListener(scrollListener)
    }

    private fun observeViewModel() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 59982).isSupported) {
            return
        }
        // Each value is used as the toolbar title, and the whole card adapter is then redrawn,
        // because the same event also signals a data change.
        viewModel.mNotifyDataLiveData.observe(this, object : Observer<String?> {
            override fun onChanged(t: String?) {
                updateTitle(t)
            }

            private fun updateTitle(t: String?) {
                if (PatchProxy.proxy(arrayOf(t), this, patchRedirect, false, 59978).isSupported) {
                    return
                }
                toolBar?.setTitle(t)
                plantSeedListAdapter.notifyDataSetChanged()
            }
        })
        viewModel.mNotifyFootLiveData.observe(this, object : Observer<Boolean?> {
            override fun onChanged(t: Boolean?) {
                onFootStateChanged(t)
            }

            private fun onFootStateChanged(t: Boolean?) {
                if (PatchProxy.proxy(arrayOf(t), this, patchRedirect, false, 59979).isSupported) {
                    return
                }
                // Only an explicit true shows the loading footer; false and null both show the
                // finished state.
                if (t == true) {
                    footerViewAdapter.showLoading()
                } else {
                    footerViewAdapter.showFinish()
                }
            }
        })
        viewModel.mNotifyFootFinishTextLiveData.observe(this, object : Observer<String?> {
            override fun onChanged(t: String?) {
                updateFinishText(t)
            }

            private fun updateFinishText(text: String?) {
                if (PatchProxy.proxy(arrayOf(text), this, patchRedirect, false, 59980).isSupported) {
                    return
                }
                // A null text is passed straight to the footer, which decides how to show it.
                footerViewAdapter.setFinishText(text)
            }
        })
    }

    override fun onEmptyRetry() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 59997).isSupported) {
            return
        }
        viewModel.retryLoad()
    }

    override fun onSectionClick(uiPlantSeed: BeanItem) {
        if (PatchProxy.proxy(arrayOf(uiPlantSeed), this, patchRedirect, false, 59990).isSupported) {
            return
        }
        viewModel.onRecommendCardClick(activity, uiPlantSeed)
    }

    override fun onExposed(cardId: Long, index: Int) {
        if (PatchProxy.proxy(arrayOf(cardId, index), this, patchRedirect, false, 60002).isSupported) {
            return
        }
        // Only the position is forwarded; cardId is not used here.
        viewModel.onRecommendCardShow(index)
    }

    override fun onFirstShow() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 59992).isSupported) {
            return
        }
        viewModel.onPageEnter()
    }

    override fun onPageDuration(duration: Long) {
        if (PatchProxy.proxy(arrayOf(duration), this, patchRedirect, false, 59993).isSupported) {
            return
        }
        viewModel.onPageStay(duration)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 60004).isSupported) {
            return
        }
        super.onDestroyView()
        // The exposure helper is cleared after the view is torn down, so no exposure state from
        // this view lasts into a new one.
        clientShowHelper.clearAll()
    }
}
