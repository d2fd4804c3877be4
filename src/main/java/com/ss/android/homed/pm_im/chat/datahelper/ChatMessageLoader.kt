/*
 * Turns a chat message list into diffed recycler items and splices one pending topic message into
 * it. updateSuggestInfo stores the topic message, the suggestion switch and the tab list.
 * addNewMessage puts that message at the head of the inherited messages list and records, in
 * lastUuid, the uuid of the message it should come before. loadMessages then re-inserts it before
 * that uuid whenever a changed list arrives. Both paths end in buildSuggestions, which hands a
 * cloned list to the inherited setItems and diffItemsAsync. Each method first consults PatchProxy
 * and returns the proxy's result when it reports support.
 */
package com.ss.android.homed.pm_im.chat.datahelper

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.im.core.model.Message
import com.ss.android.homed.pi_basemodel.collection2.DataResult
import com.ss.android.homed.pm_im.IMUtils
import com.ss.android.homed.pm_im.bean.Image
import com.ss.android.homed.pm_im.bean.SuggestMessageInfo
import com.ss.android.homed.pm_im.bean.SuggestTabList
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIBaseItem
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem

/**
 * 聊天消息列表加载助手
 */

class ChatMessageLoader: ChatMessageListBuilder() {

    private var refreshListener: OnRefreshListener? = null

