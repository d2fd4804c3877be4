/*
 * Shows a read-only chat history screen whose list, title, quick-reply suggestions and contact
 * dialog are all driven by LiveData from HistoryImFragmentViewModel. onActivityCreated builds the
 * views first, so the lazily created ChatAdapter is bound to the view model, then subscribes, then
 * calls initialize. Diff results from the view model are applied through a
 * StableListUpdateCallback to a reversed list, where position 0 is the newest message at the
 * bottom. Scrolling to the top end asks the view model to refresh, and clicks coming from message
 * cells are forwarded to view-model methods through messageListener.
 */
package com.ss.android.homed.pm_im.chat.history

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.homed.pi_basemodel.collection2.DataResult
import com.ss.android.homed.pi_basemodel.info.MediaInfo2
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.StableListUpdateCallback
import com.ss.android.homed.pm_im.bean.SuggestItem
import com.ss.android.homed.pm_im.chat.adapter.ChatAdapter
import com.ss.android.homed.pm_im.chat.adapter.MessageSuggestAdapter
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactGetMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactWriteMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContentMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIControlMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDecorationMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDemandGuideMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIGenericMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIImageMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UISystemMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UILinearMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIRichMessage
import com.ss.android.homed.pm_im.chat.dialog.ContactInputDialog
import com.ss.android.homed.uikit.textview.SSTextView
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem
import com.evsaria.android.uikit.utils.StatusBarUtils
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.adapter.AdapterItem
import com.evsaria.android.uikit.view.recyclerview.FixLinearLayoutManager

class HistoryImFragment : LoadingFragment<HistoryImFragmentViewModel>() {

    /**
     * Holds the most recently opened contact input dialog, so the submit observer can dismiss it
     * later; it is replaced each time a new dialog is shown.
     */
    var chatDialog: ContactInputDialog? = null

    /**
     * Reversed layout puts adapter position 0 at the bottom of the screen, so the newest message
     * sits next to the bottom edge.
     */
    private val layoutManager by lazy {
        FixLinearLayoutManager(activity).apply { this.reverseLayout = true }
    }

    /**
     * Text-selection settings for message bubbles: the selection colour is the handle colour at
     * half alpha (0x80), and the handles are 20dp. The max width is the screen width minus 56dp,
     * so a 1080px screen at density 3 gives 1080 - 168 = 912px. The top offset is 44dp plus the
     * status bar height.
     */
    private val selectableTextHelper by lazy {
        AdapterItem.Builder().setSelectionColor(0x8073B8FD.toInt()).setCursorHandleSize(DimenUtils.dip2Px(activity, 20f).toInt())
                .setCursorHandleColor(0xFF73B8FD.toInt()).setMaxWidth(DimenUtils.getScreenWidth(activity).toInt() - DimenUtils.dip2Px(activity, 56f).toInt())
                .setTopOffset(DimenUtils.dip2Px(activity, 44f).toInt() + DimenUtils.getStatusBarHeight(activity)).build()
    }

    /**
     * Lazy because messageListener is declared further down, and a plain initializer would read it
     * before it is set. Creating the adapter also registers it with the view model through
     * bindDataCallback, which happens in initViews before viewModel.initialize runs.
     */
    private val chatAdapter by lazy {
        return@lazy ChatAdapter(DimenUtils.getScreenHeight(activity), 0, selectableTextHelper, messageListener).apply {
            viewModel.bindDataCallback(this)
        }
    }

    private val messageSuggestAdapter by lazy {
        MessageSuggestAdapter(null)
    }

