/*
 * Shows the conversation list page, with the screen driven by its view model. The view model is
 * handed the adapter when the adapter is created, then sends paged diffs, refresh signals,
 * single-item updates and skeleton visibility through live data that this fragment observes.
 * Settings clicks, tab choices, page show, resume, pause, first show and stay time are passed back
 * to the view model. The adapter and layout manager are lazy fields that outlive the view, so
 * onDestroyView detaches the layout manager before the view goes.
 */
package com.ss.android.homed.pm_im.conversation_list_b

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.homed.pi_basemodel.collection2.PagedCollection
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.conversation_list_b.adapter.ConversationCreatorProvider
import com.ss.android.homed.pm_im.conversation_list_b.view.ConversationListTab
import com.ss.android.homed.pu_base_ui.skeleton.SkeletonService
import com.ss.android.homed.uikit.commonadapter.CommonMuliteAdapter
import com.ss.android.homed.uikit.commonadapter.base.SimpleListUpdateCallback
import com.ss.android.homed.uikit.commonadapter.simple.TemplateData
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import androidx.recyclerview.widget.DiffUtil
import com.evsaria.android.uikit.utils.StatusBarUtils
import com.evsaria.android.uikit.view.recyclerview.FixLinearLayoutManager

/**
 * b端会话列表页
 */
class ConversationListFragment4B : LoadingFragment<ConversationListFragment4BViewModel>() {

    /**
     * Also read back as imageUrl in onViewCreated, where it becomes the current page of the log
     * params.
     */
    override fun getImageUrl(): String = "page_message_center" // 这儿定死的埋点字段
    override fun getLayoutId(): Int = 2131493356

