/*
 * Shows a paged message list in a RecyclerView, kept in sync with MessageListFragmentViewModel
 * through five LiveData streams: diffed page collections, scroll-to-top signals, single-item
 * updates, skeleton visibility and push-tip visibility. The view model is initialised with log
 * parameters in onViewCreated after the views are set up and observers are attached, and it loads
 * the first page on onPageEnter. Later reloads come from onResume after a 200 ms delay, or from a
 * "systemAlreadyRead" Flutter event received over EventBus, which forces one. A push-permission
 * tip can be opened or dismissed, and each dismissal is counted in MessageTabTipStore. View
 * lookups go through an id-keyed cache that is cleared when the view is destroyed.
 */
package com.bytedance.android.homed.decoration.bm_decoration.message

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.homed.decoration.bm_decoration.message.adapter.MessageAdapterFactory
import com.bytedance.android.homed.decoration.bm_decoration.message.tip.MessageTabTipStore
import com.telvirix.flutter.event.CommonFlutterEvent
import com.ss.android.homed.pi_basemodel.collection2.PagedCollection
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_app_base.AppLogReporter
import com.ss.android.homed.pu_base_ui.skeleton.SkeletonService
import com.ss.android.homed.uikit.commonadapter.CommonMuliteAdapter
import com.ss.android.homed.uikit.commonadapter.base.SimpleListUpdateCallback
import com.ss.android.homed.uikit.commonadapter.simple.TemplateData
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.recyclerview.diff.RecyclerItem
import com.evsaria.android.uikit.utils.StatusBarUtils
import com.evsaria.android.uikit.view.recyclerview.FixLinearLayoutManager
import com.evsaria.android.utils.EventBusUtils
import com.evsaria.android.utils.common.NotificationUtils
import org.greenrobot.eventbus.Subscribe

class MessageListFragment : LoadingFragment<MessageListFragmentViewModel>() {

    /**
     * Created on first use and passed to the adapter as its factory, reached through onRefresh2.
     */
    private val mViewHolderManager by lazy { MessageAdapterFactory() }

    /**
     * The first access decides the value: if context is null at that moment, the lazy stores null
     * and keeps returning it. Otherwise the adapter is built from the factory and bound to the
     * view model, so the view model can drive its updates.
     */
    private val mAdapter by lazy {
        context?.let {
            CommonMuliteAdapter(it, onRefresh2().getFactory()).apply {
                viewModelOf(this@MessageListFragment).bindAdapter(this)
            }
        }
    }

    /**
     * Built once per fragment. Five items are prefetched up front when this manager sits inside
     * another RecyclerView.
     */
    private val mLayoutManager by lazy {
        FixLinearLayoutManager(context).apply {
            initialPrefetchItemCount = 5
            setThrowOnError(true)
        }
    }

