/*
 * Shows a vertical list of package cards loaded through PackageViewModel, and logs page entry,
 * stay time, card clicks and card impressions. onActivityCreated first builds the RecyclerView and
 * WinnowAdapter, then subscribes to the view model's LiveData, then starts the first load. The
 * observers either replace the adapter's items or toggle an empty view that is inflated on first
 * use and whose retry area reloads. exposedPositions is state shared with the visibility listener,
 * so a recorded position is not reported as shown again. Most methods first ask the hotfix
 * PatchProxy whether a patch handles the call and return early if it does.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.pkg

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.homed.decoration.bm_decoration.main.content.callback.ContentCallback
import com.bytedance.android.homed.decoration.bm_decoration.main.content.pkg.model.CompanyProductsDTO
import com.bytedance.android.homed.decoration.bm_decoration.main.content.pkg.model.PackageListModel
import com.bytedance.android.homed.decoration.bm_decoration.message.impression.reportImpression
import com.bytedance.android.homed.decoration.bm_decoration.report.SchemeNavigator
import com.bytedance.android.winnow.WinnowAdapter
import com.bytedance.common.utility.CollectionUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.recyclerview.visibility_tracker.RecyclerItemVisibilityTracker
import com.ss.android.homed.recyclerview.visibility_tracker.SimpleItemVisibilityListener
import com.evsaria.android.uikit.base.fragment.LoadingFragment

/**
 * 套餐页
 */
class PackageFragment : LoadingFragment<PackageViewModel>(), ContentCallback {

