/*
 * A chat-style screen whose content is driven by FakeImEntryFragmentViewModel. The fragment builds
 * views and listeners, and the view model pushes the message list, suggestions, quick tabs, title
 * and more-button visibility back through LiveData. On activity creation it takes the pending
 * IMLaunchHelper from IMService and clears it there, wires the views, subscribes observers and
 * only then calls initialize. Message list changes arrive as diff results dispatched into
 * ChatAdapter, which the view model receives through bindData. The keyboard, suggestion list and
 * more layout share one bottom panel that the operation bar switches, and a touch or a back press
 * collapses that panel first.
 */
package com.ss.android.homed.pm_im.fake_im

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.google.android.material.tabs.TabLayout
import com.ss.android.homed.pi_basemodel.info.MediaInfo2
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_im.IMService
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.StableListUpdateCallback
import com.ss.android.homed.pm_im.bean.QuickOperateTab
import com.ss.android.homed.pm_im.chat.adapter.ChatAdapter
import com.ss.android.homed.pm_im.chat.adapter.MessageSuggestAdapter
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UILinearMessage.Section
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIControlMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDecorationMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDemandGuideMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIGenericMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIImageMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UISystemMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UITextMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UILinearMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIRichMessage
import com.ss.android.homed.pm_im.chat.view.ChatMoreLayout
import com.ss.android.homed.pm_im.chat.view.ChatOperationBar
import com.ss.android.homed.pm_im.launchhelper.IMLaunchHelper
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.utils.StatusBarUtils
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.DispatchFrameLayout
import com.evsaria.android.uikit.view.LoadLayout
import com.evsaria.android.uikit.view.SoftInputResizeLayout
import com.evsaria.android.uikit.view.adapter.AdapterItem
import com.evsaria.android.uikit.view.recyclerview.FixLinearLayoutManager
import java.util.ArrayList

class FakeImEntryFragment : LoadingFragment<FakeImEntryFragmentViewModel>() {

    /**
     * With reverseLayout set, adapter position 0 is drawn at the bottom edge, so every
     * scrollToPosition(0) in this class brings the bottom of the list into view.
     */
    private val chatLayoutManager by lazy {
        FixLinearLayoutManager(activity).apply {
            reverseLayout = true
        }
    }

    /**
     * Built once from screen metrics: handle size 20dp, max width is screen width minus 56dp, and
     * top offset is 44dp plus the status bar height. For example, a 1080px-wide screen at density
     * 3 gives a max width of about 1080 - 168 = 912px.
     */
    private val selectableTextHelper by lazy {
        AdapterItem.Builder()
            .setSelectionColor(-2139899651)
            .setCursorHandleSize(DimenUtils.dip2Px(activity, 20f).toInt())
            .setCursorHandleColor(-9193219)
            .setMaxWidth(DimenUtils.getScreenWidth(activity) - DimenUtils.dip2Px(activity, 56f).toInt())
            .setTopOffset(DimenUtils.dip2Px(activity, 44f).toInt() + DimenUtils.getStatusBarHeight(activity))
            .build()
    }

    /**
     * Being lazy, bindData runs once, on first access, which is when initViews attaches the
     * adapter, before any observer or initialize call. messageListener is a property set during
     * construction, so it is already non-null here.
     */
    private val chatAdapter by lazy {
        val adapter = ChatAdapter(DimenUtils.getScreenHeight(activity), 0, selectableTextHelper, messageListener)
        viewModel.bindData(adapter)
        return@lazy adapter
    }

    private val suggestLayoutManager by lazy {
        FixLinearLayoutManager(activity)
    }

    /**
     * suggestListener is likewise set during construction, before this lazy block first runs.
     */
    private val suggestAdapter by lazy {
        MessageSuggestAdapter(this.suggestListener)
    }

    override fun getLayoutId(): Int = 2131493277