    private val viewHolderManagerLazy by lazy { ConversationCreatorProvider() }
    /**
     * Built on first access, which also binds it to the view model once. If the fragment has no
     * context at that moment, the lazy keeps null, and later calls to obtainAdapter get null as
     * well.
     */
    private val adapterLazy by lazy {
        context?.let { context ->
            CommonMuliteAdapter(
                context, obtainViewHolderManager().creator
            ).apply {
                viewModel.bindAdapter(this)
            }
        }
    }
    private val layoutManagerLazy by lazy {
        FixLinearLayoutManager(context).apply {
            initialPrefetchItemCount = 5
            setThrowOnError(true)
        }
    }
    /**
     * Skeleton view, created on the first request to show it and then reused. It is added to and
     * removed from cl_conversation_list_7c but never recreated.
     */
    private var statusBarView: ViewGroup? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The views are set up before the observers are registered, and the log params are built
        // from description as previous page and imageUrl as current page.
        initViews()
        observeViewModel()
        viewModel.initLogParams(
            LogParamsUtils.createEmptyLogParams()
            .setPrePage(description).setCurPage(imageUrl),arguments)
    }

    override fun onPageEnter() {
        super.onPageEnter()
        // The previous page is set again on each entry, before the show event is sent.
        viewModel.setPrePage(this.description)
        viewModel.onPageShow()
    }

    private fun initViews() {
        requireView().apply {
            val topBar : ConstraintLayout? = findViewById(R.id.topbar)
            StatusBarUtils.applyStatusBarPadding(topBar)

            findViewById<ImageView>(R.id.iv_settings)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    viewModel.onSettingsClick(this@ConversationListFragment4B.context)
                }
            })

            findViewById<RecyclerView>(R.id.rv_conversation_list_7c)?.apply {
                layoutManager = obtainLayoutManager()
                adapter = obtainAdapter()
                // With no animator, the diffs from the view model take effect at once, without
                // item animations.
                itemAnimator = null
            }

            val topTab = findViewById<ConversationListTab>(R.id.ct_conversation_tab)
            topTab?.setOnTabSelectedListener(object : ConversationListTab.OnTabSelectedListener {
                override fun onTabSelected(index: Int) {
                    viewModel.onFilterClick(index)
                }
            })
        }
    }

    private fun observeViewModel() {
       viewModel.apply {
           getAdapterData().observe(viewLifecycleOwner, object : Observer<PagedCollection<TemplateData, DiffUtil.DiffResult>?> {
               override fun onChanged(collection: PagedCollection<TemplateData, DiffUtil.DiffResult>?) {
                   // The RecyclerView is looked up on each change. If it is missing, scrollState
                   // is null, which is not idle, so stopScroll is reached but does nothing.
                   val rv = view?.findViewById<RecyclerView>(R.id.rv_conversation_list_7c)
                   if (rv?.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                       view?.findViewById<RecyclerView>(R.id.rv_conversation_list_7c)?.stopScroll()
                   }
                   // Read before the diff is applied, so it shows where the list was before any
                   // insertion.
                   val firstVisiblePosition = obtainLayoutManager().findFirstVisibleItemPosition()
                   obtainAdapter()?.apply {
                       updateData(collection?.items, collection?.result, object : SimpleListUpdateCallback() {
                           override fun onInserted(position: Int, count: Int) {
                               // When the list was at the top and rows are inserted at 0, it is
                               // scrolled back to 0. For example, with first visible 0 and two new
                               // conversations at 0, the new rows are shown instead of the old top
                               // row staying in view.
                               if (firstVisiblePosition == 0 && position == 0) {
                                   obtainLayoutManager().scrollToPosition(0)
                               }
                           }
                       })
                   }
               }
           })

           getRefreshData().observe(viewLifecycleOwner, object : Observer<Unit?> {
               override fun onChanged(t: Unit?) {
                   obtainLayoutManager().scrollToPosition(0)
               }
           })

           getCategoryData().observe(viewLifecycleOwner, object : Observer<Pair<Int, String>?> {
               override fun onChanged(pair: Pair<Int, String>?) {
                   pair?.let {
                       val moveFrom = pair.first
                       val moveTo = pair.second
                       // The pair's Int and String are passed unchanged to the adapter.
                       obtainAdapter()?.updateItem(moveFrom, moveTo)
                   }
               }
           })

           getSkeletonData().observe(viewLifecycleOwner, object : Observer<Boolean?> {
               override fun onChanged(show: Boolean?) {
                   // A null value here throws.
                   setStatusBarVisible(show!!)
               }
           })
       }
    }

    /**
     * Shows or hides the skeleton over the list container.
     */
    private fun setStatusBarVisible(visible : Boolean) {
        if (visible) {
            if (statusBarView == null) {
                statusBarView = SkeletonService.getService().createSkeleton(1) as ViewGroup?
            }
            val constraintLayout = view?.findViewById<ConstraintLayout>(R.id.cl_conversation_list_7c)
            // Stays null when the container is missing, so nothing is added in that case. The
            // check also stops the same view from being added twice.
            val bContains : Boolean? = constraintLayout?.children?.contains(statusBarView as View?)
            if (bContains == false) {
                val localView = statusBarView
                if (localView != null) {
                    // The top padding of one status bar height keeps the skeleton below the status
                    // bar.
                    localView.setPadding(0, DimenUtils.getStatusBarHeight(context), 0, 0)
                    view?.findViewById<ConstraintLayout>(R.id.cl_conversation_list_7c)?.addView(localView)
                }
            }
        } else {
            val constraintLayout = view?.findViewById<ConstraintLayout>(R.id.cl_conversation_list_7c)
            // Only a skeleton that is currently attached is removed. The instance is kept for the
            // next show.
            if (constraintLayout?.children?.contains(statusBarView as View?) == true) {
                val localView = statusBarView
                if (localView != null) {
                    view?.findViewById<ConstraintLayout>(R.id.cl_conversation_list_7c)?.removeView(localView)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The view model's start and stop follow resume and pause.
        viewModel.onStart()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onStop()
    }

    override fun onFirstShow() {
        viewModel.logEnterPage()
    }

    override fun onPageDuration(duration: Long) {
        viewModel.logStayTime(duration)
    }

    private fun obtainViewHolderManager() : ConversationCreatorProvider = viewHolderManagerLazy

    private fun obtainAdapter() : CommonMuliteAdapter? = adapterLazy

    private fun obtainLayoutManager() : FixLinearLayoutManager = layoutManagerLazy

    override fun onDestroyView() {
        // The lazy layout manager outlives this view, so it is detached here. A recreated
        // RecyclerView can then attach the same instance, since a layout manager can belong to
        // only one RecyclerView at a time.
        view?.findViewById<RecyclerView>(R.id.rv_conversation_list_7c)?.layoutManager = null
        super.onDestroyView()
    }
}
