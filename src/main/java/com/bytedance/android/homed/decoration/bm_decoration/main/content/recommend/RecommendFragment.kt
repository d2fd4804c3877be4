/*
 * Shows recommended design cases in a two-column grid backed by RecommendViewModel, and logs
 * enter, stay, click and exposure events. onActivityCreated first builds the list and adapter,
 * then subscribes to the view model's LiveData, then starts the first fetch. The caseList observer
 * replaces or appends items depending on the request offset. Scrolling to the last item while idle
 * asks for the next page. A failed load shows a lazily inflated overlay whose retry area refetches
 * from the start.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.recommend

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.homed.decoration.bm_decoration.main.content.callback.ContentCallback
import com.bytedance.android.homed.decoration.bm_decoration.main.content.recommend.holder.RecommendFooterHolder
import com.bytedance.android.homed.decoration.bm_decoration.main.content.recommend.holder.RecommendHolder
import com.bytedance.android.homed.decoration.bm_decoration.main.content.recommend.model.DesignCaseDTO
import com.bytedance.android.homed.decoration.bm_decoration.message.impression.reportImpression
import com.bytedance.android.homed.decoration.bm_decoration.report.SchemeNavigator
import com.bytedance.android.winnow.WinnowAdapter
import com.bytedance.common.utility.CollectionUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.recyclerview.visibility_tracker.RecyclerItemVisibilityTracker
import com.ss.android.homed.recyclerview.visibility_tracker.SimpleVisibilityCallback
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.image.BaseFrescoOnScrollListener

/**
 * Each method and callback here starts with a PatchProxy.proxy check and skips its own body when
 * the returned result reports isSupported.
 */
class RecommendFragment : LoadingFragment<RecommendViewModel>(), ContentCallback {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun updateOverlay(fragment: RecommendFragment, show: Boolean) {
            if (PatchProxy.proxy(arrayOf(fragment, (if (show) 1 else 0).toByte()), null, patchRedirect, true, 401).isSupported) {
                return
            }
            fragment.setOverlayVisible(show)
        }