    // 待插入的话题消息
    private var insertMessage: Message? = null
    // 联想开关
    private var suggestEnabled = false
    // 联想tab数据
    private var suggestTabList: SuggestTabList? = null
    // 话题消息插入位置对应消息的uuid
    private var lastUuid: String? = null

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Stored in lastUuid to mark the topic message as hidden, so insertPendingMessage skips
         * the insertion.
         */
        private const val NO_DISPLAY_FLAG = "no_display_flag"

    }

    fun setRefreshListener(refreshListener: OnRefreshListener?) {
        this.refreshListener = refreshListener
    }


    /**
     * 加载消息列表
     */
    @Synchronized
    fun loadMessages(messageList: MutableList<Message>?): DataResult<RecyclerItem>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(messageList), this, changeQuickRedirect, false, 46059)
        if (result.isSupported) {
            return result.result as DataResult<RecyclerItem>?
        }

        // Null or empty input returns null, so no items are built and nothing is inserted.
        if (messageList.isNullOrEmpty()) {
            return null
        }

        // 判断重复
        if (!IMUtils.messageListsEqual(messageList, messages)) {
            // 判断是否需要插入
            insertPendingMessage(messageList)
            // This runs only when the list differs from the inherited messages; an equal list
            // returns null. The caller's own list has already been changed by insertPendingMessage
            // at this point.
            return buildSuggestions(messageList)
        }
        return null
    }


    /**
     * 构建UI数据
     */
    @Synchronized
    private fun buildSuggestions(messages: List<Message>): DataResult<RecyclerItem>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(messages), this, changeQuickRedirect, false, 46065)
        if (result.isSupported) {
            return result.result as DataResult<RecyclerItem>?
        }

        val messageTime: MutableList<Int> = ArrayList()
        // Building works on the list returned by IMUtils.cloneMessages rather than on the passed
        // list.
        val msgs = IMUtils.cloneMessages(messages)
        val mItems: MutableList<UIBaseItem> = ArrayList()
        val images = ArrayList<Image>()

        setItems(messageTime, msgs, mItems, images)
        return diffItemsAsync(messageTime, msgs, mItems, images)
    }

    /**
     * 插入话题消息
     */
    @Synchronized
    private fun insertPendingMessage(messageList: MutableList<Message>) {
        if (PatchProxy.proxy(arrayOf<Any?>(messageList), this, changeQuickRedirect, false, 46060).isSupported) {
            return
        }

        // With no topic message stored by updateSuggestInfo, there is nothing to insert.
        val inserted = insertMessage ?: return

        // 关闭联想开关或者无需插入消息的判断
        val targetUuid = lastUuid
        if (targetUuid == NO_DISPLAY_FLAG) {
            return
        }

        // Worked example: with lastUuid "b" and the list [a, b, c], the index is 1 and the result
        // is [a, T, b, c]. A null, blank or unmatched uuid gives -1, and T is appended to give [a,
        // b, c, T].
        val insertIndex = if (targetUuid.isNullOrBlank()) -1 else {
            messageList.indexOfFirst { it?.uuid == targetUuid }
        }
        if (insertIndex < 0){
            messageList.add(inserted)
        } else {
            messageList.add(insertIndex, inserted)
        }
    }


    /**
     * 在列表头部插入话题消息并重新构建列表
     */
    @Synchronized
    fun addNewMessage(preMsgUuid: String, showTopic: Boolean): DataResult<RecyclerItem>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(preMsgUuid, if (showTopic) 1.toByte() else 0.toByte()),
                this, changeQuickRedirect, false, 46062)
        if (result.isSupported) {
            return result.result as DataResult<RecyclerItem>?
        }

        // If updateSuggestInfo stored no topic message, nothing is added and null is returned.
        val insertMsg = insertMessage ?: return null

        // 联想消息 + 不展示topic消息就不插入
        if (!showTopic && suggestEnabled){
            // With suggestions on and the topic hidden, this flag also makes later loadMessages
            // calls skip the insertion.
            lastUuid = NO_DISPLAY_FLAG
            return null
        }

        lastUuid = preMsgUuid

        if (messages == null) {
            messages = ArrayList()
        }

        // If the list already has a non-null first message, its uuid replaces preMsgUuid, so later
        // loads place the topic message just before that message. preMsgUuid is kept only when the
        // list is empty or its head is null.
        if (messages.isNotEmpty() && messages[0] != null) {
            lastUuid = messages[0].uuid
        }

        // 插入话题消息
        messages.add(0, insertMsg)

        // 构建列表数据
        return buildSuggestions(messages)
    }

    /**
     * 更新话题信息
     */
    fun updateSuggestInfo(suggestMsgInfo: SuggestMessageInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(suggestMsgInfo), this, changeQuickRedirect, false, 46064).isSupported) {
            return
        }
        // A null info leaves the previously stored topic, switch and tabs unchanged.
        suggestMsgInfo ?: return
        this.insertMessage = suggestMsgInfo.message
        this.suggestEnabled = suggestMsgInfo.isExpanded
        this.suggestTabList = suggestMsgInfo.tabs
    }

    fun getSuggestTabList(isOurSide: Boolean): SuggestTabList? {
        val result = PatchProxy.proxy(arrayOf<Any?>(if (isOurSide) 1.toByte() else 0.toByte()),
                this, changeQuickRedirect, false, 46061)
        if (result.isSupported) {
            return result.result as SuggestTabList?
        }

        // Our side always gets the stored tabs. The other side gets a new list holding one
        // potential-suggest tab while suggestions are enabled, and the stored tabs otherwise.
        return if (isOurSide){
            suggestTabList
        } else {
            if (suggestEnabled){
                SuggestTabList().apply { add(SuggestTabList.SuggestTab.createPotentialSuggestTab()) }
            } else {
                suggestTabList
            }
        }
    }

    /**
     * Forwards to the refresh listener; nothing happens when no listener is set.
     */
    override fun onLastItem() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 46063).isSupported) {
            return
        }
        // 触发刷新列表和topic
        refreshListener?.onRefresh()
    }

    /**
     * 交给 messageHelper 处理指定 uuid，第二个参数固定为 true
     */
    fun sendMessage(uuid: String?){
        if (PatchProxy.proxy(arrayOf<Any?>(uuid), this, changeQuickRedirect, false, 46058).isSupported) {
            return
        }
        // Passes the uuid to messageHelper.setSelected with true, and is skipped when
        // messageHelper is null.
        messageHelper?.setSelected(uuid, true)
    }

    fun isSuggestEnabled() = suggestEnabled
}