    /**
     * Order matters: views and the adapter must exist before observers fire, and observers must be
     * attached before initialize starts producing data. The current page passed into the log
     * params is the value returned by getImageUrl.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        observeViewModel()

        viewModel.initialize(arguments, messageListener, LogParamsUtils.wrapLogParams().setPrePage(description).setCurPage(imageUrl), lifecycle)
    }

    private fun initViews() {
        val topView: LinearLayout? = view?.findViewById(R.id.layout_top)
        topView?.let {
            StatusBarUtils.applyStatusBarPadding(it)
        }

        val cancelView = view?.findViewById<ImageView?>(R.id.iv_cancel)
        cancelView?.setOnClickListener(clickListener)

        val titleView = view?.findViewById<SSTextView?>(R.id.stv_title)
        titleView?.setOnClickListener(clickListener)

        val shareView = view?.findViewById<ImageView?>(R.id.iv_share)
        shareView?.setOnClickListener(clickListener)

        // All item-animation durations are set to zero and change animations are turned off, so
        // diff dispatches and payload updates redraw rows in place with no fades or moves.
        val recyclerView = view?.findViewById<RecyclerView?>(R.id.recycler_view)
        recyclerView?.let {
            val animator = it.itemAnimator
            animator?.let { itemAnimator ->
                itemAnimator.addDuration = 0L
                itemAnimator.changeDuration = 0L
                itemAnimator.moveDuration = 0L
                itemAnimator.removeDuration = 0L
                if (itemAnimator is SimpleItemAnimator) {
                    (itemAnimator).supportsChangeAnimations = false
                }
            }

            // Listeners are assigned only when the recycler view is found; if it is missing, the
            // adapter is not created here either.
            it.layoutManager = layoutManager
            it.adapter = chatAdapter
            it.addOnScrollListener(scrollListener)
        }
    }

    private fun observeViewModel() {
        viewModel.getNotifyData().observe(this,
                Observer<DataResult<RecyclerItem>?> {
                    it?.result?.let { result ->
                        val firstIndex = layoutManager.findFirstVisibleItemPosition()
                        result.dispatchUpdatesTo(object : StableListUpdateCallback(chatAdapter) {
                            override fun onInserted(position: Int, count: Int) {
                                super.onInserted(position, count)
                                // The list is reversed: stay on the newest message if it was already shown
                                if (firstIndex == 0 && position == 0) {
                                    this@HistoryImFragment.view?.findViewById<RecyclerView?>(R.id.recycler_view)?.scrollToPosition(0)
                                }
                            }
                        } as ListUpdateCallback)
                        // Runs after each applied diff, since rows may have shifted under any
                        // active text selection.
                        selectableTextHelper.reset()
                    }
                }
        )
        viewModel.getNotifySuggest().observe(this,
                Observer<List<SuggestItem>?> {
                    // 快捷回复
                    if (!it.isNullOrEmpty()) {
                        // Null or empty emissions are ignored, so the previously shown suggestions
                        // stay; non-empty ones are copied into a new list before the full refresh.
                        messageSuggestAdapter.suggestions = ArrayList(it)
                        messageSuggestAdapter.notifyDataSetChanged()
                    }
                })
        // Each emission is expected to be an array of [position, payload]; arrays shorter than two
        // are dropped. For example, [3, p] calls notifyItemChanged(3, p), while a non-Int first
        // element gives -1 and nothing is updated.
        viewModel.getNotifyItemData().observe(this,
                Observer<Array<*>?> {
                    if (it.isNullOrEmpty() || it.size <= 1) {
                        return@Observer
                    }
                    val position = it[0] as? Int ?: -1
                    val payload = it[1]
                    if (position >= 0) {
                        chatAdapter.notifyItemChanged(position, payload)
                    }
                }
        )
        viewModel.getNotifyTitle().observe(this,
                Observer<String?> {
                    view?.findViewById<SSTextView?>(R.id.stv_title)?.text = it
                }
        )
        // Each emission builds a new dialog. Its send callback passes the chosen type and text
        // together with the IM message of the write card that triggered it.
        viewModel.getNotifyEditContactDialog().observe(this,
                Observer<UIContactWriteMessage?> {
                    it ?: return@Observer
                    activity?.run {
                        ContactInputDialog(this, it.messageType).apply {
                            listener = object : ContactInputDialog.ContactListener {
                                override fun sendContact(type: Int, text: String) {
                                    viewModel.sendContactMessage(type, text, it.imMessage)
                                }
                            }

                            chatDialog = this
                        }.show()
                    }
                }
        )
        // Dismisses only a dialog that is still showing; if no dialog was opened, or the user
        // already closed it, the event does nothing.
        viewModel.getNotifyEditContactSubmit().observe(this,
                Observer<Void?> {
                    if (chatDialog != null && chatDialog!!.isShowing) {
                        chatDialog!!.dismiss()
                    }
                }
        )
    }

    /**
     * resumeConversation here and suspendConversation in onStop are paired with the fragment being
     * visible.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.resumeConversation()
    }

    override fun onStop() {
        super.onStop()
        viewModel?.suspendConversation()
        // Hides any open soft keyboard when the screen leaves the foreground.
        UIUtils.closeKeyboard(this@HistoryImFragment)
    }

    /**
     * Returned as the current page name in the log params built in onActivityCreated.
     */
    override fun getImageUrl(): String? {
        return "page_im_chat_history_test"
    }