        @JvmStatic
        fun getViewModel(fragment: RecommendFragment): RecommendViewModel {
            val result = PatchProxy.proxy(arrayOf(fragment), null, patchRedirect, true, 410)
            if (result.isSupported) {
                return result.result as RecommendViewModel
            }
            return fragment.viewModel
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_decoration_main_recommend

    /**
     * Created with the fragment and reused if its view is recreated, which is why onDestroyView
     * detaches it; a span count of 2 puts two cases per row.
     */
    val layoutManager = GridLayoutManager(context, 2)
    var adapter: WinnowAdapter? = null
    /**
     * Adapter positions that have already been reported as shown; nothing here removes entries, so
     * each position logs at most one client-show event while it stays in the set.
     */
    val exposedPositions = HashSet<Int>()
    /**
     * Null until the overlay stub is first inflated; setOverlayVisible relies on this to skip
     * inflating just to hide it.
     */
    private var overlayLayout: LinearLayout? = null
    private var retryLayout: RelativeLayout? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 408).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // Order matters: onRefresh2 creates the adapter before onCoverClick observes the LiveData,
        // because the observer's adapter?. calls would silently drop data with no adapter.
        // fetchCases runs last.
        onRefresh2()
        onCoverClick()
        viewModel.fetchCases()
    }

    override fun onFirstShow() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 404).isSupported) {
            return
        }
        // Logged when the page is first shown, as an enter-sub-page event for the case module on
        // page_new_main.
        reportImpression(
            LogParams.create().setPrePage(getDescription()).setCurPage("page_new_main")
                .setEnterFrom("bottom_module\$main_menu_tab")
                .setSubId("decorate_case_module").eventEnterSubPage(),
            null
        )
    }

    override fun onPageDuration(duration: Long) {
        if (PatchProxy.proxy(arrayOf(duration), this, patchRedirect, false, 405).isSupported) {
            return
        }
        // The duration is logged as the stay time string, e.g. 1500 is sent as "1500".
        reportImpression(
            LogParams.create()
                .setPrePage(getDescription()).setCurPage("page_new_main")
                .setEnterFrom("bottom_module\$main_menu_tab")
                .setSubId("decorate_case_module")
                .setStayTime(duration.toString()).eventStaySubPage(),
            null
        )
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 409).isSupported) {
            return
        }
        // A RecyclerView refuses a LayoutManager that is still attached to another RecyclerView,
        // so the shared layoutManager is detached here and the next view of this fragment can take
        // it.
        view?.findViewById<RecyclerView>(R.id.main_recommend_recycler_view)?.layoutManager = null
        super.onDestroyView()
    }

    private fun onRefresh2() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 397).isSupported) {
            return
        }
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // A String item, which is the footer added by the caseList observer, takes both
            // columns; anything else takes one column, including the case where the adapter or
            // data is missing. E.g. with 7 cases plus the footer, position 7 returns 2 and
            // positions 0 to 6 return 1.
            override fun getSpanSize(position: Int): Int {
                val result = PatchProxy.proxy(arrayOf(position), this, patchRedirect, false, 390)
                if (result.isSupported) {
                    return result.result as Int
                }
                val data = adapter?.data
                val type = if (adapter != null && data != null) data[position] else null
                // the footer text spans the whole row
                return if (type is String) 2 else 1
            }
        }
        // requireView works here because this runs from onActivityCreated, after the fragment's
        // view exists.
        val mRecyclerView = requireView().findViewById<RecyclerView>(R.id.main_recommend_recycler_view)
        mRecyclerView.layoutManager = layoutManager
        adapter = WinnowAdapter.create(RecommendHolder::class.java, RecommendFooterHolder::class.java)
        // The click listener is stored in the adapter under its interface class; a click opens the
        // room page for the case's groupId and then logs a click event.
        adapter?.putTypedData(RecommendHolder.OnCaseClickListener::class.java, object : RecommendHolder.OnCaseClickListener {
            override fun onItemClick(view: View, dto: DesignCaseDTO) {
                if (PatchProxy.proxy(arrayOf(view, dto), this, patchRedirect, false, 391).isSupported) {
                    return
                }
                SchemeNavigator.openRoomPage(
                    context,
                    dto.groupId,
                    "page_new_main",
                    "decorate_case_module\$content_card"
                )
                reportImpression(
                    LogParams.create().setPrePage(getDescription()).setCurPage("page_new_main")
                        .setEnterFrom("bottom_module\$main_menu_tab")
                        .setControlsName("content_card")
                        .setSubId("decorate_case_module")
                        .setRank((adapter?.data?.indexOf(dto)?.toString() ?: "0"))
                        .setGroupId(dto.groupId).eventClickEvent(),
                    null
                )
            }
        })
        mRecyclerView.adapter = adapter
        mRecyclerView.addOnScrollListener(scrollListener)
        // A RecommendHolder reported with hasFocus equal to 0, at a position not yet in
        // exposedPositions, is recorded. A client-show event is then logged if its item is a
        // DesignCaseDTO. The holder type check skips footer holders.
        RecyclerItemVisibilityTracker(object : SimpleVisibilityCallback() {
            override fun onVisibilityChanged(holder: RecyclerView.ViewHolder, hasFocus: Int) {
                if (PatchProxy.proxy(arrayOf(holder, hasFocus), this, patchRedirect, false, 392).isSupported) {
                    return
                }
                super.onVisibilityChanged(holder, hasFocus)
                val position = holder.adapterPosition
                if (hasFocus == 0 && holder is RecommendHolder && !exposedPositions.contains(position)) {
                    // The position is recorded before the >= 0 check, so a holder with no position
                    // adds -1 to the set and logs nothing.
                    exposedPositions.add(position)
                    if (position >= 0) {
                        val type = if (adapter?.data != null) adapter?.data!![position] else null
                        if (type is DesignCaseDTO) {
                            reportImpression(
                                LogParams.create()
                                    .setPrePage(getDescription()).setCurPage("page_new_main")
                                    .setEnterFrom("bottom_module\$main_menu_tab")
                                    .setControlsName("content_card")
                                    .setSubId("decorate_case_module")
                                    .setRank(holder.adapterPosition.toString())
                                    .setGroupId((adapter?.data?.get(position) as DesignCaseDTO).groupId).eventClientShow(),
                                null
                            )
                        }
                    }
                }
            }
        }).setCheckOnAttach(false).setVisiblePercent(50).setCheckOnScroll(true).attachTo(mRecyclerView)
        val mClearLayout = requireView().findViewById<LinearLayout>(R.id.clear_layout)
        // Tapping the clear layout posts a FilterClearEvent through the shared
        // ClearFilterClickListener.
        mClearLayout.setOnClickListener(ClearFilterClickListener)
    }

    /**
     * This is initialized when the fragment is constructed, so it already exists when onRefresh2
     * adds it.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : BaseFrescoOnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (PatchProxy.proxy(arrayOf(recyclerView, newState), this, patchRedirect, false, 394).isSupported) {
                return
            }
            super.onScrollStateChanged(recyclerView, newState)
            // Asks for the next page when scrolling stops with the final item visible. E.g. with
            // 20 items and last visible position 19, 20 == 19 + 1 calls loadMore, which the view
            // model ignores unless the last result has more.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null && adapter!!.itemCount == layoutManager.findLastVisibleItemPosition() + 1) {
                getViewModel(this@RecommendFragment).loadMore()
            }
        }
    }

    private fun onCoverClick() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 398).isSupported) {
            return
        }
        // loadFailed drives the overlay: true shows it, and false hides it if it was ever
        // inflated.
        viewModel.loadFailed.observe(viewLifecycleOwner, Observer { it -> updateOverlay(this@RecommendFragment, it) })
        viewModel.caseList.observe(viewLifecycleOwner, Observer { caseList ->
            if (getViewModel(this@RecommendFragment).requestOffset == 0) {
                adapter?.clearData()
            }
            if (CollectionUtils.isNotEmpty(caseList?.data)) {
                adapter?.addItems(caseList?.data)
            }
            // The empty container is judged after adding. A refresh that returns no cases shows
            // it, while an empty later page leaves earlier items visible.
            if (adapter?.itemCount == 0) {
                requireView().findViewById<RelativeLayout>(R.id.main_recommend_no_data_container).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.main_recommend_no_data_container).visibility = View.GONE
            }
            // Once the result reports no more pages and the list is not empty, a footer string is
            // appended, and getSpanSize gives it a full row.
            if (caseList.hasMore == false && adapter?.itemCount != null && adapter?.itemCount!! > 0) {
                adapter?.addItem("已经到底了")
            }
        })
    }

    private fun setOverlayVisible(show: Boolean) {
        if (PatchProxy.proxy(arrayOf((if (show) 1 else 0).toByte()), this, patchRedirect, false, 402).isSupported) {
            return
        }
        // Hiding before the overlay was ever inflated does nothing, so the stub is inflated only
        // when it is first shown.
        if (overlayLayout == null && !show) return
        ensureOverlayInflated()
        overlayLayout?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun ensureOverlayInflated() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 406).isSupported) {
            return
        }
        // A ViewStub can be inflated only once, so the overlayLayout null check limits this block
        // to the first call.
        if (overlayLayout == null) {
            val stub = findView(R.id.stub_overlay_padding) as ViewStub
            overlayLayout = stub.inflate() as LinearLayout
            retryLayout = overlayLayout?.findViewById(R.id.retry_layout)
            retryLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 389).isSupported) {
                        return
                    }
                    // Retry starts a refresh from offset 0, so a successful result replaces the
                    // list.
                    getViewModel(this@RecommendFragment).fetchCases()
                }
            })
            // Touches on the overlay are consumed so they don't reach the list below.
            overlayLayout?.setOnTouchListener(TouchConsumer)
        }
    }

    override fun onContentChanged() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 403).isSupported) {
            return
        }
        // A content change triggers a refresh from offset 0, so the caseList observer replaces the
        // list instead of appending to it.
        viewModel.fetchCases()
    }

    override fun onPageExit() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 400).isSupported) {
            return
        }
        markInvisible()
    }
}