    override fun getImageUrl(): String = "page_im_chat_tmp"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reading the helper and then clearing it on the service means it is consumed once, and a
        // later instance of this screen starts without it.
        val preAction: IMLaunchHelper? = IMService.getInstance().mFakeImEntryLaunchHelper
        IMService.getInstance().clearFakeImEntryLaunchHelper()
        // Views and the adapter are set up before observers subscribe, and both happen before
        // initialize, so the first data the view model publishes already has somewhere to go.
        initViews()
        observeViewModel()
        viewModel.initialize(
            preAction,
            messageListener,
            LogParamsUtils.wrapLogParams()
                .setPrePage(description)
                .setCurPage(imageUrl)
        )
    }

    /**
     * Every lookup is null-safe, so a view that is missing from the layout is silently skipped
     * rather than crashing.
     */
    private fun initViews() {
        // status bar
        view?.findViewById<LinearLayout>(R.id.title_bar)?.let {
            StatusBarUtils.applyStatusBarPadding(it)
        }

        view?.findViewById<ImageView>(R.id.back_btn)?.let {
            it.setOnClickListener(clickListener)
        }
        view?.findViewById<SSTextView>(R.id.title)?.let {
            it.setOnClickListener(clickListener)
        }

        view?.findViewById<ImageView>(R.id.more_btn)?.let {
            it.setOnClickListener(clickListener)
        }

        // The pre-dispatch hook sees each touch before the children do, which lets taps on the
        // list collapse the keyboard or panel.
        view?.findViewById<DispatchFrameLayout>(R.id.dispatch_frame_layout)?.let {
            it.setDispatchTouchEventPre(dispatchTouchListener)
        }
        // bottom
        view?.findViewById<ChatOperationBar>(R.id.operation_bar)?.let {
            it.setMChatOperationListener(operationListener)
        }

        view?.findViewById<ChatMoreLayout>(R.id.more_layout)?.let {
            it.mOnChatMoreClickListener = moreLayoutListener
        }

        view?.findViewById<SoftInputResizeLayout>(R.id.soft_input_layout)?.let {
            it.setOnChangeListener(softInputListener)
        }

        loadLayout?.let {
            // Empty and error states both retry the same way, through refresh.
            it.setOnRefreshListener(object : LoadLayout.RetryListener {
                override fun onEmptyRetry() {
                    viewModel.refresh()
                }

                override fun onErrorRetry() {
                    viewModel.refresh()
                }
            });
        }

        // All animation durations are zeroed and change animations are disabled, so diff-driven
        // inserts and payload rebinds from mNotifyItemData update in place without fading or
        // sliding.
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.let {
            (it.itemAnimator)?.let {
                it.addDuration = 0
                it.changeDuration = 0
                it.moveDuration = 0
                it.removeDuration = 0
                if (it is SimpleItemAnimator) {
                    it.supportsChangeAnimations = false
                }
            }
            it.layoutManager = chatLayoutManager
            it.adapter = chatAdapter
        }

        view?.findViewById<RecyclerView>(R.id.suggest_recycler_view)?.let {
            it.layoutManager = suggestLayoutManager
            it.adapter = suggestAdapter
        }
    }

    /**
     * Only ACTION_DOWN acts, so a gesture is handled once at its start. The event is not consumed,
     * so the touched child still receives it after the keyboard closes or the panel content hides.
     */
    private val dispatchTouchListener = object : DispatchFrameLayout.FrameTouchEventListener {
        override fun dispatchTouchEventPre(ev: MotionEvent) {
            if (ev.action != MotionEvent.ACTION_DOWN) {
                return
            }
            val softInputListener = view?.findViewById<SoftInputResizeLayout>(R.id.soft_input_layout)
            if (softInputListener?.isSoftInputVisible == true) {
                UIUtils.closeKeyboard(this@FakeImEntryFragment)
            }
            view?.findViewById<SoftInputResizeLayout>(R.id.soft_input_layout)
                ?.let {
                    if (it.isShowContent == true) {
                        view?.findViewById<SoftInputResizeLayout>(R.id.soft_input_layout)
                            ?.setShowContent(false)
                    }
                }
        }
    }

    private fun observeViewModel() {
        viewModel.mNotifyData.observe(this, Observer { data ->
            data?.result?.let { result ->
                val firstVisibleItemPosition = chatLayoutManager.findFirstVisibleItemPosition()
                // The first visible position is captured before the updates are applied, because
                // it reflects where the user was reading.
                result.dispatchUpdatesTo(object : StableListUpdateCallback(chatAdapter) {
                    override fun onInserted(position: Int, count: Int) {
                        super.onInserted(position, count)
                        // The list jumps only when the user was already at position 0 and the
                        // insert lands there. For example, with first visible 0, inserting 1 item
                        // at 0 scrolls to show it. With first visible 5, the list stays put.
                        if (firstVisibleItemPosition == 0 && position == 0) {
                            view?.findViewById<RecyclerView>(R.id.recycler_view)
                                ?.scrollToPosition(0)
                        }
                    }
                })
                // Any open text selection is dismissed after each batch, since the items under it
                // may have moved or been rebound.
                selectableTextHelper.dismiss()
            }
        })
        viewModel.mNotifySuggest.observe(this, Observer { data ->
            data?.let {
                // An empty list is ignored, so the previous suggestions stay on screen. A
                // non-empty one is copied into a new ArrayList before the full refresh.
                if (data.isNotEmpty()) {
                    suggestAdapter.setSuggestions(ArrayList(data))
                    suggestAdapter.notifyDataSetChanged()
                }
            }
        })
        // The tabs are set first and then activated, each through its own lookup of the operation
        // bar. A null list is passed through as is.
        viewModel.mNotifyQuickOperateTab.observe(this, Observer { data ->
            view?.findViewById<ChatOperationBar>(R.id.operation_bar)
                ?.setSuggestTabs(data)
            view?.findViewById<ChatOperationBar>(R.id.operation_bar)
                ?.activateSuggest()
        })
        // data holds the changed item's position followed by its payload
        viewModel.mNotifyItemData.observe(this, Observer { data ->
            if (data != null && 1 < data.size) {
                // A first element that is not an Int becomes -1 and is skipped. For example, [3,
                // bundle] rebinds item 3 with that payload. Elements after index 1 are ignored.
                val position: Int = (data[0] as? Int) ?: -1
                val bundle = data[1]
                if (position >= 0) {
                    chatAdapter.notifyItemChanged(position, bundle)
                }
            }
        })
        viewModel.mNotifyTitle.observe(this, Observer { data ->
            view?.findViewById<SSTextView>(R.id.title)?.let {
                it.text = data
            }
        })
        // A null value leaves the button's current visibility unchanged.
        viewModel.mNotifyShowMore.observe(this, Observer { data ->
            data?.let {
                view?.findViewById<ImageView>(R.id.more_btn)?.let {
                    it.visibility = UIUtils.toVisibility(data)
                }
            }
        })
    }


    private val softInputListener: SoftInputResizeLayout.OnSoftInputChangeListener =
        object : SoftInputResizeLayout.OnSoftInputChangeListener {
            // The edit text state follows the keyboard. When the keyboard appears, the buttons
            // refresh and the list jumps to position 0 so the bottom edge stays visible above it.
            override fun onSoftInputChanged(isVisible: Boolean, v: View?) {
                view?.findViewById<ChatOperationBar>(R.id.operation_bar)
                    ?.setEditTextStatus(isVisible)
                if (isVisible) {
                    view?.findViewById<ChatOperationBar>(R.id.operation_bar)
                        ?.refreshButtons()
                    view?.findViewById<RecyclerView>(R.id.recycler_view)
                        ?.scrollToPosition(0)
                }
            }

            override fun onShowContentChanged(show: Boolean) {
                if (show) {
                    view?.findViewById<RecyclerView>(R.id.recycler_view)?.let {
                        // The scroll is posted with a 50 ms delay rather than run at once. The
                        // runnable looks the list up again, so it does nothing if the view is gone
                        // by then.
                        it.postDelayed(object : Runnable {
                            override fun run() {
                                view?.findViewById<RecyclerView>(R.id.recycler_view)
                                    ?.scrollToPosition(0)
                            }
                        }, 50)
                    }
                    if (selectableTextHelper != null) {
                        selectableTextHelper.dismiss()
                    }
                } else {
                    // Hiding panel content refreshes the operation bar buttons, as showing the
                    // keyboard does above.
                    view?.findViewById<ChatOperationBar>(R.id.operation_bar)
                        ?.refreshButtons()
                }
            }
        }


    /**
     * Views are matched by identity against fresh lookups. Any other clicked view, such as the
     * title, falls through with no action.
     */
    private val clickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            if (v == view?.findViewById<ImageView>(R.id.back_btn)) {
                activity?.finish()
                return
            }
            if (v == view?.findViewById<ImageView>(R.id.more_btn)) {
                viewModel?.onPersonHomeClick(activity)
                return
            }
        }
    }

    /**
     * JvmField exposes the listener as a plain field, not through a getter.
     */
    @JvmField
    val suggestListener: MessageSuggestAdapter.SuggestClickListener =
        object : MessageSuggestAdapter.SuggestClickListener {
            override fun onEditShown() {
            }

            override fun onTextClick(text: String?) {
                // Tapping a suggestion sends its text with an extra argument of 1, unlike
                // onSendMessage below, which omits it.
                viewModel?.sendText(activity, text, 1)
            }

            override fun onEditClick() {
                viewModel?.onCommonWordsClick(activity)
            }
        }

    private val operationListener: ChatOperationBar.ChatOperationListener =
        object : ChatOperationBar.ChatOperationListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A tab whose tag is not a QuickOperateTab reaches the view model as null.
                viewModel?.onQuickOperateClick(activity, tab?.tag as? QuickOperateTab)
            }

            override fun onSendMessage(text: String?) {
                viewModel?.sendText(activity, text)
            }

            override fun onImageClick() {
                viewModel?.onChooseImageClick(activity)
            }

            // The suggestion and more panels exclude each other. Each one shows its own view,
            // hides the other and sets its own panel height: 238.5dp here and 158dp for more,
            // about 715px and 474px at density 3. States other than ACTIVE change nothing.
            override fun onSuggestButtonClick(state: ChatOperationBar.ButtonState?) {
                if (ChatOperationBar.ButtonState.ACTIVE == state) {
                    view?.findViewById<ChatMoreLayout>(R.id.more_layout)?.let {
                        it.visibility = View.GONE
                    }
                    view?.findViewById<RecyclerView>(R.id.suggest_recycler_view)
                        ?.let {
                            it.visibility = View.VISIBLE
                        }
                    view?.findViewById<SoftInputResizeLayout>(R.id.soft_input_layout)
                        ?.setPanelHeight(DimenUtils.dip2Px(context, 238.5f).toInt())
                }
            }

            override fun onMoreButtonClick(state: ChatOperationBar.ButtonState?) {
                if (ChatOperationBar.ButtonState.ACTIVE == state) {
                    view?.findViewById<ChatMoreLayout>(R.id.more_layout)?.let {
                        it.visibility = View.VISIBLE
                    }
                    view?.findViewById<RecyclerView>(R.id.suggest_recycler_view)
                        ?.let {
                            it.visibility = View.GONE
                        }
                    view?.findViewById<SoftInputResizeLayout>(R.id.soft_input_layout)
                        ?.setPanelHeight(DimenUtils.dip2Px(context, 158f).toInt())

                    // Only the more panel notifies the view model when it opens.
                    viewModel?.onAdditionClick()
                }
            }
        }

    private val moreLayoutListener: ChatMoreLayout.ChatMoreClickListener =
        object : ChatMoreLayout.ChatMoreClickListener {
            override fun onSendImageClick() {
                viewModel?.onChooseImageClick(activity)
            }

            override fun onDecorationInfoClick() {
                viewModel?.onDecorationClick(activity)
            }
        }

    /**
     * Ad show and ad click, group long-press, image select, message click and submit are forwarded
     * to the view model. Every other callback is an empty body here.
     */
    @JvmField
    val messageListener: ChatMessageListener =
        object : ChatMessageListener {

            override fun onMessageRetry(uiMessage: UIMessage) {
            }

            override fun onUrlClick(url: String?) {
            }

            override fun onUrlClickWithLog(url: String, params: ILogParams?) {
            }

            override fun onFooterChecked(uiDemandGuideMessage: UIDemandGuideMessage, isChecked: Boolean) {
            }

            override fun onRefresh() {
            }

            override fun onAdAction(adMessage: UISystemMessage?) {
                viewModel?.onButtonShow(adMessage)
            }

            override fun onAdActionWithData(
                message: UISystemMessage?,
                data: MediaInfo2?
            ) {
                viewModel?.onButtonClick(activity, message, data)
            }

            override fun onSectionSelected(uiArticleMessage: Section) {
            }

            override fun logEvent(params: ILogParams?) {
            }

            override fun logLinkClick(category: String?, params: ILogParams?) {
            }

            override fun logExposure(params: ILogParams?) {
            }

            override fun onShareRequested(
                ornament_id: String?,
                ornament_type: String?,
                ornament_scene: String?,
                params: ILogParams?
            ) {
            }

            override fun onGroupLongClick(uiNewCouponMessage: UIGenericMessage) {
                viewModel?.onCouponClick(activity, uiNewCouponMessage)
            }

            override fun onToggleState(canCopy: Boolean, canRevoke: Boolean, canDel: Boolean, params: ILogParams?) {
            }

            override fun onImageSelected(
                uiImageMessage: UIImageMessage
            ) {
                viewModel?.openImage(activity, uiImageMessage)
            }

            override fun onLinkAction(category: String?, params: ILogParams?) {
            }

            override fun onMessageSelected(uiArticleMessage: UIRichMessage) {
            }

            override fun onDecorationSelected(uiDecorationMessage: UIDecorationMessage) {
            }

            override fun onControlsSelected(uiOptions: UIControlMessage) {
            }

            override fun onMessageClick(
                uiMessage: UIMessage
            ) {
                viewModel?.handleUiMessage(activity, uiMessage)
            }

            override fun onSubmit(message: UITextMessage?) {
                viewModel?.onNotSendClick(activity, message)
            }
        }

    override fun onStop() {
        super.onStop()
        // The keyboard is closed whenever the screen stops, so it does not remain open when the
        // user returns.
        UIUtils.closeKeyboard(this)
    }

    /**
     * The first back press collapses open panel content and stops there. Only when no content is
     * shown does the activity finish.
     */
    fun handleBack() {
        val softInputListener = view?.findViewById<SoftInputResizeLayout>(R.id.soft_input_layout)
        softInputListener?.let {
            if (softInputListener.isShowContent == true) {
                view?.findViewById<SoftInputResizeLayout>(R.id.soft_input_layout)
                    ?.setShowContent(false)
                return
            }
        }
        activity?.finish()
    }

    override fun onResume() {
        super.onResume()
        // The watcher added here is removed in onPause, so it stays active only while the screen
        // is resumed.
        view?.findViewById<ChatOperationBar>(R.id.operation_bar)?.addMessageWatcher()
    }

    override fun onPause() {
        super.onPause()
        view?.findViewById<ChatOperationBar>(R.id.operation_bar)?.removeMessageWatcher()

    }

    override fun onPageDuration(duration: Long) {
        super.onPageDuration(duration)
        // Page stay time is handed to the view model for reporting.
        viewModel?.reportStayTime(duration)
    }

    override fun onFirstShow() {
        super.onFirstShow()
        // The view model reports entering the page here, on the first show.
        viewModel?.reportEnterPage()
    }
}