    override fun getLayoutId(): Int {
        return 2131493287
    }

    override fun onPageDuration(duration: Long) {
        super.onPageDuration(duration)
        viewModel?.logStayPage(duration)
    }

    override fun onFirstShow() {
        super.onFirstShow()
        viewModel?.logEnterPage()
    }


    /**
     * Identifies the clicked view by comparing it with fresh lookups. The title is also wired to
     * this listener but matches neither branch, so tapping it has no effect.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener {
        if (it == view?.findViewById<ImageView?>(R.id.iv_cancel)) {
            activity?.run {
                finish()
            }
        } else if (it == view?.findViewById<ImageView?>(R.id.iv_share)) {
            ToastUtils.showToast(activity, "暂不支持哦~")
        }
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }

        // Runs only once scrolling has settled. For example, with 20 items the last visible
        // position must be 19 for the refresh to fire.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // The list is reversed: reaching its last item means the oldest loaded message is shown
            if (newState == RecyclerView.SCROLL_STATE_IDLE && chatAdapter.itemCount == layoutManager.findLastVisibleItemPosition() + 1) {
                viewModel.refreshConversation()
            }
        }
    }

    /**
     * Routes cell interactions to view-model methods, passing the activity where navigation or
     * dialogs may be needed; the callbacks with empty bodies do nothing on this screen.
     */
    private val messageListener = object : ChatMessageListener {
        override fun onSectionSelected(uiOptions: UILinearMessage.Section) {
        }

        override fun onImageSelected(uiImageMessage: UIImageMessage) {
            viewModel?.openImagePreview(activity, uiImageMessage)
        }

        override fun onAdAction(ad: UISystemMessage?) {
            viewModel?.onSystemMessageShow(ad)
        }

        override fun onAdActionWithData(ad: UISystemMessage?, inAd: MediaInfo2?) {
            viewModel?.onSystemMessageClick(activity, ad, inAd)
        }

        override fun onMessageClick(uiMessage: UIMessage) {
            viewModel?.openOtherInfo(activity, uiMessage)
        }

        override fun onDecorationSelected(uiDecorationMessage: UIDecorationMessage) {
            // The false argument and the original message of the decoration cell are passed
            // straight to openClueDetail.
            viewModel?.openClueDetail(activity, false, uiDecorationMessage.mOriginMessage)
        }

        override fun onHeaderSelected(contactGet: UIContactGetMessage?) {
            viewModel.onContactGetClick(activity, contactGet)
        }

        override fun onInputSelected(contactWrite: UIContactWriteMessage?) {
            viewModel.onContactWriteRequest(contactWrite)
        }

        override fun onKeySelected(quickReplies: UIContentMessage?) {
            viewModel.onContentClick(activity, quickReplies)
        }

        override fun onControlsSelected(uiArticleMessage: UIControlMessage) {
            viewModel?.onControlsClick(activity, uiArticleMessage)
        }

        override fun onControlsLongClick(uiArticleMessage: UIControlMessage) {
            viewModel?.onControlsShow(uiArticleMessage)
        }

        override fun onMessageRetry(uiMessage: UIMessage) {
        }

        // A long press on a generic message is handled as a coupon click by the view model.
        override fun onGroupLongClick(uiCouponMessage: UIGenericMessage) {
            viewModel?.onCouponClick(activity, uiCouponMessage)
        }

        override fun onFooterChecked(uiDemandGuideMessage: UIDemandGuideMessage, isChecked: Boolean) {
        }

        override fun onLinkAction(link: String?, logParams: ILogParams?) {
        }

        override fun onMessageSelected(uiArticleMessage: UIRichMessage) {
        }

        override fun logLinkClick(link: String?, logParams: ILogParams?) {
        }

        override fun onUrlClick(link: String?) {
        }

        override fun onUrlClickWithLog(url: String, logParams: ILogParams?) {
        }

        override fun onShareRequested(title: String?, homedContent: String?, sharedContent: String?, logParams: ILogParams?) {
        }

        override fun logExposure(header: ILogParams?) {
        }

        override fun onRefresh() {
        }

        override fun logEvent(order: ILogParams?) {
        }

        override fun onToggleState(positive: Boolean, expanded: Boolean, markRead: Boolean, onLatest: ILogParams?) {
        }
    }
}
