/*
 * Shows the message list on a RecyclerView fed by MessageListFragmentViewModel, with a skeleton
 * placeholder and a push-notification tip bar. The view model drives the screen through LiveData.
 * Diff results update the adapter, a unit event scrolls to the top, and pair events update one
 * item. Two booleans toggle the skeleton and the tip bar. onViewCreated wires views and observers
 * before viewModel.init, and onPageEnter loads the first page. reloadIfNeeded runs 200 ms after
 * each resume and at once on a systemAlreadyRead EventBus event; the fragment stays registered
 * from onCreate to onDestroy.
 */
package com.ss.android.homed.business.bm_message.page.message

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.telvirix.flutter.event.CommonFlutterEvent
import com.bytedance.android.homed.decoration.bm_decoration.message.MessageListFragmentViewModel
import com.bytedance.android.homed.decoration.bm_decoration.message.adapter.MessageAdapterFactory
import com.bytedance.android.homed.decoration.bm_decoration.message.tip.MessageTabTipStore
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pu_base_ui.skeleton.SkeletonService
import com.ss.android.homed.uikit.commonadapter.CommonMuliteAdapter
import com.ss.android.homed.uikit.commonadapter.base.SimpleListUpdateCallback
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.view.recyclerview.FixLinearLayoutManager
import com.evsaria.android.utils.EventBusUtils
import com.evsaria.android.utils.common.NotificationUtils

import org.greenrobot.eventbus.Subscribe

class MessageListFragment : LoadingFragment<MessageListFragmentViewModel>() {

    /**
     * Created once on first use; its getFactory result gives mAdapter its view holder types.
     */
    private val mViewHolderManager: MessageAdapterFactory by lazy {
        MessageAdapterFactory()
    }

    /**
     * Lazy caches whatever the first read yields, so a read with no context stores null for good.
     * Once built, the adapter is bound to the view model exactly once.
     */
    private val mAdapter: CommonMuliteAdapter? by lazy {
        context?.let {
            val holderFactory = mViewHolderManager.getFactory()
            CommonMuliteAdapter(it, holderFactory).also { adapter ->
                viewModel.bindAdapter(adapter)
            }
        }
    }

    /**
     * An initialPrefetchItemCount of 5 only affects prefetching when this list is nested inside
     * another scrolling RecyclerView.
     */
    private val mLayoutManager: FixLinearLayoutManager by lazy {
        FixLinearLayoutManager(context).apply {
            initialPrefetchItemCount = 5
            setThrowOnError(true)
        }
    }

    /**
     * Built on the first request to show the skeleton and reused afterwards; it is moved into
     * skeleton_View_container when shown and removed when hidden.
     */
    private var skeletonView: ViewGroup? = null

    override fun onDestroy() {
        super.onDestroy()
        if (EventBusUtils.isRegistered(this)) {
            EventBusUtils.unregisterIfPresent(this)
        }
    }


    /**
     * Registers only when not yet registered, so this instance is never subscribed twice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBusUtils.isRegistered(this)) {
            EventBusUtils.registerIfAbsent(this)
        }
    }

    /**
     * Any other event name is ignored; needReload is set before reloadIfNeeded so that call sees
     * the flag.
     */
    @Subscribe
    fun onCommonFlutterEvent(event: CommonFlutterEvent?) {
        if (event != null && event.name == "systemAlreadyRead") {
            viewModel.needReload = true
            viewModel.reloadIfNeeded()
        }
    }

    override fun onResume() {
        super.onResume()
        // The reload is posted on the skeleton container; if the view or container is missing,
        // nothing is posted and no reload happens.
        view?.findViewById<ConstraintLayout>(R.id.skeleton_View_container)?.postDelayed({
            viewModel.reloadIfNeeded()
        }, 200)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
        // init receives log params with description as the previous page and getImageUrl's page
        // name as the current page, plus the fragment arguments.
        viewModel.init(LogParams.create().setPrePage(description).setCurPage(getImageUrl()), arguments)
    }


    /**
     * Every page entry refreshes the previous page and requests the first page again.
     */
    override fun onPageEnter() {
        super.onPageEnter()
        viewModel.setPrePage(description)
        viewModel.loadFirstPage()
    }

