/*
 * Shows the detail page for one comment: the comment, an optional author card and a paged reply
 * list, with a bottom bar for replying, liking and favouriting. Setup runs in a fixed order.
 * Arguments are read, the section adapters are stacked into one DelegateAdapter and each is bound
 * to the view model, the view model's update streams are observed, and then the detail load is
 * started. Clicks from the section adapters, the bottom bar and the comment dialog all go to the
 * view model, and its updates come back as targeted or full adapter notifications. Most methods
 * first call PatchProxy.proxy and return early, or return its result, when that call reports
 * isSupported.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.appinfo.AppInfoProvider
import com.ss.android.homed.pi_basemodel.comment.CommentCallback
import com.ss.android.homed.pi_basemodel.comment.CommentInfo
import com.ss.android.homed.pi_basemodel.comment.CommentManager
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.other.adapter.common.comment.CommentActionListener
import com.ss.android.homed.pm_usercenter.other.adapter.common.comment.CommentAdapter
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.IUIComment
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter.CommentAuthorInfoAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter.CommentDividerAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter.CommentReplyFooterAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter.CommentReplyHintAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter.CommentReplyListAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter.CommentReplyTitleAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter.CommentAuthorListener
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter.CommentRefreshListener
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter.CommentLoadListener
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter.CommentActionListener as CommentReplyListener
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.datahelper.CommentListDataHelper
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.CommentContent
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.MentionItem
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.UiCommentAuthor
import com.ss.android.homed.pu_base_ui.interact.InteractDiggController
import com.ss.android.homed.uikit.button.SSImageButton
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.LoadLayout
import com.evsaria.android.uikit.view.mentionedit.MentionEditText

import java.util.Timer
import java.util.TimerTask

import kotlin.LazyThreadSafetyMode

/**
 * One fragment implements many listener interfaces, so the section adapters, the comment dialog
 * and the load layout can all call back into it. CommentReplyListener is an import alias for the
 * detail-adapter CommentActionListener, which is a different interface from the common
 * CommentActionListener also listed here.
 */