    /**
     * Static helpers give the anonymous listeners a patchable way to reach the view model and the
     * private setEmptyVisible.
     */
    companion object {
        @JvmStatic
        private fun obtainViewModel(fragment: PackageFragment): PackageViewModel {
            // When a patch supports the call, its result is returned in place of the fragment's
            // own view model.
            val result = PatchProxy.proxy(arrayOf<Any?>(fragment), null, fragmentRedirect, true, 372)
            if (result.isSupported) {
                return result.result as PackageViewModel
            }
            return fragment.viewModel
        }

        @JvmStatic
        private fun applyEmptyVisibility(fragment: PackageFragment, visible: Boolean) {
            // The Boolean goes into the proxy's argument array as a byte, 1 for true and 0 for
            // false.
            if (PatchProxy.proxy(arrayOf<Any?>(fragment, if (visible) 1.toByte() else 0.toByte()), null, fragmentRedirect, true, 374).isSupported) {
                return
            }
            fragment.setEmptyVisible(visible)
        }

        /**
         * Redirect passed to PatchProxy by the companion helpers and the fragment's own methods;
         * each anonymous listener has a redirect field of its own.
         */
        var fragmentRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var adapter: WinnowAdapter? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, fragmentRedirect, false, 379).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // The adapter must exist before the observers attach, because applyList writes to it
        // through safe calls and would drop a list while it is null. Loading starts last, so its
        // posted results reach observers that are already registered.
        onRefresh2()
        onCoverClick()
        viewModel.loadPackages()
    }

    override fun onFirstShow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, fragmentRedirect, false, 375).isSupported) {
            return
        }
        // Entry event for this sub page, with the fragment's description as the previous page.
        reportImpression(LogParams.create()
            .setPrePage(description)
            .setCurPage("page_new_main")
            .setEnterFrom("bottom_module\$main_menu_tab")
            .setSubId("decorate_course_module")
            .eventEnterSubPage(), null)
    }

    override fun onPageDuration(pageDuration: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(pageDuration), this, fragmentRedirect, false, 376).isSupported) {
            return
        }
        // Stay event with the same page fields as the entry event, plus pageDuration as a decimal
        // string.
        reportImpression(LogParams.create()
            .setPrePage(description)
            .setCurPage("page_new_main")
            .setEnterFrom("bottom_module\$main_menu_tab")
            .setSubId("decorate_course_module")
            .setStayTime(pageDuration.toString())
            .eventStaySubPage(), null)
    }

    // layout resource id
    override fun getLayoutId(): Int {
        return 2131493320
    }

    /**
     * Adapter positions already reported as shown. applyList does not clear it, so after a reload
     * a position that was already reported stays suppressed.
     */
    @JvmField
    val exposedPositions: HashSet<Int> = HashSet()

    private fun onRefresh2() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, fragmentRedirect, false, 367).isSupported) {
            return
        }
        // Vertical linear layout for the card list.
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL

        requireView().findViewById<RecyclerView>(R.id.main_package_recycler_view).apply {
            layoutManager = linearLayoutManager
        }

        // The adapter builds PackageHolder rows from the holder class.
        adapter = WinnowAdapter.create(PackageHolder::class.java)

        // The listener is stored under its interface class. PackageHolder retrieves it under the
        // same class through getInterfaceImpl when a card is tapped.
        adapter?.putTypedData(PackageHolder.OnItemClickListener::class.java, object : PackageHolder.OnItemClickListener {

            override fun onItemClick(view: View, dto: CompanyProductsDTO) {

                if (PatchProxy.proxy(arrayOf<Any?>(view, dto), this, itemClickRedirect, false, 363).isSupported) {
                    return
                }

                // Opens the package detail page for the tapped card and then logs the click.
                SchemeNavigator.openPackageDetail(context, dto.goodsId, dto.packageId, "page_new_main", "decorate_course_module\$content_card")
                // The rank is the card's index in the adapter data; for example, the third card
                // gives "2". The rank is "0" when the adapter or its data is null, and "-1" if dto
                // is no longer in the list.
                reportImpression(LogParams.create()
                    .setPrePage(description)
                    .setCurPage("page_new_main")
                    .setEnterFrom("bottom_module\$main_menu_tab")
                    .setControlsName("content_card")
                    .setSubId("decorate_course_module")
                    .setRank(adapter?.data?.indexOf(dto)?.toString() ?: "0")
                    .setGroupId(dto.packageId)
                    .eventClickEvent(), null)
            }

            private var itemClickRedirect: ChangeQuickRedirect? = null
        })

        // The adapter is attached only after the click listener is registered, so every bound card
        // can find it.
        requireView().findViewById<RecyclerView>(R.id.main_package_recycler_view).apply {
            adapter = this@PackageFragment.adapter
        }
        // 曝光统计
        RecyclerItemVisibilityTracker(object : SimpleItemVisibilityListener() {

            // The tracker calls this method. It is configured below to check on scroll but not on
            // layout, and to treat a card as visible at 50 percent.
            override fun onVisibilityChanged(holder: RecyclerView.ViewHolder, scrollState: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(holder, scrollState), this, visibilityRedirect, false, 364).isSupported) {
                    return
                }
                super.onVisibilityChanged(holder, scrollState)
                val position: Int = holder.adapterPosition
                // An impression counts only when scrolling has stopped, the holder is a package
                // card and its position has not been recorded yet.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE
                    && (holder is PackageHolder && !exposedPositions.contains(position))) {
                    // The position is recorded before the range check, so a holder with no
                    // position (-1) is recorded but never reported.
                    exposedPositions.add(position)
                    if (position >= 0) {
                        // Only CompanyProductsDTO items are logged. The rank is the holder's
                        // adapter position and the group is the package id.
                        if (adapter?.getData()?.get(position) is CompanyProductsDTO) {
                            reportImpression(LogParams.create()
                                .setPrePage(description)
                                .setCurPage("page_new_main")
                                .setEnterFrom("bottom_module\$main_menu_tab")
                                .setControlsName("content_card")
                                .setSubId("decorate_course_module")
                                .setRank((holder as PackageHolder).adapterPosition.toString())
                                .setGroupId((adapter?.getData()?.get(position) as CompanyProductsDTO).packageId)
                                .eventClientShow(), null)
                        }
                    }
                }
            }

            private var visibilityRedirect: ChangeQuickRedirect? = null
        }).setCheckOnLayout(false).setVisiblePercent(50).setCheckOnScroll(true)
            .attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.main_package_recycler_view))
    }

    private fun onCoverClick() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, fragmentRedirect, false, 368).isSupported) {
            return
        }
        // Shows or hides the empty view whenever the view model posts the empty flag.
        viewModel.emptyData.observe(viewLifecycleOwner, object : Observer<Boolean> {

            override fun onChanged(empty: Boolean) {
                applyEmpty(empty)
            }

            fun applyEmpty(empty: Boolean) {
                if (PatchProxy.proxy(arrayOf<Any?>(empty), this, modelRedirect, false, 365).isSupported) {
                    return
                }
                applyEmptyVisibility(this@PackageFragment, empty)
            }

            private var modelRedirect: ChangeQuickRedirect? = null
        })
        // Each posted model replaces the whole list rather than appending to it.
        viewModel.packageListData.observe(viewLifecycleOwner, object : Observer<PackageListModel> {
            override fun onChanged(model: PackageListModel?) {
                applyList(model)
            }

            fun applyList(model: PackageListModel?) {
                if (PatchProxy.proxy(arrayOf<Any?>(model), this, listRedirect, false, 366).isSupported) {
                    return
                }
                // The list is cleared first, so a null model or an empty companyProducts leaves
                // the list empty.
                adapter?.clearData()
                if (CollectionUtils.isNotEmpty(model?.companyProducts)) {
                    adapter?.addItems(model?.companyProducts)
                }
            }

            private var listRedirect: ChangeQuickRedirect? = null
        })

    }

    /* ---------------------------  EmptyView *-----------------------------*/
    private var emptyView: LinearLayout? = null
    private var retryView: RelativeLayout? = null

    /**
     * Showing the empty view inflates it once and sets it VISIBLE; hiding it sets it GONE. Hiding
     * before it was ever shown returns early, so the stub is not inflated just to be hidden.
     */
    private fun setEmptyVisible(visible: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(if (visible) 1.toByte() else 0.toByte()), this, fragmentRedirect, false, 371).isSupported) {
            return
        }
        if (emptyView == null && !visible) {
            // 不需要显示，直接返回
            return
        }
        inflateEmptyView()
        emptyView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun inflateEmptyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, fragmentRedirect, false, 377).isSupported) {
            return
        }
        // The null check keeps the stub to a single inflation. A ViewStub leaves its parent when
        // it inflates and cannot be inflated a second time.
        if (emptyView == null) {
            val stub = findView(R.id.empty_stub) as ViewStub?
            emptyView = stub?.inflate() as LinearLayout
            // Tapping the retry area runs loadPackages again.
            retryView = emptyView?.findViewById(R.id.hold_up)
            retryView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, emptyClickRedirect, false, 362).isSupported) {
                        return
                    }
                    obtainViewModel(this@PackageFragment).loadPackages()
                }

                private var emptyClickRedirect: ChangeQuickRedirect? = null
            })
            // The inflated empty view gets a listener that swallows every touch.
            emptyView?.setOnTouchListener(TouchConsumer)
        }
    }

    private object TouchConsumer : View.OnTouchListener {
        /**
         * Returning true marks each event as handled, so touches on the empty view do not reach
         * the views behind it.
         */
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * A content change reloads the whole package list.
     */
    override fun onContentChanged() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, fragmentRedirect, false, 373).isSupported) {
            return
        }
        viewModel.loadPackages()
    }

    override fun onPageExit() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, fragmentRedirect, false, 370).isSupported) {
            return
        }
        markInvisible()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, fragmentRedirect, false, 380).isSupported) {
            return
        }
        super.onDestroyView()
    }

}
