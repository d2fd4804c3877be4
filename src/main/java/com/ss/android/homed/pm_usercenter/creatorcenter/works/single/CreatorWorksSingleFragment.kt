/*
 * Shows the user's works as a paged list in a RecyclerView, passes card actions, refreshes and
 * scroll-end paging to the view model, and applies what the view model sends back through
 * LiveData. onActivityCreated wires the list first; the first read of the adapter builds it and
 * calls viewModel.loadData with it. It then registers the observers and calls viewModel.init. Diff
 * results from the view model are dispatched to the adapter. Other streams open dialogs, end the
 * swipe spinner or scroll to a card. ClientShowTracker reports exposed items back through
 * onItemExposed, which logs card shows.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single

import android.content.DialogInterface
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.collection2.DataResult
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.DialogInfo
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.adapter.CardActionCallback
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.adapter.CreatorWorksAdapter
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean.UiArticle
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.clientshow.ClientShowTracker
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.clientshow.ExposureListener
import com.ss.android.homed.pu_base_ui.dialog.SSBasicDialog
import com.ss.android.homed.pu_base_ui.dialog.SSOperationDialog
import com.evsaria.android.uikit.recyclerview.TopSmoothScroller
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem
import com.evsaria.android.uikit.view.LoadLayout
import com.evsaria.android.uikit.view.LowSensitiveSwipeRefreshLayout
import com.evsaria.android.utils.common.AppContext2

class CreatorWorksSingleFragment : LoadingFragment<CreatorWorksSingleFragmentViewModel>(), ExposureListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Building the adapter also reads clientShowHelper, and that tracker calls requireView(), so
     * the adapter must first be read only after the view exists. Creating it also starts
     * viewModel.loadData with this adapter.
     */
    private val adapterLazy = lazy {
        val adapter = CreatorWorksAdapter(cardActionListener, clientShowHelper)
        viewModel.loadData(adapter)
        adapter
    }
    /**
     * Prefetches up to 5 items ahead while scrolling so upcoming cards are bound before they
     * appear.
     */
    private val layoutManagerLazy = lazy {
        LinearLayoutManager(activity).apply {
            isItemPrefetchEnabled = true
            initialPrefetchItemCount = 5
        }
    }
    /**
     * Passes this fragment as the ExposureListener, so exposures come back through onItemExposed.
     */
    private val clientShowHelperLazy = lazy {
        ClientShowTracker(requireView().findViewById(R.id.recycler_view), this@CreatorWorksSingleFragment, true)
    }

    private val adapter by adapterLazy
    private val layoutManager by layoutManagerLazy
    private val clientShowHelper by clientShowHelperLazy

    /**
     * The list and its adapter are set up first, then the observers, and only then is the view
     * model initialised with the arguments, the page name from getImageUrl and the card callback.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Each method first asks PatchProxy with its own numeric id whether patchRedirect takes
        // over the call; if isSupported is true the body is skipped.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 53294).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        initRecyclerView()
        observeViewModel()
        viewModel.init(arguments, imageUrl, cardActionListener)
    }

    override fun getLayoutId(): Int {
        return 2131493264
    }

    override fun getImageUrl(): String {
        return "page_my_works"
    }

    private fun initRecyclerView() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 53279).isSupported) {
            return
        }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.addOnScrollListener(scrollListener)
        // All animation durations are zero, so dispatched diff updates appear at once instead of
        // animating each change, move, add or remove.
        val animator = recyclerView.itemAnimator
        animator?.changeDuration = 0
        animator?.moveDuration = 0
        animator?.addDuration = 0
        animator?.removeDuration = 0
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Pull-to-refresh calls refresh(false), while the load layout's error and empty retries
        // call refresh(true).
        val swipeRefreshLayout = requireView().findViewById<LowSensitiveSwipeRefreshLayout>(R.id.layout_swipe)!!
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 53255).isSupported) {
                    return
                }
                viewModel.refresh(false)
            }
        })
        loadLayout.setOnRefreshListener(object : LoadLayout.RetryListener {
            override fun onErrorRetry() {
                if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 53257).isSupported) {
                    return
                }
                viewModel.refresh(true)
            }

            override fun onEmptyRetry() {
                if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 53256).isSupported) {
                    return
                }
                viewModel.refresh(true)
            }
        })
    }

    /**
     * The same callback object goes both to the adapter and to viewModel.init, so card clicks and
     * log events from either side reach the view model.
     */
    @JvmField
    val cardActionListener: CardActionCallback = object : CardActionCallback {
        override fun onPromoteClick(uiArticle: UiArticle) {
            if (PatchProxy.proxy(arrayOf(uiArticle), this, patchRedirect, false, 53259).isSupported) {
                return
            }
            viewModel.loadPromoteInfo(uiArticle)
        }

        override fun onEditClick(uiArticle: UiArticle) {
            if (PatchProxy.proxy(arrayOf(uiArticle), this, patchRedirect, false, 53260).isSupported) {
                return
            }
            // The edit and open actions pass the current context, while the other actions only
            // pass the article.
            viewModel.onEditClick(getContext(), uiArticle)
        }

        override fun onSpreadClick(uiArticle: UiArticle) {
            if (PatchProxy.proxy(arrayOf(uiArticle), this, patchRedirect, false, 53261).isSupported) {
                return
            }
            viewModel.spreadArticle(uiArticle)
        }

        override fun onArticleClick(uiArticle: UiArticle) {
            if (PatchProxy.proxy(arrayOf(uiArticle), this, patchRedirect, false, 53262).isSupported) {
                return
            }
            viewModel.openArticle(getContext(), uiArticle)
        }

        override fun onLogEvent(params: ILogParams?) {
            if (PatchProxy.proxy(arrayOf(params), this, patchRedirect, false, 53264).isSupported) {
                return
            }
            viewModel.logEvent(params)
        }
    }

    /**
     * Paging is driven only by the scroll state, not by per-pixel scroll events.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (PatchProxy.proxy(arrayOf(recyclerView, newState), this, patchRedirect, false, 53267).isSupported) {
                return
            }
            super.onScrollStateChanged(recyclerView, newState)

            // load the next page once scrolling stops on the last item
            val lastItem = layoutManager.findLastVisibleItemPosition()
            // Example: with 20 items, a last visible position of 19 gives 19 + 1 == 20, so
            // loadMore runs. A settle on position 18 does not.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.itemCount == lastItem + 1) {
                viewModel.loadMore()
            }
        }
    }

    private fun observeViewModel() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 53281).isSupported) {
            return
        }

        // A null DataResult is ignored, and a null diff inside it dispatches nothing. In both
        // non-null cases loadGroupOnce is posted to the recycler view's queue, so it runs after
        // the dispatched update has been handed to the list.
        viewModel.getNotifyData().observe(viewLifecycleOwner, Observer<DataResult<RecyclerItem>> { dataResult ->
            if (PatchProxy.proxy(arrayOf(dataResult), this, patchRedirect, false, 53269).isSupported) {
                return@Observer
            }
            if (dataResult != null) {
                dataResult.result?.dispatchUpdatesTo(adapter)
                requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.post(object : Runnable {
                    override fun run() {
                        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 53268).isSupported) {
                            return
                        }
                        viewModel.loadGroupOnce()
                    }
                })
            }
        })

        viewModel.getNotifySwipeDismiss().observe(viewLifecycleOwner, Observer<Unit> {
            if (PatchProxy.proxy(arrayOf(it), this, patchRedirect, false, 53270).isSupported) {
                return@Observer
            }

            val swipeRefreshLayout = requireView().findViewById<LowSensitiveSwipeRefreshLayout>(R.id.layout_swipe)!!
            // The spinner is only cleared when it is showing, so a dismiss signal without a pull
            // has no effect.
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
        })

        viewModel.getNotifyPromoteDialog().observe(viewLifecycleOwner, Observer<DialogInfo> {
            if (PatchProxy.proxy(arrayOf(it), this, patchRedirect, false, 53271).isSupported) {
                return@Observer
            }

            if (it != null) {
                showDialog(it)
            }
        })

        // The triple is destructured as message body, button text and URL. A null triple shows
        // nothing, while null parts fall back to default text in showOperationDialog.
        viewModel.getNotifyCopyUrlDialog().observe(viewLifecycleOwner, Observer<Triple<String?, String?, String?>> { data ->
            if (PatchProxy.proxy(arrayOf(data), this, patchRedirect, false, 53272).isSupported) {
                return@Observer
            }

            data?.let { (body, button, url) ->
                showOperationDialog(body, button, url)
            }
        })

        viewModel.getNotifyScrollPosition().observe(viewLifecycleOwner, Observer<Int> { position ->
            if (PatchProxy.proxy(arrayOf(position), this, patchRedirect, false, 53273).isSupported) {
                return@Observer
            }

            // Scroll requests from the view model always use the smooth scroller.
            position?.let {
                scrollToPosition(position, true)
            }
        })
    }

    private fun scrollToPosition(position: Int, useSmooth: Boolean) {
        if (PatchProxy.proxy(arrayOf(position, useSmooth), this, patchRedirect, false, 53287).isSupported) {
            return
        }

        // Out-of-range positions are dropped. For example, with 10 items, 10 or -1 returns at
        // once. Any exception from scrolling, such as requireActivity() on a detached fragment, is
        // swallowed and the list stays where it is.
        try {
            if (position < 0 || position >= adapter.itemCount) {
                return
            }
            if (useSmooth) {
                // TopSmoothScroller is given the target position and animates there, while the
                // non-smooth branch jumps with a top offset of 0.
                layoutManager.startSmoothScroll(TopSmoothScroller(requireActivity()).apply { targetPosition = position })
            } else {
                layoutManager.scrollToPositionWithOffset(position, 0)
            }
        } catch (ignore: Exception) {
        }
    }

    private fun showDialog(info: DialogInfo) {
        if (PatchProxy.proxy(arrayOf(info), this, patchRedirect, false, 53282).isSupported) {
            return
        }

        // The dialog is built against the activity, so nothing is shown once the fragment is
        // detached. create may also return null, hence the safe show call.
        if (activity == null) {
            return
        }
        // A blank title is replaced by fixed text. Button one only dismisses, and button two hands
        // the activity and the same DialogInfo to handlePromoteResult.
        SSBasicDialog.Builder().setStyle(SSBasicDialog.Style.WARN)
            .setTitle(if (info.title.isNullOrBlank()) "提示" else info.title)
            .setMessage(info.message)
            .setButtonOneText("取消")
            .setButtonTwoText(info.buttonText)
            .setButtonOneListener(DismissClickListener)
            .setButtonTwoListener(object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    if (PatchProxy.proxy(arrayOf(dialog, which), this, patchRedirect, false, 53276).isSupported) {
                        return
                    }
                    viewModel.handlePromoteResult(activity, info)
                }
            })
            .create(activity)?.show()
    }

    private fun showOperationDialog(body: String?, buttonText: String?, url: String?) {
        if (PatchProxy.proxy(arrayOf(body, buttonText, url), this, patchRedirect, false, 53283).isSupported) {
            return
        }

        if (activity == null) {
            return
        }
        // A blank body or button text falls back to fixed text. The message colour comes from the
        // application context rather than the activity. The positive button copies the given URL,
        // which may be null.
        SSOperationDialog.Builder().setStyle(SSOperationDialog.Style.ONLY_BODY)
            .setMessage(if (body.isNullOrBlank()) "用电脑登录\nvip.homeworks.example 修改" else body, true, ContextCompat.getColor(AppContext2.getApplication2(), R.color.common_text_7))
            .setPositiveText(if (buttonText.isNullOrBlank()) "复制网址" else buttonText)
            .setPositiveListener(object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    if (PatchProxy.proxy(arrayOf(dialog, which), this, patchRedirect, false, 53275).isSupported) {
                        return
                    }
                    viewModel.copyUrl(activity, url)
                }
            })
            .create(activity)?.show()
    }

    override fun onItemExposed(impressionId: Long, position: Int) {
        if (PatchProxy.proxy(arrayOf(impressionId, position), this, patchRedirect, false, 53295).isSupported) {
            return
        }
        // Only the adapter position is forwarded, and the impression id is not used here.
        viewModel.logCardShow(position)
    }

    override fun onBecomeVisible() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 53293).isSupported) {
            return
        }

        super.onBecomeVisible()
        // Posted so the visibility check runs after pending layout, when the recycler view's
        // children reflect the current items. If the view is already gone, nothing is posted.
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.post(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 53274).isSupported) {
                    return
                }
                clientShowHelper.checkVisibleItems()
            }
        })
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, CreatorWorksSingleFragment.patchRedirect, false, 53296).isSupported) {
            return
        }
        // The layout manager outlives the view because it sits in a fragment-level lazy.
        // RecyclerView refuses a LayoutManager that is still attached to another RecyclerView, so
        // it is detached here before a recreated view tries to reuse it.
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = null
        super.onDestroyView()
        // Runs after super.onDestroyView, so the tracker is cleared once the view teardown has
        // been done.
        clientShowHelper.clear()
    }
}