    private fun initViews() {
        com.evsaria.android.uikit.utils.StatusBarUtils.applyStatusBarPadding(requireView().findViewById<ConstraintLayout>(R.id.root_container))
        requireView().findViewById<RecyclerView>(R.id.rv_message)?.apply {
            layoutManager = mLayoutManager
            adapter = mAdapter
            itemAnimator = null
        }
        // Hides the tip bar, opens notification settings and logs btn_open under push_open_tips.
        requireView().findViewById<RelativeLayout>(R.id.goto_opening).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.layout_guide).visibility = View.GONE
            NotificationUtils.openNotificationSettings(context)
            com.ss.android.homed.pm_app_base.AppLogReporter.sendLogParams(LogParams.create(viewModel.logParams).eventClickEvent()
                .setControlsName("btn_open").setSubId("push_open_tips"), null)
        }
        requireView().findViewById<ImageView>(R.id.image_close).setOnClickListener {
            // The close time is stored only on the first close, when the saved count is 0. For
            // example, count 0 stores the time and saves 1; a later tap reads 1, saves 2 and keeps
            // the first time.
            var guideClickCount = MessageTabTipStore.getCloseCount()
            if (guideClickCount == 0) {
                MessageTabTipStore.setCloseTime(System.currentTimeMillis())
            }
            MessageTabTipStore.setCloseCount(++guideClickCount)
            requireView().findViewById<LinearLayout>(R.id.layout_guide).visibility = View.GONE
            com.ss.android.homed.pm_app_base.AppLogReporter.sendLogParams(LogParams.create(viewModel.logParams).eventClickEvent()
                .setControlsName("btn_close").setSubId("push_open_tips"), null)
        }
    }

    private fun observeViewModel() {
        viewModel.diffResultLiveData.observe(viewLifecycleOwner, Observer {
            // A running scroll is stopped and the first visible position is read before the diff
            // is applied, so the callback sees the position from before the update.
            if (view?.findViewById<RecyclerView>(R.id.rv_message)?.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                view?.findViewById<RecyclerView>(R.id.rv_message)?.stopScroll()
            }
            val firstVisibleIndex = mLayoutManager.findFirstVisibleItemPosition()

            mAdapter?.updateData(it?.items, it?.result, object : SimpleListUpdateCallback() {
                override fun onInserted(position: Int, count: Int) {
                    // If the list was at the top and rows arrive at position 0, it scrolls back to
                    // 0. Otherwise the layout keeps the old first row anchored and the new rows
                    // stay above the screen.
                    if (firstVisibleIndex == 0) {
                        if (position == 0)
                            mLayoutManager.scrollToPosition(0)
                    }
                }
            })
        })
        // Every emission scrolls to the top; the value itself is ignored.
        viewModel.unitLiveData.observe(viewLifecycleOwner, Observer {
            mLayoutManager.scrollToPosition(0)
        })
        viewModel.pairLiveData.observe(viewLifecycleOwner, Observer {
            // A null pair is skipped; otherwise first and second go to updateItem.
            it?.apply {
                mAdapter?.updateItem(first, second)
            }
        })
        viewModel.skeletonLiveData.observe(viewLifecycleOwner, Observer {
            // The !! throws if skeletonLiveData or pushTipsLiveData emits null.
            updateSkeleton(it!!)
        })
        viewModel.pushTipsLiveData.observe(viewLifecycleOwner, Observer {
            updateGuideLayout(it!!)
        })
    }

    private fun updateGuideLayout(show: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.layout_guide).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * When showing, the cached skeleton is added only if the container lacks it. A null view makes
     * the check compare null with false, so nothing is added. When hiding, the skeleton is removed
     * if present and the container is always set to GONE.
     */
    private fun updateSkeleton(show: Boolean) {
        if (show) {
            if (skeletonView == null) {
                // The cast throws if createSkeleton(2) returns a view that is not a ViewGroup.
                skeletonView = (SkeletonService.getService().createSkeleton(2) as ViewGroup?)
            }

            if (view?.findViewById<ConstraintLayout>(R.id.skeleton_View_container)?.run { this as ViewGroup }
                    ?.let { it.children.contains<View?>(skeletonView) } == false) {
                skeletonView?.let {
                    it.setPadding(0,0,0,0)
                    (it.parent as? ViewGroup)?.removeView(it)
                    requireView().findViewById<ConstraintLayout>(R.id.skeleton_View_container).addView(it)
                    requireView().findViewById<ConstraintLayout>(R.id.skeleton_View_container).visibility = View.VISIBLE
                }
            }

        } else {
            view?.findViewById<ConstraintLayout>(R.id.skeleton_View_container)?.run { this as ViewGroup }
                    ?.let { viewGroup ->
                        viewGroup.children.let {
                            if (it.contains<View?>(skeletonView)) {
                                skeletonView?.let {
                                    requireView().findViewById<ConstraintLayout>(R.id.skeleton_View_container)
                                            .removeView(it)
                                }
                            }
                        }
                    }
            requireView().findViewById<ConstraintLayout>(R.id.skeleton_View_container).visibility = View.GONE
        }
    }


    override fun onFirstShow() {
        viewModel.reportEnterPage()
    }

    override fun onPageDuration(stayTime: Long) {
        viewModel.reportStayTime(stayTime)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_list
    }

    /**
     * Also used as the current page in the log params passed to init.
     */
    override fun getImageUrl(): String {
        return "page_message_center"
    }

}
