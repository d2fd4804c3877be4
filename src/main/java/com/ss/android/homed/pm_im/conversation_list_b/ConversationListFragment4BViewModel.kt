/*
 * Keeps three inputs and turns them into adapter rows whenever one changes: the IM conversations
 * from ConversationPresenter, the system-message summary from SystemMessageRequest and the filter
 * index. rebuild posts to the main thread, where buildRows reads the inputs as they are at that
 * moment and commit diffs the new rows against shownRows before publishing both through
 * adapterData. The adapter callbacks registered in bindAdapter open chats or the system list, and
 * map an account update to a row index for a partial rebind. The presenter runs between onStart
 * and onStop.
 */
package com.ss.android.homed.pm_im.conversation_list_b

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import com.bytedance.im.core.model.Conversation
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.collection2.PagedCollection
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_im.IMService
import com.ss.android.homed.pm_im.ImLogHelper
import com.ss.android.homed.pm_im.conversation2.ConversationPresenter
import com.ss.android.homed.pm_im.conversation_list_b.adapter.ConversationCreatorProvider
import com.ss.android.homed.pm_im.conversation_list_b.adapter.listener.ConversationActionListener
import com.ss.android.homed.pm_im.conversation_list_b.adapter.listener.ItemViewHolderCreator
import com.ss.android.homed.pm_im.conversation_list_b.conversation.uibean.ConversationItem
import com.ss.android.homed.pm_im.conversation_list_b.conversation.uibean.ConversationSummary
import com.ss.android.homed.pm_im.conversation_list_b.conversation.uibean.EmptyItem
import com.ss.android.homed.pm_im.conversation_list_b.network.SystemMessageRequest
import com.ss.android.homed.pm_im.conversation_list_b.system_message.bean.SystemMessageList
import com.ss.android.homed.uikit.commonadapter.CommonMuliteAdapter
import com.ss.android.homed.uikit.commonadapter.simple.TemplateData
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.utils.common.NotificationUtils

/**
 * The business-side conversation list: the system-message entry on top, then the IM conversations
 * (all, or only the unread ones), or the empty row when there are none. Each change of the
 * conversations, of the system messages or of the filter rebuilds the rows and posts them with the
 * diff against the rows shown before.
 */
class ConversationListFragment4BViewModel : LoadingViewModel(), ConversationPresenter.Callback2 {

    /**
     * Each value carries the full row list together with the diff from the previous list, so the
     * adapter can dispatch changes instead of reloading everything.
     */
    private val adapterData = MutableLiveData<PagedCollection<TemplateData, DiffUtil.DiffResult>>()
    private val refreshData = MutableLiveData<Unit>()
    /**
     * A row index plus a payload; onInfoUpdated posts "AccountSupplement" here so a single row
     * refreshes its account.
     */
    private val categoryData = MutableLiveData<Pair<Int, String>>()
    private val skeletonData = MutableLiveData<Boolean>()

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Registers this view model as the presenter's callback, through which onConversations
     * receives the conversation list.
     */
    private val presenter = ConversationPresenter(this)

    private var logParams: ILogParams = LogParamsUtils.createEmptyLogParams()
    private var conversations: List<Conversation> = emptyList()
    private var systemSummary: ConversationSummary? = null
    /**
     * 1 shows only conversations with unread messages; any other value shows all of them.
     */
    private var filterIndex = 0
    /**
     * The rows last published; onInfoUpdated reads them for indexes and commit uses them as the
     * old side of the diff. Written only on the main thread.
     */
    private var shownRows: List<TemplateData> = emptyList()
    /**
     * True until the first commit, which clears it and hides the skeleton.
     */
    private var firstLoad = true

    fun getAdapterData(): MutableLiveData<PagedCollection<TemplateData, DiffUtil.DiffResult>> = adapterData

    fun getRefreshData(): MutableLiveData<Unit> = refreshData

    fun getCategoryData(): MutableLiveData<Pair<Int, String>> = categoryData

    fun getSkeletonData(): MutableLiveData<Boolean> = skeletonData

    fun initLogParams(params: ILogParams, arguments: Bundle?) {
        logParams = params
        if (arguments != null) {
            logParams.put(LogParams.readFromBundle(arguments))
        }
    }

    fun setPrePage(prePage: String?) {
        logParams.setPrePage(prePage)
    }

    fun bindAdapter(adapter: CommonMuliteAdapter) {
        adapter.registerCallback(ConversationCreatorProvider.ViewType.getConversationType(), object : ConversationActionListener {
            override fun openConversation(context: Context, item: ConversationItem) {
                openChat(context, item)
            }

            override fun onActionClick(item: ConversationItem) {
                ImLogHelper.logParamsByEvent(
                    LogParamsUtils.wrapLogParams(logParams).eventClickEvent().setControlsName("btn_im_card_action"),
                    getLogContext()
                )
            }

            override fun onInfoUpdated(item: ConversationItem) {
                // Searches the published rows rather than the current inputs, so the index matches
                // what the adapter shows; -1 (for example, a conversation filtered out) posts
                // nothing.
                val index = shownRows.indexOfFirst { (it.data as? ConversationItem)?.conversationId == item.conversationId }
                if (index >= 0) {
                    categoryData.postValue(Pair(index, "AccountSupplement"))
                }
            }
        })
        adapter.registerCallback(ConversationCreatorProvider.ViewType.getSystemMessageType(), object : ItemViewHolderCreator {
            override fun onItemCreated(context: Context, summary: ConversationSummary) {
                IMService.getInstance().openSystemMessageList(context, LogParamsUtils.wrapLogParams(logParams))
            }
        })
    }