    /**
     * Unregisters in the matching lifecycle step to onCreate's registration, so events stop
     * reaching a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBusUtils.isRegistered(this)) {
            EventBusUtils.unregisterIfPresent(this)
        }
    }

    /**
     * The registration check keeps a recreated or repeated onCreate from registering twice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBusUtils.isRegistered(this)) {
            EventBusUtils.registerIfAbsent(this)
        }
    }

    @Subscribe
    fun onCommonFlutterEvent(flutterEvent: CommonFlutterEvent?) {
        // Only a Flutter event named "systemAlreadyRead" marks the data stale and
        // reloads; null events and other names are ignored.
        if (flutterEvent != null && "systemAlreadyRead" == flutterEvent.name) {
            // needReload is set first, so that reloadIfNeeded, which also runs from onResume,
            // performs the reload and does not skip it.
            viewModelOf(this@MessageListFragment).also {
                it.needReload = true
            }.reloadIfNeeded()
        }
    }

    override fun onResume() {
        super.onResume()
        // The reload is posted on the skeleton container with a 200 ms delay. If that view cannot
        // be found, no reload is scheduled.
        findViewById<ConstraintLayout>(R.id.skeleton_View_container)?.postDelayed({
            viewModelOf(this@MessageListFragment)
                .reloadIfNeeded()
        }, 200)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()

        // Runs after the observers are attached, so emissions caused by init reach the UI. The
        // previous page comes from description and the current page from getImageUrl, which is
        // "page_message_center".
        viewModelOf(this)
            .init(
                LogParamsUtils
                    .createEmptyLogParams()
                    .setPrePage(description)
                    .setCurPage(imageUrl),
                arguments
            )
    }

    override fun onPageEnter() {
        super.onPageEnter()
        // The previous page is refreshed before loading, so the first-page request and its logs
        // carry the current value.
        viewModelOf(this)
            .also {
                it.setPrePage(description)
            }
            .run {
                loadFirstPage()
            }
    }

    private fun initViews() {
        // Pads the root container by the status bar height, so content starts below it.
        StatusBarUtils.applyStatusBarPadding(findViewById<ConstraintLayout>(R.id.container))
        findViewById<RecyclerView>(R.id.rv)?.apply {
            layoutManager = this@MessageListFragment.mLayoutManager
            adapter = this@MessageListFragment.onCoverClick()
            itemAnimator = null // disable default item animation
        }
        // Opening notification settings hides the tip at once and logs a "btn_open" click, using a
        // copy of the view model's log params so the shared params stay unchanged.
        findViewById<RelativeLayout>(R.id.rl_open)!!.setOnClickListener {
            findViewById<LinearLayout>(R.id.ll_push)!!.visibility = View.GONE
            NotificationUtils.openNotificationSettings(context)
            AppLogReporter.sendLogParams(
                LogParamsUtils.createCopy(
                    viewModelOf(this@MessageListFragment).logParams
                ).eventClickEvent()
                    .setControlsName("btn_open")
                    .setSubId("push_open_tips"),
                null
            )
        }
        findViewById<ImageView>(R.id.iv_close)!!.apply {
            setOnClickListener {
                // Close count and time are persisted in MessageTabTipStore. The timestamp is
                // written only on the first close: with a stored count of 0, the time is saved and
                // the count becomes 1. Later closes only raise the count.
                var count = MessageTabTipStore.getCloseCount()
                if (count == 0) {
                    MessageTabTipStore.setCloseTime(System.currentTimeMillis())
                }
                MessageTabTipStore.setCloseCount(++count)
                this@MessageListFragment.findViewById<LinearLayout>(R.id.ll_push)!!.visibility = View.GONE
                AppLogReporter.sendLogParams(
                    LogParamsUtils.createCopy(
                        viewModelOf(this@MessageListFragment).logParams
                    ).eventClickEvent()
                        .setControlsName("btn_close")
                        .setSubId("push_open_tips"),
                    null
                )
            }
        }
    }

    private fun observeViewModel() {
        viewModelOf(this).let { viewModel ->
            viewModel.diffResultLiveData.observe(viewLifecycleOwner, object : Observer<PagedCollection<TemplateData, DiffUtil.DiffResult>> {
                // Any running scroll is stopped before the diff is applied. The first visible
                // position is read before the update, so the callback sees where the user was
                // before the items changed.
                private fun onDiff(collection: PagedCollection<TemplateData, DiffUtil.DiffResult>?) {
                    findViewById<RecyclerView>(R.id.rv)?.also {
                        if (it.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                            (findViewById<RecyclerView>(R.id.rv))?.stopScroll()
                        }
                    }
                    val firstVisiblePosition: Int = layoutManagerOf(this@MessageListFragment).findFirstVisibleItemPosition()
                    adapterOf(this@MessageListFragment)?.also {
                        it.updateData(
                            collection?.items,
                            collection?.result,
                            object : SimpleListUpdateCallback() {
                                override fun onInserted(position: Int, count: Int) {
                                    // If the list was at the top and rows are inserted at position
                                    // 0, it scrolls back to 0 so the new rows are visible. For
                                    // example, with firstVisible 0 and 3 items inserted at 0, it
                                    // scrolls to 0. Inserts elsewhere, or when scrolled down,
                                    // leave the position alone.
                                    if (firstVisiblePosition == 0 && position == 0) {
                                        layoutManagerOf(this@MessageListFragment).scrollToPosition(0)
                                    }
                                }
                            }
                        )
                    }
                }

                override fun onChanged(t: PagedCollection<TemplateData, DiffUtil.DiffResult>?) {
                    onDiff(t)
                }
            })
            // Every emission, whatever its value, scrolls the list to the first item.
            viewModel.unitLiveData.observe(viewLifecycleOwner, object : Observer<Unit> {
                private fun onScroll(unit: Unit?) {
                    layoutManagerOf(this@MessageListFragment).scrollToPosition(0)
                }

                override fun onChanged(t: Unit?) {
                    onScroll(t)
                }
            })
            // The pair carries the adapter position and a key, both passed to updateItem. A null
            // pair is ignored.
            viewModel.pairLiveData.observe(viewLifecycleOwner, object : Observer<Pair<Int, String>> {
                private fun onPair(pair: Pair<Int, String>?) {
                    pair?.also {
                        val position = it.first
                        val key: String = it.second
                        adapterOf(this@MessageListFragment)?.updateItem(position, key)
                    }
                }

                override fun onChanged(t: Pair<Int, String>?) {
                    onPair(t)
                }
            })
            // Shows the skeleton on true and hides it on false.
            viewModel.skeletonLiveData.observe(viewLifecycleOwner, object : Observer<Boolean> {
                private fun onSkeleton(show: Boolean?) {
                    setSkeletonVisible(this@MessageListFragment, show!!)
                }

                override fun onChanged(t: Boolean?) {
                    onSkeleton(t)
                }
            })
            // Controls whether the push-permission tip row is shown.
            viewModel.pushTipsLiveData.observe(viewLifecycleOwner, object : Observer<Boolean> {
                private fun onGuide(show: Boolean?) {
                    setGuideVisibleOf(this@MessageListFragment, show!!)
                }

                override fun onChanged(t: Boolean?) {
                    onGuide(t)
                }
            })
        }
    }

    private fun setGuideVisible(show: Boolean) {
        findViewById<LinearLayout>(R.id.ll_push)!!.visibility = if (!show) View.GONE else View.VISIBLE
    }

    /**
     * Created on the first show and reused afterwards, so repeated show and hide calls attach and
     * detach the same view.
     */
    private var skeletonView: ViewGroup? = null

