/*
 * Hosts the normal business home page. onActivityCreated wires the head bar buttons to the view
 * model, subscribes the header, head bar and bubble observer to its signals, and starts the load.
 * The view model owns the data; the fragment only forwards lifecycle calls, events and retries to
 * it. Views are looked up through a per-view cache that onDestroyView empties.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.appinfo.AppInfoProvider
import com.ss.android.homed.pm_usercenter.bean.AdvisoryBubbleList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.NormalBusinessHeadBarLayout
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.StateChangeListener
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header.NormalBusinessHeaderLayout
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.view.LoadLayout

/**
 * A decoration company's (normal business) home page: the business header, with the advisory
 * bubbles over the content.
 */
class NormalBusinessHomeFragment : LoadingFragment<NormalBusinessHomeViewModel>(), LoadLayout.RetryListener {

    /**
     * Created on first use by findCachedViewById; onDestroyView empties it but keeps the map.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * One observer instance, created on first use, so every observe call registers the same
     * object.
     */
    private val bubbleObserver by lazy(LazyThreadSafetyMode.NONE) { BubbleObserver<AdvisoryBubbleList?>(this) }

    override fun getLayoutId(): Int = R.layout.usercenter_fragment_normal_business_home

    /**
     * Also passed as the current page name in the log params handed to the view model.
     */
    override fun getImageUrl(): String? = "page_company"

    override fun shouldShowEmpty(): Boolean = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadLayout?.setOnRefreshListener(this)
        // Must run before loadData below, because loadData reads the user id that initData takes
        // from the arguments and shows the empty state when there is none.
        viewModel.initData(LogParams.readFromBundle(arguments).setCurPage(getImageUrl()).setPrePage(getFromPageId()), arguments)
        // Both casts need these views in the layout; a null lookup throws here.
        val header = findCachedViewById(R.id.normal_business_header) as NormalBusinessHeaderLayout
        val headBar = findCachedViewById(R.id.normal_business_head_bar) as NormalBusinessHeadBarLayout
        headBar.mNormalBusinessHeadBarLayoutStateChangeListener = object : StateChangeListener {
            override fun onBackClicked() = viewModel.finish()
            override fun onFollowClicked() = viewModel.onFollowClick(activity)
            override fun onShareClicked() = viewModel.shareContent(activity)
            override fun onPkClicked() = viewModel.onPkClick(activity)
            override fun onTitleShown() {}
            override fun onVipHeaderShown() {}
        }
        // Observed with the view lifecycle, so these stop with the view and are added again when
        // onActivityCreated runs for a new view.
        viewModel.notifyListChanged.observe(viewLifecycleOwner, Observer { header.onData(it); headBar.onData(it) })
        viewModel.notifyHeadChanged.observe(viewLifecycleOwner, Observer { header.bindData(); headBar.refreshHeader() })
        viewModel.notifyFollowState.observe(viewLifecycleOwner, Observer { headBar.updateFollowButtons() })
        // Bound to the fragment's own lifecycle rather than to the view's.
        viewModel.bubbleList.observe(this, bubbleObserver)
        viewModel.loadData()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    /**
     * Events go to the view model first; the base class then decides the return value.
     */
    override fun onEvents(vararg events: AppInfoProvider?): Boolean {
        viewModel.onActions(*events)
        return super.onEvents(*events)
    }

    override fun onEmptyRetry() {
        viewModel.loadData()
    }

    override fun onErrorRetry() {
        viewModel.loadData()
    }

    /** Views found once are kept until the view is destroyed; a missing id is looked up again. */
    fun findCachedViewById(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        return cache[id] ?: view?.findViewById<View>(id)?.also { cache[id] = it }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that a later view is never served views from the destroyed one.
        viewCache?.clear()
    }
}