    private fun openChat(context: Context, item: ConversationItem) {
        // A null or non-numeric conversation id opens nothing.
        val conversationId = item.conversationId?.toLongOrNull() ?: return
        IMService.getInstance().openIM()
            .setLongExtra(conversationId)
            .setLogParams(LogParamsUtils.createEmptyLogParams().setEnterFrom("click_im_cards"))
            .setContext(context)
    }

    fun onPageShow() {
        loadSystemMessages()
    }

    fun onStart() {
        if (firstLoad) {
            // The skeleton shows only before the first rows are committed; later restarts keep the
            // list on screen.
            skeletonData.postValue(true)
        }
        presenter.start()
    }

    fun onStop() {
        presenter.stop()
    }

    fun onSettingsClick(context: Context?) {
        if (context != null) {
            NotificationUtils.openNotificationSettings(context)
        }
    }

    fun onFilterClick(index: Int) {
        // Tapping the filter already in use does nothing; otherwise the rows are rebuilt on a
        // later main-thread pass and refreshData is posted.
        if (filterIndex == index) return
        filterIndex = index
        rebuild()
        refreshData.postValue(Unit)
    }

    override fun onConversations(conversations: List<Conversation>?) {
        // A null list counts as no conversations, which yields the empty row.
        this.conversations = conversations ?: emptyList()
        rebuild()
    }

    private fun loadSystemMessages() {
        SystemMessageRequest.requestSystemMessages(1, "0", object : ResultCallback<SystemMessageList> {
            override fun onStart(apiResult: ApiResult<SystemMessageList>?) {}

            override fun onError(apiResult: ApiResult<SystemMessageList>?) {
                // On error the previous summary is kept, so the system row stays as it was.
                rebuild()
            }

            override fun onSuccess(apiResult: ApiResult<SystemMessageList>?) {
                val list = apiResult?.data
                // A missing or empty list removes the system row.
                systemSummary = if (list.isNullOrEmpty()) null else ConversationSummary(list)
                rebuild()
            }
        })
    }

    private fun rebuild() {
        // Posting keeps buildRows, commit and the writes to shownRows on the main thread, where
        // adapterData.value may be set; back-to-back rebuilds run in order, and the last one
        // reflects the newest inputs.
        mainHandler.post { commit(buildRows()) }
    }

    private fun buildRows(): List<TemplateData> {
        val rows = ArrayList<TemplateData>()
        systemSummary?.let { rows.add(TemplateData(ConversationCreatorProvider.ViewType.getSystemMessageType(), it)) }
        // For example, three conversations with one unread and filter 1 give the system row (if
        // any) and one conversation row; with none unread they give the system row and the empty
        // row.
        val shown = if (filterIndex == 1) conversations.filter { it.unreadCount > 0 } else conversations
        if (shown.isEmpty()) {
            rows.add(TemplateData(ConversationCreatorProvider.ViewType.getEmptyMessageType(), EmptyItem()))
        } else {
            shown.forEach { rows.add(TemplateData(ConversationCreatorProvider.ViewType.getConversationType(), ConversationItem(it))) }
        }
        return rows
    }

    private fun commit(rows: List<TemplateData>) {
        val old = shownRows
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = old.size
            override fun getNewListSize(): Int = rows.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
                val a = old[oldPosition]
                val b = rows[newPosition]
                // Rows of different view types are never the same item.
                if (a.template != b.template) return false
                val ca = a.data as? ConversationItem
                val cb = b.data as? ConversationItem
                // Non-conversation rows (the system entry and the empty row) match any row of the
                // same type, so they update in place; conversation rows match by conversation id.
                return ca == null || ca.conversationId == cb?.conversationId
            }
            // Contents are compared with TemplateData equality, so what counts as changed depends
            // on its equals.
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean = old[oldPosition] == rows[newPosition]
        })
        // shownRows is swapped before publishing, so the adapter observer and later onInfoUpdated
        // calls see the new list.
        shownRows = rows
        if (firstLoad) {
            firstLoad = false
            // setValue is used because commit runs on the main thread, so the skeleton hides
            // before the first rows are published.
            skeletonData.value = false
        }
        adapterData.value = object : PagedCollection<TemplateData, DiffUtil.DiffResult> {
            override val items: Collection<TemplateData> = rows
            override fun getResult(): DiffUtil.DiffResult = diff
        }
    }

    fun logEnterPage() {
        ImLogHelper.logEnterPage(logParams.getPrePage(), logParams.getCurPage(), null, logParams.getEnterFrom(), null, getLogContext())
    }

    fun logStayTime(duration: Long) {
        ImLogHelper.logStayPage(logParams.getPrePage(), logParams.getCurPage(), duration.toString(), null, null,
            logParams.getEnterFrom(), null, getLogContext())
    }

    override fun onCleared() {
        super.onCleared()
        // The presenter and its checking are stopped here as well as in onStop, so clearing the
        // view model ends them either way.
        presenter.stop()
        presenter.stopChecking()
    }
}
