/*
 * Renders the brand business home page each time the observed data changes. renderHomeData binds
 * the article list view model and refreshes the tool bar and header. With tags, it builds the
 * list's section adapters once, refreshes them and sets up the sliding tabs, whose positions come
 * from getItemCountBefore; without tags, it hides the header, tabs and list. It then shows or
 * hides the bottom advisory buttons from the brand's product list. The tab mapper and select
 * listener it creates reach the fragment back through this observer.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.flyco.tablayout.RecyclerViewSlidingTabLayout
import com.alibaba.android.vlayout.DelegateAdapter
import com.google.android.material.appbar.AppBarLayout
import com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.adapters.BrandAdapterFactory
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.datahelper.BrandFeedDataHelper
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.view.BrandBusinessToolBarLayout
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.view.headerlayout.BrandBusinessHeaderLayout
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.BottomAdvisoryButtonLayout
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowListAdapter

class BrandBusinessHomeDataObserver(val fragment: BrandBusinessHomeFragment) : Observer<Any> {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Exposure of the list's cards, reported to the fragment; made on first use, once the list
     * exists.
     */
    private val clientShowHelper: ClientShowManager by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE adds no locking, so this must only be read from one thread; it
        // is first read when the adapter map is built, and a fragment without a view gives it a
        // null list.
        ClientShowManager(fragment.view?.findViewById<RecyclerView>(R.id.recycle_view), fragment, false)
    }

    /**
     * The position of the first item of the section adapterId, counting the items of the sections
     * before it in sortedKey order.
     */
    private fun getItemCountBefore(adapterId: Long, sortedKey: List<Long>): Int {
        // Example: with sortedKey [A, B, C] whose adapters hold 3 and 4 items, asking for C gives
        // 7 and asking for A gives 0; a key absent from sortedKey gives the total of all sections,
        // and a key with no adapter in the map adds 0.
        var count = 0
        for (key in sortedKey) {
            if (key == adapterId) {
                break
            }
            count += fragment.adapterMap?.get(key)?.itemCount ?: 0
        }
        return count
    }

    override fun onChanged(value: Any?) {
        // Any value other than a BrandFeedDataHelper or null makes the cast throw; null renders
        // nothing.
        renderHomeData(value as BrandFeedDataHelper?)
    }

    fun renderHomeData(homeData: BrandFeedDataHelper?) {

        val proxy = PatchProxy.proxy(arrayOf(homeData), this, changeQuickRedirect, false, 60901)
        if (proxy.isSupported) {
            return
        }

        homeData?.let { data ->
            val viewModel = fragment.viewModel
            val activityViewModel = ViewModelProviders.of(fragment).get(ArticleListViewModel4Fragment::class.java)
            viewModel.bindArticleList(activityViewModel)

            val bkEdit = fragment.view?.findViewById<BrandBusinessToolBarLayout>(R.id.brand_business_tool_bar)
            bkEdit?.bindHeadInfo()

            val brandBusinessHeader = fragment.view?.findViewById<BrandBusinessHeaderLayout>(R.id.brand_business_header_layout)
            brandBusinessHeader?.update()

            // hasTags() picks the layout: true keeps the list with its adapters and tabs, while
            // false or a null brand hides them.
            val brandInfo = data.getBrandBusiness()

            if (brandInfo?.hasTags() == true) {

                // 所有的Adapter 只需要创建一次, 但是重复调用(notifyDataSetChanged)需要更新内容
                val delegateAdapter = fragment.view?.findViewById<RecyclerView>(R.id.recycle_view)?.adapter as DelegateAdapter?
                if (delegateAdapter != null && delegateAdapter.adaptersCount == 0) {
                    fragment.adapterMap = BrandAdapterFactory.buildAdapterMap(68207768604L, data, fragment, data.getTypeFlags(), clientShowHelper)
                    // The adapter under key 16777216L is bound for impressions if it is a
                    // FollowListAdapter; otherwise null is bound.
                    viewModel.bindImpression(fragment.adapterMap?.get(16777216L) as? FollowListAdapter)
                    delegateAdapter.addAdapters(fragment.adapterMap?.values?.filterNotNull())
                }

                fragment.adapterMap?.values?.forEach {
                    it?.notifyDataSetChanged()
                }

                // 渲染 TAB
                val tagKeys = data.getTagKeys()
                if (tagKeys == null || tagKeys.isEmpty()) {
                    val tagLayout = fragment.view?.findViewById<RecyclerViewSlidingTabLayout>(R.id.indicator_tab_layout)
                    tagLayout?.visibility = View.GONE
                } else {
                    // Each tag type becomes the list position where its section starts, counted in
                    // getTypeFlags order; with three tags whose sections hold 3, 4 and 5 items in
                    // that order, the starts are 0, 3 and 7. The result lines up with tagKeys by
                    // index, which the mapper and select listener rely on.
                    val tagTypes = data.getTagTypes()
                            .map { getItemCountBefore(it.toLong(), data.getTypeFlags()) }

                    val tagLayout = fragment.view?.findViewById<RecyclerViewSlidingTabLayout>(R.id.indicator_tab_layout)
                    tagLayout?.let {
                        it.visibility = View.VISIBLE
                        // Tab 的数量超过 4 个，使 Tab 标签可滑动
                        if (tagKeys.size > 4) {
                            it.setTabPadding(16f)
                            it.setTabSpaceEqual(false)
                        }
                        it.setTitles(tagKeys)

                        val recyclerView = fragment.view?.findViewById<RecyclerView>(R.id.recycle_view)
                        // BrandBusinessTabPositionMapper ties the tab layout to the list by
                        // converting between tab indices and these start positions.
                        it.a(recyclerView, BrandBusinessTabPositionMapper(this, tagKeys, tagTypes))
                        it.setOnTabSelectListener(BrandBusinessTabSelectListener(this, tagKeys, tagTypes))

                        viewModel.reportTabAnchorShow()
                    }
                }
            } else {
                val businessEntityHeaderLayout = fragment.view?.findViewById<View>(R.id.brand_business_header_layout)
                businessEntityHeaderLayout?.visibility = View.GONE
                val tagLayout = fragment.view?.findViewById<RecyclerViewSlidingTabLayout>(R.id.indicator_tab_layout)
                tagLayout?.visibility = View.GONE
                val recyclerView = fragment.view?.findViewById<RecyclerView>(R.id.recycle_view)
                recyclerView?.visibility = View.GONE

                val appBarLayout = fragment.view?.findViewById<AppBarLayout>(R.id.app_bar_layout)
                appBarLayout?.apply {
                    fun getBottomPadding() : Int? {
                        val headLayout = fragment.view?.findViewById<RecyclerView>(R.id.recycle_view)
                        return headLayout?.measuredHeight
                    }
                    // The app bar's bottom padding becomes the list's measured height; the old
                    // padding is kept only when the list view is missing, and a list that was
                    // never measured gives 0.
                    setPadding(paddingLeft, paddingTop, paddingRight, getBottomPadding() ?: paddingBottom)
                }
            }

            // 底部按钮
            val brand = data.getBrandBusiness()
            if (brand != null) {

                // A non-empty product list shows the buttons, binds the greeting info to the IM
                // entrance guide and asks the view model to show the IM chat.
                if (!brand.getProductList().isNullOrEmpty()) {
                    // 底部按钮
                    val bottomGroupTemp = fragment.view?.findViewById<BottomAdvisoryButtonLayout>(R.id.layout_bottom_button)
                    bottomGroupTemp?.let {

                        it.visibility = View.VISIBLE
                        it.setButtons(brand.getProductList(), BrandBusinessAdvisoryButtonListener(brand, this))
                    }

                    fragment.mIMEntranceGuideHelper.bindGuideInfo(brand.getGreetingInfo())
                    viewModel.showIMChat(fragment.activity)
                } else {
                    val bottomGroupTemp = fragment.view?.findViewById<BottomAdvisoryButtonLayout>(R.id.layout_bottom_button)
                    bottomGroupTemp?.visibility = View.GONE
                    val recyclerView = fragment.view?.findViewById<RecyclerView>(R.id.recycle_view)
                    recyclerView?.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, 0)
                }
            }

            // These run on every non-null render, whichever branch was taken; page entry is
            // reported only if the fragment is visible to the user.
            viewModel.loadCommentPermission()
            viewModel.reportEnterPageIfVisible(fragment.isUserVisible())
        }
    }
}
