/*
 * Runs a creator-center list screen backed by CreatorCenterFragmentViewModel. onActivityCreated
 * reads log params, builds the toolbar, RecyclerView and refresh listeners, subscribes to the view
 * model's LiveData and only then calls viewModel.init, so the adapter and observers exist before
 * any data comes back. The view model feeds the list through notifyData: the first result attaches
 * the adapter, and later results apply diffs to it. Item callbacks from the adapter go through
 * adapterListener to view-model methods, each given the host activity. Most methods begin by
 * asking PatchProxy, with their own id, whether a hotfix handles the call, and return early if one
 * does.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.collection2.DataResult
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.creatorcenter.adapter.CreatorCenterAdapter
import com.ss.android.homed.pm_usercenter.creatorcenter.adapter.listener.ItemActionListener
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.DialogInfo
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.ArticleItem
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.ImageItem
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.ProductItem
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.TopicItem
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.VideoItem
import com.ss.android.homed.pu_base_ui.dialog.SSBasicDialog
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem
import com.evsaria.android.uikit.view.LoadLayout

class CreatorCenterFragment : LoadingFragment<CreatorCenterFragmentViewModel>() {
    /**
     * Assigned in initRecyclerView; the notifyData observer reads it, so initRecyclerView must run
     * before observeViewModel's observers can receive data.
     */
    lateinit var adapter: CreatorCenterAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Stays null when the fragment has no arguments.
     */
    private var logParams: ILogParams? = null
    /**
     * Nothing shown here assigns it; onDestroy only clears it when it is non-null.
     */
    private var handler: Handler? = null

    companion object {
        // Hotfix hook consulted by PatchProxy at the start of each method.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Read back through the imageUrl property, which passes it to viewModel.init and uses it as
     * the current page in the enter and stay log events.
     */
    override fun getImageUrl(): String? {
        return "page_author_center"
    }

    override fun hasToolBar(): Boolean {
        // onCoverClick titles and styles toolBar, so this screen relies on having one.
        return true
    }

    /**
     * The inflated layout must contain recycler_creator and layout_swipe_refresh, because both are
     * looked up with !! and a missing view throws.
     */
    override fun getLayoutId(): Int {
        return 2131493262
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // When the hotfix reports the call as supported, the whole method body, including super,
        // is skipped.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 52744).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // The order matters: log params, then views and adapter, then observers, then init, which
        // loads data; reordering could deliver data before the adapter field is set.
        onRefresh2()
        onCoverClick()
        observeViewModel()
        // A null description or imageUrl is replaced by the literal "be_null" before it reaches
        // the view model.
        viewModel.init(description ?: "be_null", imageUrl ?: "be_null")
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 52740).isSupported) {
            return
        }
        super.onResume()
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 52745).isSupported) {
            return
        }
        super.onPause()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 52742).isSupported) {
            return
        }
        super.onDestroy()
        if (handler != null) {
            // Drops pending posts so none run after the fragment is destroyed.
            handler!!.removeCallbacksAndMessages(null)
        }
    }

    private fun onRefresh2() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 52737).isSupported) {
            return
        }
        val arguments = arguments
        if (arguments != null) {
            // Log params come only from the fragment arguments; this is the only place logParams
            // is written.
            logParams = LogParams.readFromBundle(arguments)
        }
    }

    private fun onCoverClick() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 52732).isSupported) {
            return
        }
        toolBar.setTitle("创作者中心")
        toolBar.applyDefaultStyle()
        initRecyclerView()
        // A pull-to-refresh gesture calls viewModel.refresh; the spinner is turned off later by
        // the notifyLoadingFinish observer.
        requireView().findViewById<SwipeRefreshLayout>(R.id.layout_swipe_refresh)!!
            .setOnRefreshListener(refreshListener)
        // Retry taps on the empty or error state of loadLayout also lead to a refresh.
        loadLayout.setOnRefreshListener(loadLayoutListener)
    }

    private fun initRecyclerView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 52747).isSupported) {
            return
        }
        val manager = LinearLayoutManager(activity)
        manager.setItemPrefetchEnabled(true)
        // Lays out up to 5 items ahead when this manager is nested or prefetching.
        manager.setInitialPrefetchItemCount(5)
        requireView().findViewById<RecyclerView>(R.id.recycler_creator)!!.layoutManager =
            manager
        layoutManager = manager
        // The adapter is handed to the view model's bindData before the RecyclerView has any
        // adapter; the notifyData observer attaches it later.
        adapter = CreatorCenterAdapter(adapterListener)
        viewModel.bindData(adapter)
        // A zero change duration makes items updated in place by diffs redraw at once instead of
        // cross-fading.
        requireView().findViewById<RecyclerView>(R.id.recycler_creator)!!
            .itemAnimator?.changeDuration = 0
    }

    /**
     * Each callback forwards its arguments plus the host activity to one view-model method, such
     * as onItemShown to onMoreWorksClick. The pairing is fixed here, not by the callback names,
     * and activity may be null if the fragment is detached.
     */
    private val adapterListener: ItemActionListener = object : ItemActionListener {
        override fun onItemRangeShown(
            content: ProductItem?,
            position: Int,
            start: Int,
            end: Int
        ) {
            if (PatchProxy.proxy(arrayOf(content, position, start, end), this, null, false, 52713).isSupported) {
                return
            }
            // start and end are passed through unchanged with the item and its position.
            viewModel.onTabSelected(activity, content, position, start, end)
        }

        override fun onItemShown(content: ProductItem?, position: Int) {
            if (PatchProxy.proxy(arrayOf(content, position), this, null, false, 52727).isSupported) {
                return
            }
            viewModel.onMoreWorksClick(activity, content, position)
        }

        override fun onItemChildShown(
            content: ProductItem?,
            position: Int,
            child: ProductItem.Sku?,
            childPosition: Int
        ) {
            if (PatchProxy.proxy(arrayOf(content, position, child, childPosition), this, null, false, 52715).isSupported) {
                return
            }
            // Passes the Sku child and its index along with the parent item and position.
            viewModel.showOperationDialog(
                activity, content,
                position, child, childPosition
            )
        }

        override fun onItemChildClicked(
            content: ProductItem?,
            position: Int,
            child: ProductItem.Link?,
            childPosition: Int
        ) {
            if (PatchProxy.proxy(arrayOf(content, position, child, childPosition), this, null, false, 52716).isSupported) {
                return
            }
            viewModel.onAuthorActivityClick(
                activity, content,
                position, child, childPosition
            )
        }

        override fun onItemChildHidden(
            content: ProductItem?,
            position: Int,
            child: ProductItem.Link?,
            childPosition: Int
        ) {
            if (PatchProxy.proxy(arrayOf(content, position, child, childPosition), this, null, false, 52712).isSupported) {
                return
            }
            viewModel.onAuthorActivityShow(
                activity, content,
                position, child, childPosition
            )
        }

        override fun onItemChildChanged(
            content: ProductItem?,
            position: Int,
            part: ProductItem.Pair?,
            partIndex: Int
        ) {
            if (PatchProxy.proxy(arrayOf(content, position, part, partIndex), this, null, false, 52718).isSupported) {
                return
            }
            // part is a ProductItem.Pair, passed with its index to onAuthorTopGuideClick.
            viewModel.onAuthorTopGuideClick(
                activity, content,
                position, part, partIndex
            )
        }

        override fun onTagShown(content: VideoItem?, position: Int) {
            if (PatchProxy.proxy(arrayOf(content, position), this, null, false, 52710).isSupported) {
                return
            }
            viewModel.onWorkSuggestMoreClick(activity, content, position)
        }

        override fun onTagChildClicked(
            content: VideoItem?,
            position: Int,
            part: VideoItem.Chapter?,
            partIndex: Int
        ) {
            if (PatchProxy.proxy(arrayOf(content, position, part, partIndex), this, null, false, 52726).isSupported) {
                return
            }
            viewModel.onWorksGuideClick(
                activity, content,
                position, part, partIndex
            )
        }

        override fun onTagChildHidden(
            content: VideoItem?,
            position: Int,
            part: VideoItem.Chapter?,
            partIndex: Int
        ) {
            if (PatchProxy.proxy(arrayOf(content, position, part, partIndex), this, null, false, 52723).isSupported) {
                return
            }
            // Both the hidden and clicked chapter callbacks go to the view model, to
            // onWorksGuideShow and onWorksGuideClick.
            viewModel.onWorksGuideShow(activity, content, position, part, partIndex)
        }

        override fun onTagClicked(
            content: VideoItem?,
            position: Int,
            detail: VideoItem.Detail?,
            detailPosition: Int
        ) {
            if (PatchProxy.proxy(arrayOf(content, position, detail, detailPosition), this, null, false, 52717).isSupported) {
                return
            }
            viewModel.onWorkSuggestDetailClick(
                activity, content,
                position, detail, detailPosition
            )
        }

        override fun onCardShown(content: ArticleItem?, position: Int) {
            if (PatchProxy.proxy(arrayOf(content, position), this, null, false, 52724).isSupported) {
                return
            }
            viewModel.onSeeAllLessonClick(activity, content, position)
        }

        override fun onCardChildClicked(
            content: ArticleItem?,
            position: Int,
            detail: ArticleItem.Section?,
            detailPosition: Int
        ) {
            if (PatchProxy.proxy(arrayOf(content, position, detail, detailPosition), this, null, false, 52711).isSupported) {
                return
            }
            // The Section and its index are forwarded with the article card and its position.
            viewModel.onLessonCardClick(activity, content, position, detail, detailPosition)
        }

        override fun onBlockShown(content: ImageItem?, position: Int) {
            if (PatchProxy.proxy(arrayOf(content, position), this, null, false, 52720).isSupported) {
                return
            }
            viewModel.onSeeAllHotGroupClick(activity, content, position)
        }

        override fun onBlockHidden(content: ImageItem?, position: Int) {
            if (PatchProxy.proxy(arrayOf(content, position), this, null, false, 52714).isSupported) {
                return
            }
            // The shown, hidden and removed block callbacks each go to a different hot-group
            // method on the view model.
            viewModel.onOtherAreaHotGroupClick(activity, content, position)
        }

        override fun onBlockRemoved(content: ImageItem?, position: Int) {
            if (PatchProxy.proxy(arrayOf(content, position), this, null, false, 52709).isSupported) {
                return
            }
            viewModel.onHotGroupClick(activity, content, position)
        }

        override fun onGroupShown(content: TopicItem?, position: Int) {
            if (PatchProxy.proxy(arrayOf(content, position), this, null, false, 52721).isSupported) {
                return
            }
            viewModel.onSeeAllRankClick(activity, content, position)
        }

        override fun onGroupNestedClicked(
            content: TopicItem?,
            position: Int,
            detail: TopicItem.RankGroup?,
            detailPosition: Int,
            nestedDetail: TopicItem.RankGroup.GroupEntry?,
            nestedDetailPosition: Int
        ) {
            if (PatchProxy.proxy(arrayOf(content, position, detail, detailPosition, nestedDetail, nestedDetailPosition), this, null, false, 52722).isSupported) {
                return
            }
            // The only callback with two levels of nesting: it forwards the rank group and its
            // index plus the entry inside that group and the entry's index.
            viewModel.onRankGroupClick(
                activity, content,
                position, detail, detailPosition, nestedDetail, nestedDetailPosition
            )
        }

        override fun onGroupChildClicked(
            content: TopicItem?,
            position: Int,
            detail: TopicItem.RankGroup?,
            detailPosition: Int
        ) {
            if (PatchProxy.proxy(arrayOf(content, position, detail, detailPosition), this, null, false, 52725).isSupported) {
                return
            }
            // Only the rank group and its index are forwarded here, with no nested entry.
            viewModel.onTotalRankClick(activity, content, position, detail, detailPosition)
        }
    }
    private val refreshListener: SwipeRefreshLayout.OnRefreshListener =
        object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, null, false, 52730).isSupported) {
                    return
                }
                // This only starts the reload; the swipe spinner stays on until
                // notifyLoadingFinish fires.
                viewModel.refresh()
            }
        }
    private val loadLayoutListener: LoadLayout.RetryListener = object : LoadLayout.RetryListener {
        override fun onEmptyRetry() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, null, false, 52728).isSupported) {
                return
            }
            // The empty and error retries behave the same: toggleLoading(false), then a refresh.
            toggleLoading(false)
            viewModel.refresh()
        }

        override fun onErrorRetry() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, null, false, 52729).isSupported) {
                return
            }
            toggleLoading(false)
            viewModel.refresh()
        }
    }

    private fun observeViewModel() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 52734).isSupported) {
            return
        }
        // A null result, or a result with no item, is ignored.
        viewModel.notifyData.observe(viewLifecycleOwner, object : Observer<DataResult<RecyclerItem>?> {
            override fun onChanged(result: DataResult<RecyclerItem>?) {
                if (PatchProxy.proxy(arrayOf(result), this, null, false, 52706).isSupported) {
                    return
                }
                if (result != null) {
                    val item = result.result
                    if (item != null) {
                        // The first result only attaches the adapter, which was already bound to
                        // the view-model data in initRecyclerView; that result's diff is not
                        // dispatched. Every later result dispatches its diff to the same adapter.
                        if (requireView().findViewById<RecyclerView>(R.id.recycler_creator)!!.adapter == null) {
                            requireView().findViewById<RecyclerView>(R.id.recycler_creator)!!.adapter =
                                adapter
                        } else {
                            item.dispatchUpdatesTo(adapter)
                        }
                    }
                }
            }
        })
        viewModel.notifyLoadingFinish.observe(
            viewLifecycleOwner,
            Observer { unit: Unit? ->
                if (PatchProxy.proxy(arrayOf(unit), this, null, false, 52707).isSupported) {
                    return@Observer
                }
                // Stops the swipe spinner only if it is showing, so a load that was not started by
                // a pull leaves it untouched.
                if (requireView().findViewById<SwipeRefreshLayout>(R.id.layout_swipe_refresh)!!.isRefreshing) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.layout_swipe_refresh)!!.isRefreshing =
                        false
                }
            })
        viewModel.notifyPromoteDialog.observe(viewLifecycleOwner, Observer { dialogInfo: DialogInfo? ->
            if (PatchProxy.proxy(arrayOf(dialogInfo), this, null, false, 52708).isSupported) {
                return@Observer
            }
            // Only a non-null DialogInfo opens a dialog, and each emission opens a new one.
            if (dialogInfo != null) {
                showWarningDialog(dialogInfo)
            }
        })
    }

    private fun showWarningDialog(dialogInfo: DialogInfo) {
        if (PatchProxy.proxy(arrayOf(dialogInfo), this, changeQuickRedirect, false, 52735).isSupported) {
            return
        }
        // Nothing is shown while the fragment has no activity.
        if (activity != null) {
            val dialog: SSBasicDialog? = SSBasicDialog.Builder()
                .setStyle(SSBasicDialog.Style.WARN)
                .setTitle(if (dialogInfo.title.isNullOrBlank()) "提示" else dialogInfo.title)
                .setMessage(dialogInfo.message)
                .setButtonOne("取消")
                .setButtonTwo(dialogInfo.buttonText)
                .setButtonOneListener(DismissClickListener)
                .setButtonTwoListener(NoOpClickListener)
                .create(activity)
            // create can return null, in which case nothing is shown.
            dialog?.show()
        }
    }

    /**
     * 空的button监听事件
     * */
    object NoOpClickListener : DialogInterface.OnClickListener {
        /**
         * Intentionally empty; it is the second button's listener in showWarningDialog.
         */
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    object DismissClickListener : DialogInterface.OnClickListener {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onClick(dialogInterface: DialogInterface?, i: Int) {
            if (PatchProxy.proxy(arrayOf(dialogInterface, i), this, changeQuickRedirect, false, 52731).isSupported) {
                return
            }
            // A null dialog interface is ignored.
            dialogInterface?.dismiss()
        }
    }

    override fun onFirstShow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 52738).isSupported) {
            return
        }
        super.onFirstShow()
        // Logs page entry with imageUrl as the current page, description as the previous page and
        // "be_null" as the extra params, through the impression helper.
        UserCenterLogHelper.reportEnterPageParams(
            LogParams.create()
                .setCurPage(imageUrl)
                .setPrePage(description)
                .setExtraParams("be_null"),
            getImpressionHelper()
        )
    }

    override fun onPageDuration(staySecond: Long) {
        if (PatchProxy.proxy(arrayOf(staySecond), this, changeQuickRedirect, false, 52739).isSupported) {
            return
        }
        super.onPageDuration(staySecond)
        // Sends the same page fields as the enter event, plus the stay time as a string of whole
        // seconds; for example, 42 becomes "42".
        UserCenterLogHelper.reportStayPageParams(
            LogParams.create().setCurPage(imageUrl)
                .setPrePage(description)
                .setExtraParams("be_null")
                .setStayTime(staySecond.toString()),
            getImpressionHelper()
        )
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 52746).isSupported) {
            return
        }
        // Adds nothing beyond the hotfix check; the handler is cleared in onDestroy, not here.
        super.onDestroyView()
    }
}