class CommentDetailFragment : LoadingFragment<CommentDetailViewModel4Fragment>(), CommentManager.Options,
    CommentActionListener, CommentAuthorListener, CommentRefreshListener,
    CommentLoadListener, CommentReplyListener, LoadLayout.RetryListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set only in initArguments. When true, the author card adapter is never added to the list and
     * never notified.
     */
    var hideContact = false
    /**
     * Stays null until the first commentInputInfo update whose two values are both non-blank, and
     * is reused after that. focusCommentInput and onActivityResult do nothing with it while it is
     * null.
     */
    var advisoryBubbleGuide: CommentManager<CommentInfo>? = null
    /**
     * Read from the arguments in initArguments and used as the base for the log parameters handed
     * to the view model.
     */
    private var logParams: ILogParams? = null

    /**
     * LazyThreadSafetyMode.NONE does no locking, so this and the other lazy fields must first be
     * touched from a single thread. Here that happens in initViews and the LiveData observers.
     * Building this adapter also creates mLayoutManager.
     */
    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) {
        DelegateAdapter(mLayoutManager)
    }

    /**
     * Holds the single comment at the top of the page and reports its clicks to this fragment
     * through the common CommentActionListener.
     */
    private val mCommentDetailAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CommentAdapter<CommentListDataHelper>(this, typeId = 1L)
    }

    /**
     * Created only when it is first touched, which happens only while hideContact is false.
     */
    private val mCommentAuthorInfoAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CommentAuthorInfoAdapter(this)
    }

    private val mCommentDividerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CommentDividerAdapter()
    }

    private val mCommentReplyTitleAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CommentReplyTitleAdapter()
    }

    private val mCommentReplyHintAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CommentReplyHintAdapter(this)
    }

    private val mCommentReplyListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CommentReplyListAdapter(this)
    }

    private val mCommentReplyFooterAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CommentReplyFooterAdapter(this)
    }

    /**
     * requireContext throws if the fragment is not attached. The first access is in initViews,
     * called from onActivityCreated, so a context exists by then.
     */
    private val mLayoutManager by lazy(LazyThreadSafetyMode.NONE) {
        VirtualLayoutManager(
            requireContext()
        ).apply {
            setItemPrefetchEnabled(true)
            // Lets RecyclerView lay out up to 6 items ahead of time while the user scrolls.
            setInitialPrefetchItemCount(6)
        }
    }

    /**
     * Its first access is in the diggState observer. requireView throws if the view is gone,
     * whereas the count TextView is looked up with a safe call and may be null.
     */
    private val mInteractDiggController by lazy(LazyThreadSafetyMode.NONE) {
        InteractDiggController(
            view?.findViewById<TextView>(R.id.tv_digg_count),
            requireView().findViewById<SSImageButton>(R.id.image_digg),
            requireView().findViewById<LottieAnimationView>(R.id.lottie_digg)
        )
    }

    override fun getLayoutId(): Int {
        return 2131493258
    }

    override fun hasToolBar(): Boolean {
        return true
    }

    override fun hasDefaultFlag(): Boolean {
        return true
    }

    /**
     * The order matters. initViews reads hideContact set by initArguments, and it binds data
     * helpers on a view model that initArguments has already initialised. The observers are in
     * place before loadCommentDetail starts the first load.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 58660).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        initArguments()
        initViews()
        observeViewModel()
        getViewModel().loadCommentDetail()
    }

    /**
     * Repeats the initial detail load, the same call that onErrorRetry makes.
     */
    fun onRetry() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 58701).isSupported) {
            return
        }
        getViewModel().loadCommentDetail()
    }

    private fun initArguments() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 58672).isSupported) {
            return
        }
        val value = arguments
        // A missing key reads as 0 and null arguments compare as null, so both give false. Only a
        // stored value of exactly 1 hides the contact card.
        hideContact = value?.getInt("hide_contact") == 1
        logParams = LogParams.readFromBundle(arguments)
        // The copied log parameters get getDescription() as the previous page and getImageUrl() as
        // the current page before they go to the view model.
        getViewModel().init(
            activity,
            arguments,
            lifecycle,
            LogParamsUtils.createCopy(logParams).setPrePage(getDescription()).setCurPage(getImageUrl())
        )
    }

    private fun initViews() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 58675).isSupported) {
            return
        }
        getToolBar().setTitle("评价详情")
        getToolBar().applyDefaultStyle()
        getLoadLayout().setOnRefreshListener(this)
        val recyclerView = view?.findViewById<RecyclerView>(R.id.rv_main)
        // If the view or the RecyclerView is missing, no adapter is attached and no section is
        // bound to the view model.
        if (recyclerView != null) {
            recyclerView.layoutManager = mLayoutManager
            val adapter = mAdapter
            val commentAdapter = mCommentDetailAdapter
            getViewModel().bindDataHelper(commentAdapter)
            // DelegateAdapter stacks its sub-adapters in the order they are added. The screen
            // order is comment, author card (unless hidden), divider, reply title, hint, reply
            // list and footer.
            adapter.addAdapter(commentAdapter)
            if (!hideContact) {
                val authorInfoAdapter = mCommentAuthorInfoAdapter
                getViewModel().bindDataHelper(authorInfoAdapter)
                adapter.addAdapter(authorInfoAdapter)
            }
            // The divider is the only section added without bindDataHelper.
            adapter.addAdapter(mCommentDividerAdapter)
            val titleAdapter = mCommentReplyTitleAdapter
            getViewModel().bindDataHelper(titleAdapter)
            adapter.addAdapter(titleAdapter)
            val hintAdapter = mCommentReplyHintAdapter
            getViewModel().bindDataHelper(hintAdapter)
            adapter.addAdapter(hintAdapter)
            val listAdapter = mCommentReplyListAdapter
            getViewModel().bindDataHelper(listAdapter)
            adapter.addAdapter(listAdapter)
            val footerAdapter = mCommentReplyFooterAdapter
            getViewModel().bindDataHelper(footerAdapter)
            adapter.addAdapter(footerAdapter)
            recyclerView.adapter = adapter
        }
        // This view requests the next page of replies, the same call that onLoadMore makes.
        view?.findViewById<TextView>(2131298775)?.setOnClickListener {
            getViewModel().loadCommentList()
        }
        view?.findViewById<SSImageButton>(R.id.tv_bottom_toolbar_comment)?.setOnClickListener {
            getViewModel().onCommentClick(activity)
        }
        view?.findViewById<TextView>(R.id.tv_edit_comment_hint)?.setOnClickListener {
            getViewModel().onCommentClick(activity)
        }
        // The like icon and the like count share one handler, and so do the favour icon and count
        // below. Both like handlers pass getImageUrl() as the page name.
        view?.findViewById<SSImageButton>(R.id.image_digg)?.setOnClickListener {
            getViewModel().toggleCommentLike(activity, getImageUrl())
        }
        view?.findViewById<TextView>(R.id.tv_digg_count)?.setOnClickListener {
            getViewModel().toggleCommentLike(activity, getImageUrl())
        }
        view?.findViewById<SSImageButton>(R.id.si_favor)?.setOnClickListener {
            getViewModel().toggleFavor()
        }
        view?.findViewById<TextView>(R.id.tv_favor_count)?.setOnClickListener {
            getViewModel().toggleFavor()
        }
    }

    private fun observeViewModel() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 58689).isSupported) {
            return
        }
        // Each observer uses the fragment itself as lifecycle owner and ignores null values where
        // it destructures them. Here a (position, payload) pair triggers a partial rebind of one
        // item in the comment section.
        getViewModel().commentItemUpdate().observe(this, Observer { value ->
            if (value != null) {
                val (position, payload) = value
                mCommentDetailAdapter.notifyItemChanged(position, payload)
            }
        })
        getViewModel().replyDiggUpdate().observe(this, Observer { value ->
            if (value != null) {
                // Marks one reply position as changed with payload "digg" instead of rebinding the
                // whole list.
                mCommentReplyListAdapter.notifyItemChanged(value, "digg")
            }
        })
        // The event's value is ignored; every emission starts a follow through the view model.
        getViewModel().followAuthorEvent().observe(this, Observer {
            getViewModel().followAuthor(activity)
        })
        // Redraws the three top sections. The author card is notified only when it was added,
        // which mirrors the check in initViews.
        getViewModel().commentDetailUpdate().observe(this, Observer {
            mCommentDetailAdapter.notifyDataSetChanged()
            if (!hideContact) {
                mCommentAuthorInfoAdapter.notifyDataSetChanged()
            }
            mCommentDividerAdapter.notifyDataSetChanged()
        })
        // Redraws all four reply sections together, so the title, hint, list and footer stay
        // consistent with each other.
        getViewModel().replyListUpdate().observe(this, Observer {
            mCommentReplyTitleAdapter.notifyDataSetChanged()
            mCommentReplyHintAdapter.notifyDataSetChanged()
            mCommentReplyListAdapter.notifyDataSetChanged()
            mCommentReplyFooterAdapter.notifyDataSetChanged()
        })
        getViewModel().commentHint().observe(this, Observer { value ->
            view?.findViewById<TextView>(R.id.tv_edit_comment_hint)?.text = value
        })
        getViewModel().favorState().observe(this, Observer { value ->
            if (value != null) {
                // A (text, selected) pair drives both favour views at once.
                val (favorText, isFavor) = value
                view?.findViewById<TextView>(R.id.tv_favor_count)?.text = favorText
                view?.findViewById<SSImageButton>(R.id.si_favor)?.isSelected = isFavor
            }
        })
        getViewModel().diggState().observe(this, Observer { value ->
            if (value != null) {
                // A triple of count text, liked flag and whether to animate goes to the digg
                // controller, and its first use creates that controller.
                val (diggCount, isDigg, withAnimation) = value
                mInteractDiggController.setDiggCountText(diggCount)
                mInteractDiggController.updateDiggState(isDigg, withAnimation)
            }
        })
        getViewModel().commentInputInfo().observe(this, Observer { value ->
            if (value != null) {
                val (first, second) = value
                // Both values must be non-blank, otherwise the update is dropped. Only the first
                // value is passed to loadComments, and the second is only checked here.
                if (!first.isNullOrBlank() && !second.isNullOrBlank()) {
                    if (advisoryBubbleGuide == null) {
                        // The bottom dialog is built once per fragment and gets this fragment as
                        // its options through setComment.
                        advisoryBubbleGuide = UserCenterManager.getInstance().getBottomDialog(activity).apply {
                            setComment(this@CommentDetailFragment)
                        }
                    }
                    advisoryBubbleGuide?.loadComments(first, object : CommentCallback<CommentInfo> {
                    })
                }
            }
        })
        getViewModel().favorResult().observe(this, Observer { value ->
            if (value != null) {
                val (first, second, third) = value
                // A true flag opens the group page with the second and third values. A false flag
                // shows a fixed toast, and anything thrown while showing it is caught and printed
                // so the observer keeps running.
                if (first) {
                    getViewModel().openGroupPage(activity, second, third, getImageUrl())
                } else {
                    try {
                        ToastUtils.showToast(activity, "已取消收藏")
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Returns whatever handleAction decides. When the proxy handles the call, its result is cast
     * to Boolean instead.
     */
    override fun onSelected(action: AppInfoProvider?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(action), this, changeQuickRedirect, false, 58652)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return getViewModel().handleAction(action)
    }

    /**
     * Always reports the events as handled once they are forwarded with the activity and page
     * name.
     */
    override fun onEvents(vararg actions: AppInfoProvider): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(actions), this, changeQuickRedirect, false, 58669)
        if (result.isSupported) {
            return result.result as Boolean
        }
        getViewModel().handleActions(activity, getImageUrl(), *actions)
        return true
    }

    override fun onSelected(comment: IUIComment) {
        if (PatchProxy.proxy(arrayOf<Any?>(comment), this, changeQuickRedirect, false, 58681).isSupported) {
            return
        }
        // The comment argument is not passed on, so the view model decides which author to open.
        getViewModel().openAuthor(activity)
    }

    override fun onPrimaryAction(comment: IUIComment) {
        if (PatchProxy.proxy(arrayOf<Any?>(comment), this, changeQuickRedirect, false, 58680).isSupported) {
            return
        }
        // The primary action on the comment card reports the comment, tagged with this page's
        // name.
        getViewModel().reportComment(activity, getImageUrl())
    }

    override fun onSecondaryAction(comment: IUIComment) {
        if (PatchProxy.proxy(arrayOf<Any?>(comment), this, changeQuickRedirect, false, 58657).isSupported) {
            return
        }
        // The secondary action on the comment card follows the author directly.
        getViewModel().followAuthor(activity)
    }

    override fun onCardExpose(comment: IUIComment) {
        if (PatchProxy.proxy(arrayOf<Any?>(comment), this, changeQuickRedirect, false, 58696).isSupported) {
            return
        }
        // The qualified super call selects the CommentActionListener default implementation of
        // onCardExpose.
        super<CommentActionListener>.onCardExpose(comment)
    }

    override fun onCommentShare(comment: IUIComment) {
        if (PatchProxy.proxy(arrayOf<Any?>(comment), this, changeQuickRedirect, false, 58697).isSupported) {
            return
        }
    }

    /**
     * Deleting is not offered on the detail page: a no-op.
     */
    override fun onCommentDelete(comment: IUIComment) {
        if (PatchProxy.proxy(arrayOf<Any?>(comment), this, changeQuickRedirect, false, 58662).isSupported) {
            return
        }
    }

    override fun bindComment(comment: IUIComment, urlList: List<String>, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(comment, urlList, Integer.valueOf(position)),
                this,
                changeQuickRedirect,
                false,
                58691
            ).isSupported
        ) {
            return
        }
        // Forwards the image URL list and the tapped position to showImages; the comment itself is
        // not passed on.
        getViewModel().showImages(activity, urlList, position)
    }

    override fun onAuthorClick(authorInfo: UiCommentAuthor) {
        if (PatchProxy.proxy(arrayOf<Any?>(authorInfo), this, changeQuickRedirect, false, 58686).isSupported) {
            return
        }
        getViewModel().openAuthorFromInfo(activity, authorInfo)
    }

    override fun onAuthorFollow(authorInfo: UiCommentAuthor) {
        if (PatchProxy.proxy(arrayOf<Any?>(authorInfo), this, changeQuickRedirect, false, 58664).isSupported) {
            return
        }
        // Only logs the author through logAuthorShow; no follow request is made here.
        getViewModel().logAuthorShow(authorInfo)
    }

    override fun onAuthorAction(authorInfo: UiCommentAuthor) {
        if (PatchProxy.proxy(arrayOf<Any?>(authorInfo), this, changeQuickRedirect, false, 58663).isSupported) {
            return
        }
        // Opens the author's info page, unlike onAuthorClick, which goes through
        // openAuthorFromInfo.
        getViewModel().openAuthorInfo(activity, authorInfo)
    }

    override fun onLoadMore() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 58666).isSupported) {
            return
        }
        // Loads the next page of replies into the reply list sections.
        getViewModel().loadCommentList()
    }

    override fun onRefresh() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 58678).isSupported) {
            return
        }
        // onRefresh and refresh both open the full comment list with the activity instead of
        // reloading this page.
        getViewModel().openCommentList(activity)
    }

    override fun refresh() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 58693).isSupported) {
            return
        }
        getViewModel().openCommentList(activity)
    }

    override fun onContentAction(uiCommentReply: CommentContent) {
        if (PatchProxy.proxy(arrayOf<Any?>(uiCommentReply), this, changeQuickRedirect, false, 58688).isSupported) {
            return
        }
        // A content action on a reply is treated as a like on that reply.
        getViewModel().diggComment(activity, uiCommentReply)
    }

    private fun focusCommentInput() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 58700).isSupported) {
            return
        }
        // The safe cast yields null when there is no dialog or its action listener is not a
        // MentionEditText, and then nothing happens.
        val mentionEditText = advisoryBubbleGuide?.getActionListener() as? MentionEditText
        if (mentionEditText != null) {
            // Both focusable flags are set before requestFocus because Android refuses focus to a
            // view that is not focusable.
            mentionEditText.isFocusable = true
            mentionEditText.isFocusableInTouchMode = true
            mentionEditText.requestFocus()
            // Show the keyboard shortly after the input has taken focus
            mentionEditText.postDelayed({
                UIUtils.showKeyboard(this@CommentDetailFragment, mentionEditText)
            }, 100L)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var userName: String?

        if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(requestCode), Integer.valueOf(resultCode), data), this, changeQuickRedirect, false, 58682).isSupported) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2010 is handled; any other result reaches only super.
        if (requestCode == 2010) {
            // Focus and the loading state are applied for every result code, before the data is
            // checked.
            focusCommentInput()
            advisoryBubbleGuide?.setLoading(true)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Without data, no mention is dispatched.
                    if (data == null) {
                        return
                    }
                    userName = data.getStringExtra("username")
                    val userId = data.getStringExtra("userId")
                    advisoryBubbleGuide?.getActionListener()?.let {
                        // The mention is built from the "username" and "userId" extras, and either
                        // of them may be null.
                        it.dispatch(MentionItem(userName, userId))
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 58683).isSupported) {
            return
        }
        super.onDestroy()
        // The safe call tolerates a missing load layout; clearing the listener stops further
        // refresh callbacks to this fragment.
        getLoadLayout()?.setOnRefreshListener(null)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 58674).isSupported) {
            return
        }
        super.onDestroyView()
    }

    override fun getImageUrl(): String {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 58673)
        if (result.isSupported) {
            return result.result as String
        }
        // For example, "style_fake_designer" maps to the same page name as "style_designer", while
        // a missing or unknown style gives an empty string.
        return when (arguments?.getString("actor_style")) {
            "style_designer" -> "page_designer_comment_detail"
            "style_business" -> "page_business_comment_detail"
            "style_fake_designer" -> "page_designer_comment_detail"
            else -> ""
        }
    }

    override fun onFirstShow() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 58654).isSupported) {
            return
        }
        // Logs the first display of the detail page through the view model.
        getViewModel().logDetailShow()
    }

    override fun onPageDuration(duration: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(duration), this, changeQuickRedirect, false, 58655).isSupported) {
            return
        }
        // Hands the measured stay duration to the view model for logging.
        getViewModel().logStayTime(duration)
    }

    override fun onErrorRetry() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 58671).isSupported) {
            return
        }
        // A retry after a load error reruns the same detail load as the first display.
        getViewModel().loadCommentDetail()
    }
}
