/*
 * Shows one RecyclerView that stacks a comment summary header, a filter row, the comment cards and
 * a footer, using a DelegateAdapter over a VirtualLayoutManager. On activity creation it reads the
 * arguments and initializes the view model, wires the adapters and listeners, registers LiveData
 * observers, and then requests the first refresh. The view model owns the data. The fragment
 * reacts to each stream by notifying an adapter, swapping the floating tag bar's adapter, or
 * updating the footer and consult button, and forwards taps, filter picks and scroll-to-end back
 * to the view model. Each method first calls PatchProxy.proxy, and when the result is supported it
 * returns that result instead of running its own body.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.appinfo.AppInfoProvider
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.common.comment.CommentActionListener
import com.ss.android.homed.pm_usercenter.other.adapter.common.comment.CommentAdapter
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.IUIComment
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.adapter.CommentFilterAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.adapter.CommentHeaderAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.adapter.CommentItemListener
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.adapter.CommentTagScrollAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.datahelper.CommentListDataHelper
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.ButtonHolder
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.CommentSummary
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.FilterItem
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.FilterList
import com.ss.android.homed.shell.ShellApplication
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.image.BaseFrescoOnScrollListener
import com.evsaria.android.uikit.recyclerview.DiffCalculator
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter
import com.evsaria.android.uikit.view.LoadLayout
import com.evsaria.android.uikit.view.tag.TagScrollGroup

/**
 * Serves as the action listener for comment cards and filter items, and as the load layout's retry
 * and refresh listener, forwarding each callback to the view model.
 */
class CommentListFragment : LoadingFragment<CommentListViewModel4Fragment>(), CommentActionListener, CommentItemListener, LoadLayout.RetryListener {