    /**
     * Showing adds the skeleton only when the container exists and does not already hold it, so
     * repeated true values never add it twice. Hiding removes it if attached and always sets the
     * container to GONE.
     */
    private fun updateSkeleton(show: Boolean) {
        if (show) {
            if (skeletonView == null) {
                skeletonView = SkeletonService.getService().createSkeleton(2) as ViewGroup?
            }
            val skeleton = skeletonView
            val constraintLayout = findViewById<ConstraintLayout>(R.id.skeleton_View_container)
            val children = constraintLayout?.children?.contains<View?>(skeleton)
            if (constraintLayout != null && children != null && !children) {
                skeletonView?.also {
                    it.setPadding(0, 0, 0, 0)
                    findViewById<ConstraintLayout>(R.id.skeleton_View_container)!!.addView(it)
                    findViewById<ConstraintLayout>(R.id.skeleton_View_container)!!.visibility = View.VISIBLE
                }
            }
        } else {
            val constraintLayout = findViewById<ConstraintLayout>(R.id.skeleton_View_container)
            constraintLayout?.children?.let { children ->
                if (skeletonView != null && children.contains<View?>(skeletonView)) {
                    constraintLayout.removeView(skeletonView)
                }
            }
            findViewById<ConstraintLayout>(R.id.skeleton_View_container)!!.visibility = View.GONE
        }
    }

    /**
     * The enter-page event is reported only on the first show, not on every page enter.
     */
    override fun onFirstShow() {
        viewModelOf(this).reportEnterPage()
    }

    /**
     * Passes the measured stay duration to the view model for reporting.
     */
    override fun onPageDuration(duration: Long) {
        viewModelOf(this).reportStayTime(duration)
    }

    private fun onRefresh2(): MessageAdapterFactory = mViewHolderManager

    private fun onCoverClick(): CommonMuliteAdapter? = mAdapter

    private fun getLayoutManager(): FixLinearLayoutManager = mLayoutManager

    /**
     * These static accessors reach private members, and the observers and click lambdas above call
     * them instead of touching the members directly.
     */
    companion object  {
        fun setGuideVisibleOf(messageListFragment: MessageListFragment, show: Boolean) {
            messageListFragment.setGuideVisible(show)
        }
        fun setSkeletonVisible(messageListFragment: MessageListFragment, show: Boolean) {
            messageListFragment.updateSkeleton(show)
        }
        fun viewModelOf(messageListFragment: MessageListFragment): MessageListFragmentViewModel {
            return messageListFragment.getViewModel()
        }
        fun adapterOf(messageListFragment: MessageListFragment): CommonMuliteAdapter? {
            return messageListFragment.onCoverClick()
        }
        fun layoutManagerOf(messageListFragment: MessageListFragment) = messageListFragment.getLayoutManager()
        fun viewHolderManagerOf(messageListFragment: MessageListFragment) = messageListFragment.onRefresh2()
    }

    override fun getImageUrl(): String? = "page_message_center"

    override fun getLayoutId(): Int  = 2131493927

    /**
     * Caches views by id for the current view hierarchy. A null lookup result is tried again on
     * the next call rather than served from the cache. Without a view, null is returned and
     * nothing is cached.
     */
    private var viewCache: HashMap<Int, View?>? = null
    fun <T : View?> findViewById(id: Int): T? {
        if (viewCache == null) viewCache = HashMap()
        var t = viewCache!![id] as T
        if (t != null) return t
        val view: View = this.view ?: return null
        t = view.findViewById<View>(id) as T
        viewCache!![id] = t
        return t
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * The cache is cleared here so that views from a destroyed hierarchy are never returned after
     * the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