    companion object {
        /**
         * Used by the fragment's own PatchProxy.proxy calls. The anonymous listeners below declare
         * their own field with this name, which shadows this one inside them.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Filled in by readArguments. Only actorStyle is read later, by getImageUrl, to pick the page
     * name.
     */
    private var userId: String? = null
    private var companyId: String? = null
    private var organizationId: String? = null
    private var actorStyle: String? = null
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must come from a single thread.
     * Building this also forces layoutManager, because the DelegateAdapter is created around that
     * manager.
     */
    private val delegateAdapter: DelegateAdapter by lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58877)
        if (result.isSupported) {
            return@lazy result.result as DelegateAdapter
        }
        DelegateAdapter(layoutManager)
    }
    private val footerViewAdapter: FooterViewAdapter by lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58881)
        if (result.isSupported) {
            return@lazy result.result as FooterViewAdapter
        }
        FooterViewAdapter()
    }
    /**
     * Unlike the other adapters, this one is not added in initViews; the first commentLiveData
     * emission inserts it into delegateAdapter.
     */
    private val commentAdapter: CommentAdapter<CommentListDataHelper> by lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58880)
        if (result.isSupported) {
            return@lazy result.result as CommentAdapter<CommentListDataHelper>
        }
        CommentAdapter<CommentListDataHelper>(this, showBottomDivider = true)
    }
    private val commentFilterAdapter: CommentFilterAdapter<CommentListDataHelper> by lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58878)
        if (result.isSupported) {
            return@lazy result.result as CommentFilterAdapter<CommentListDataHelper>
        }
        CommentFilterAdapter<CommentListDataHelper>(this)
    }
    private val commentHeaderAdapter: CommentHeaderAdapter by lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58879)
        if (result.isSupported) {
            return@lazy result.result as CommentHeaderAdapter
        }
        CommentHeaderAdapter()
    }
    /**
     * Built from the application context, with prefetch enabled and an initial prefetch count of 6
     * items.
     */
    private val layoutManager: VirtualLayoutManager by lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58882)
        if (result.isSupported) {
            return@lazy result.result as VirtualLayoutManager
        }
        VirtualLayoutManager(ShellApplication.getAppContext()).apply {
            this.setItemPrefetchEnabled(true)
            this.setInitialPrefetchItemCount(6)
        }
    }
    /**
     * Drives load-more when scrolling settles at the end, and shows or hides the floating tag bar
     * as the list moves.
     */
    private val scrollListener = object : BaseFrescoOnScrollListener() {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (PatchProxy.proxy(arrayOf(recyclerView, newState), this, changeQuickRedirect, false, 58883).isSupported) {
                return
            }
            // The base listener runs first, before the load-more check.
            super.onScrollStateChanged(recyclerView, newState)
            // load more once scrolling stops on the last item
            if (newState == RecyclerView.SCROLL_STATE_IDLE && delegateAdapter.itemCount == layoutManager.findLastVisibleItemPosition() + 1) {
                // itemCount sums the rows of every added adapter, footer included. With 25 rows,
                // this fires when the last visible position is 24. It fires again on every idle
                // state while that last row stays visible.
                viewModel.loadNewerComments()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (PatchProxy.proxy(arrayOf(recyclerView, dx, dy), this, changeQuickRedirect, false, 58884).isSupported) {
                return
            }
            // The bar is shown once positions 0 and 1 have scrolled above the top and hidden
            // otherwise. The view is looked up again on every scroll event.
            if (layoutManager.findFirstVisibleItemPosition() >= 2) {
                this@CommentListFragment.view?.findViewById<TagScrollGroup>(R.id.comment_filter_tags)?.visibility = View.VISIBLE
            } else {
                this@CommentListFragment.view?.findViewById<TagScrollGroup>(R.id.comment_filter_tags)?.visibility = View.GONE
            }
        }
    }

    /**
     * Lets the view model decide whether an incoming action is one this page handles.
     */
    override fun onSelected(data: AppInfoProvider?): Boolean {
        val result = PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 58902)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return viewModel.shouldHandleAction(data)
    }

    override fun onEvents(vararg actions: AppInfoProvider?): Boolean {
        val result = PatchProxy.proxy(arrayOf(actions), this, changeQuickRedirect, false, 58923)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The events are passed on with the page name from getImageUrl, and the method always
        // reports them as consumed.
        viewModel.handleActionEvent(activity, imageUrl, *actions)
        return true
    }

    override fun shouldShowEmpty(): Boolean = true

    override fun getLayoutId(): Int = R.layout.uc_comment_list_activity

    override fun hasToolBar(): Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 58912).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // readArguments has to run first. It gives the view model its arguments before initViews
        // binds adapters to it, and it sets actorStyle, which getImageUrl needs. The refresh comes
        // last, after every observer is registered.
        readArguments()
        initViews()
        observeData()
        viewModel.onRefresh()
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58896).isSupported) {
            return
        }
        // The back arrow in the header bar finishes the page through the view model.
        view?.findViewById<ImageView>(R.id.iv_title_bar_load_back)?.setOnClickListener(object : View.OnClickListener {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 58876).isSupported) {
                    return
                }
                viewModel.finish()
            }
        })
        // Pull-to-refresh on the load layout reports back to this fragment.
        loadLayout?.setOnRefreshListener(this)
        // This gives three adapters in the order header, filter, footer. The comment observer
        // relies on that count of three to insert the comment adapter at index 2, between the
        // filter and the footer.
        delegateAdapter.apply {
            this.addAdapter(commentHeaderAdapter.apply {
                this@CommentListFragment.viewModel.bindData(this)
            })
            this.addAdapter(commentFilterAdapter.apply { this@CommentListFragment.viewModel.bindData(this) })
            this.addAdapter(footerViewAdapter)
        }
        // If the list or the tag bar is missing from the inflated view, its setup is skipped.
        view?.findViewById<RecyclerView>(R.id.rv_comment_list)?.apply {
            this.layoutManager = this@CommentListFragment.layoutManager
            this.adapter = delegateAdapter
            this.addOnScrollListener(scrollListener)
        }
        view?.findViewById<TagScrollGroup>(R.id.comment_filter_tags)?.apply {
            this.setCanReverseSelect(false)
            this.setOnTagClickListener(object : TagScrollGroup.OnTagClickListener {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun onTagClick(view: View?, position: Int, nowGroup: TagScrollGroup?): Boolean {
                    val result = PatchProxy.proxy(arrayOf(view, position, nowGroup), this, changeQuickRedirect, false, 58875)
                    if (result.isSupported) {
                        return result.result as Boolean
                    }
                    // Only the index goes to the view model. The tag's highlighted state is then
                    // set by the selectedFilterLiveData observer through toggleTagAt.
                    this@CommentListFragment.viewModel.selectFilterAt(position)
                    return false
                }
            })
        }
    }

    private fun readArguments() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58926).isSupported) {
            return
        }
        // Each key is read as nullable, so a missing bundle or key leaves the field null.
        userId = arguments?.getString("user_id")
        companyId = arguments?.getString("company_id")
        organizationId = arguments?.getString("organization_id")
        actorStyle = arguments?.getString("actor_style")
        // imageUrl is read here after actorStyle has been assigned, so the current page name is
        // already resolved. The previous page comes from getDescription.
        viewModel.init(arguments, lifecycle, LogParams.create().setPrePage(getDescription()).setCurPage(imageUrl))
    }

    private fun observeData() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58916).isSupported) {
            return
        }
        // Each emission carries a DiffCalculator result describing how the comment list changed.
        viewModel.commentLiveData.observe(this, Observer<DiffCalculator.Result?> { t ->
            if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 58885).isSupported) {
                return@Observer
            }
            // the comment list goes in once, between the filter and the footer
            if (delegateAdapter.adaptersCount == 3) {
                delegateAdapter.addAdapter(2, commentAdapter.apply { this@CommentListFragment.viewModel.bindData(this) })
            }
            // A null result means no diff was computed, so the whole comment adapter is redrawn.
            // Otherwise only the computed changes are dispatched.
            if (t == null) {
                commentAdapter.notifyDataSetChanged()
            } else {
                t.dispatchUpdatesTo(commentAdapter)
            }
        })
        // A null filter list is ignored. Each non-null list refreshes the in-list filter row and
        // replaces the floating bar's adapter with a new one built from the same list.
        viewModel.filterLiveData.observe(this, Observer<FilterList?> { t ->
            if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 58887).isSupported) {
                return@Observer
            }
            if (t != null) {
                commentFilterAdapter.notifyDataSetChanged()
                view?.findViewById<TagScrollGroup>(R.id.comment_filter_tags)?.apply {
                    this.setAdapter(CommentTagScrollAdapter().apply { this.setData(t) })
                }
            }
        })
        viewModel.scrollToTopLiveData.observe(this, Observer<Void?> { t ->
            if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 58888).isSupported) {
                return@Observer
            }
            // The fling is stopped first so it does not carry the list on after the jump to item
            // position 2.
            view?.findViewById<RecyclerView>(R.id.rv_comment_list)?.stopScroll()
            layoutManager.scrollToPosition(2)
        })
        viewModel.selectedFilterLiveData.observe(this, Observer<Int?> { t ->
            if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 58889).isSupported) {
                return@Observer
            }
            // A null index is ignored. Otherwise the in-list filter row is redrawn and the
            // floating bar toggles the same index, so both filter views show the same selection.
            if (t != null) {
                commentFilterAdapter.notifyDataSetChanged()
                view?.findViewById<TagScrollGroup>(R.id.comment_filter_tags)?.toggleTagAt(t, false)
            }
        })
        viewModel.headerLiveData.observe(this, Observer<CommentSummary?> { t ->
            if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 58890).isSupported) {
                return@Observer
            }
            if (t != null) {
                commentHeaderAdapter.notifyDataSetChanged()
            }
        })
        viewModel.commentOtherInfoLiveData.observe(this, Observer<ButtonHolder?> { t ->
            if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 58892).isSupported) {
                return@Observer
            }
            // If the consult view is missing or the holder is null, nothing changes.
            view?.findViewById<TextView>(R.id.tv_bottom_consult)?.let { consultView ->
                if (t == null) {
                    return@Observer
                }
                // Only a non-null button makes the view visible and sets its title and click
                // action. A null button leaves the view as it was, so an earlier button stays
                // shown.
                t.button?.let { button ->
                    consultView.visibility = View.VISIBLE
                    consultView.text = button.title
                    consultView.setOnClickListener { clicked ->
                        if (PatchProxy.proxy(arrayOf(clicked), this, changeQuickRedirect, false, 58891).isSupported) {
                            return@setOnClickListener
                        }
                        viewModel.showAdvisoryInfo(activity, button)
                    }
                }
            }
        })
        // first is a position inside the comment adapter, and second is passed to
        // notifyItemChanged as the payload.
        viewModel.commentUpdateLiveData.observe(this, Observer<Pair<Int, String>?> { pair ->
            if (PatchProxy.proxy(arrayOf(pair), this, changeQuickRedirect, false, 58893).isSupported) {
                return@Observer
            }
            pair?.let {
                commentAdapter.notifyItemChanged(it.first, it.second)
            }
        })
        viewModel.commentRemoveLiveData.observe(this, Observer<Int?> { position ->
            if (PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 58894).isSupported) {
                return@Observer
            }
            // After the removal, every remaining row from that position onward is rebound. For
            // example, removing position 3 when the adapter now reports 10 items rebinds 7 rows,
            // positions 3 to 9. Removing the last row needs no rebind.
            position?.let {
                commentAdapter.notifyItemRemoved(it)
                if (it < commentAdapter.itemCount) {
                    commentAdapter.notifyItemRangeChanged(it, commentAdapter.itemCount - it)
                }
            }
        })
        viewModel.footLiveData.observe(this, Observer<Boolean?> { t ->
            if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 58895).isSupported) {
                return@Observer
            }
            // Any value other than true, null included, shows the finished footer. Only true shows
            // the loading footer.
            if (t != true) {
                footerViewAdapter.showFinish()
            } else {
                footerViewAdapter.showLoading()
            }
        })
        viewModel.footTextLiveData.observe(this, Observer<String?> { t ->
            if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 58886).isSupported) {
                return@Observer
            }
            // The text is handed to the footer as received, null included.
            footerViewAdapter.setFinishText(t)
        })
    }

    /**
     * A retry from the load layout calls the view model's onReload, not the onRefresh used on
     * creation.
     */
    override fun onEmptyRetry() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58924).isSupported) {
            return
        }
        viewModel.onReload()
    }

    /**
     * onCardExpose, onSelected and bindComment all open the detail page for the comment's
     * evaluateId.
     */
    override fun onCardExpose(comment: IUIComment) {
        if (PatchProxy.proxy(arrayOf(comment), this, changeQuickRedirect, false, 58922).isSupported) {
            return
        }
        viewModel.openCommentDetail(activity, comment.evaluateId)
    }

    override fun onSelected(comment: IUIComment) {
        if (PatchProxy.proxy(arrayOf(comment), this, changeQuickRedirect, false, 58910).isSupported) {
            return
        }
        viewModel.openCommentDetail(activity, comment.evaluateId)
    }

    /**
     * urlList and type are not used here.
     */
    override fun bindComment(comment: IUIComment, urlList: List<String>, type: Int) {
        if (PatchProxy.proxy(arrayOf(comment, urlList, type), this, changeQuickRedirect, false, 58918).isSupported) {
            return
        }
        viewModel.openCommentDetail(activity, comment.evaluateId)
    }

    override fun onPrimaryAction(comment: IUIComment) {
        if (PatchProxy.proxy(arrayOf(comment), this, changeQuickRedirect, false, 58900).isSupported) {
            return
        }
        // Opens the page for the comment's evaluateId, passing the current page name from
        // getImageUrl.
        viewModel.openPage(activity, comment.evaluateId, imageUrl)
    }

    override fun onSecondaryAction(comment: IUIComment) {
        if (PatchProxy.proxy(arrayOf(comment), this, changeQuickRedirect, false, 58906).isSupported) {
            return
        }
        // No page-specific handling; the call goes to CommentActionListener's default
        // implementation.
        super<CommentActionListener>.onSecondaryAction(comment)
    }

    override fun onItemClick(filter: FilterItem, position: Int) {
        if (PatchProxy.proxy(arrayOf(filter, position), this, changeQuickRedirect, false, 58907).isSupported) {
            return
        }
        // A filter tap in the list row passes both the item and its index. The floating bar passes
        // only the index, to selectFilterAt.
        viewModel.selectFilter(filter, position)
    }

    override fun onCommentShare(comment: IUIComment) {
        if (PatchProxy.proxy(arrayOf(comment), this, changeQuickRedirect, false, 58925).isSupported) {
            return
        }
        // Passes the comment together with its groupID to the view model's onCommentClick.
        viewModel.onCommentClick(activity, comment, comment.groupID)
    }

    override fun onCommentDelete(comment: IUIComment) {
        if (PatchProxy.proxy(arrayOf(comment), this, changeQuickRedirect, false, 58914).isSupported) {
            return
        }
        // Hands the comment to the view model's onLikeClick.
        viewModel.onLikeClick(activity, comment)
    }

    /**
     * Maps actorStyle to the page name that is used as the current page in LogParams, in
     * handleActionEvent and in openPage. Both designer styles give the designer list name and
     * business gives the business one. Any other value, or a null actorStyle, gives an empty
     * string.
     */
    override fun getImageUrl(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58927)
        if (result.isSupported) {
            return result.result as String
        }
        return actorStyle?.let {
            when (it) {
                "style_designer", "style_fake_designer" -> {
                    "page_designer_comment_list"
                }
                "style_business" -> {
                    "page_business_comment_list"
                }
                else -> ""
            }
        } ?: ""
    }

    override fun getHeaderLayoutId(): Int = R.layout.uc_bar_for_load_layout

    /**
     * Page-entry logging is left to the view model.
     */
    override fun onFirstShow() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58904).isSupported) {
            return
        }
        viewModel.logPageEnter()
    }

    override fun onPageDuration(duration: Long) {
        if (PatchProxy.proxy(arrayOf(duration), this, changeQuickRedirect, false, 58905).isSupported) {
            return
        }
        // The duration is passed to the view model unchanged.
        viewModel.logStayTime(duration)
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58928).isSupported) {
            return
        }
        super.onDestroyView()
    }
}
