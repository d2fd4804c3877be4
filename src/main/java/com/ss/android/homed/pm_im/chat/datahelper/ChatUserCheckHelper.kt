/*
 * Builds diffed recycler items for a chat from a message list merged with messages from
 * InsertMessageManager, and holds the IMUserCheck result used for membership queries. loadMessages
 * ignores a list equal to the inherited messages. Otherwise it asks the manager to splice in the
 * messages from its sources, then passes the merged list through the inherited setItems and
 * diffItemsAsync. Decoration updates go to the base handler first and then to the
 * DecorationListener. Until setUserCheck supplies a check, the check queries answer false or null.
 * Methods first consult PatchProxy and return the proxy's result when it reports support.
 */
package com.ss.android.homed.pm_im.chat.datahelper

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.im.core.model.Message
import com.ss.android.homed.pi_basemodel.collection2.DataResult
import com.ss.android.homed.pm_im.IMUtils
import com.ss.android.homed.pm_im.bean.IMUserCheck
import com.ss.android.homed.pm_im.bean.Image
import com.ss.android.homed.pm_im.bean.message.DecorationInfoMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIBaseItem
import com.ss.android.homed.pm_im.chat.datahelper.insertmessage.InsertMessageManager
import com.ss.android.homed.pm_im.chat.datahelper.insertmessage.InsertMessageType
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem

/**
 * 持有user check结果并处理插入消息的消息列表助手
 */
class ChatUserCheckHelper: ChatMessageListBuilder() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    private var chatListener: ChatStateListener? = null
    // 装修信息回调
    private var decorationListener: DecorationListener? = null
    // user check
    private var userCheck: IMUserCheck? = null
    // 插入消息管理
    private val insertMessageManager = InsertMessageManager()


    fun setChatListener(chatListener: ChatStateListener?){
        this.chatListener = chatListener
    }

    fun setDecorationListener(decorationListener: DecorationListener?){
        this.decorationListener = decorationListener
    }

    fun setUserCheck(userCheck: IMUserCheck?){
        this.userCheck = userCheck
    }

    fun getUserCheck(): IMUserCheck? {
        return this.userCheck
    }

    /**
     * 加载消息列表
     */
    @Synchronized
    fun loadMessages(messageList: MutableList<Message>?): DataResult<RecyclerItem>? {

        val result = PatchProxy.proxy(arrayOf<Any?>(messageList), this, changeQuickRedirect, false, 46066)
        if (result.isSupported) {
            return result.result as DataResult<RecyclerItem>?
        }

        // Null or empty input returns null without touching the manager.
        if (messageList.isNullOrEmpty()) {
            return null
        }

        // 判断重复
        if (!IMUtils.messageListsEqual(messageList, messages)) {

            // 收集需要插入的消息
            val insertMessage = insertMessageManager.collectInsertMessages(messageList)
            // The merged list from the manager is built, not messageList itself; an unchanged list
            // returns null instead.
            return buildSuggestions(insertMessage)
        }
        return null
    }

    /**
     * 构建UI数据
     */
    @Synchronized
    private fun buildSuggestions(messages: List<Message>): DataResult<RecyclerItem>? {

        val result = PatchProxy.proxy(arrayOf<Any?>(messages), this, changeQuickRedirect, false, 46070)
        if (result.isSupported) {
            return result.result as DataResult<RecyclerItem>?
        }

        val messageTime: MutableList<Int> = ArrayList()
        val msgs = IMUtils.cloneMessages(messages)
        val mItems: MutableList<UIBaseItem> = ArrayList()
        val images = ArrayList<Image>()

        setItems(messageTime, msgs, mItems, images)
        return diffItemsAsync(messageTime, msgs, mItems, images)
    }

    /**
     * 移除插入消息
     */
    fun insertMessageByType(type: InsertMessageType){
        if (PatchProxy.proxy(arrayOf<Any?>(type), this, changeQuickRedirect, false, 46069).isSupported) {
            return
        }
        // Dismisses and drops the first source of this type, so later loads no longer splice in
        // its message.
        insertMessageManager.removeInsertMessage(type)
    }

    /**
     * 装修数据更新
     */
    override fun onDecorationMessage(message: DecorationInfoMessage) {

        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 46072).isSupported) {
            return
        }

        // The base handling runs first; after it, the listener, if one is set, receives the same
        // message.
        super.onDecorationMessage(message)
        decorationListener?.onDecorationChanged(message)
    }

    fun isCheckPassed(): Boolean{
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 46067)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True only when a user check is set and it reports a multi-party group.
        return userCheck?.isMultiPartyGroup() ?: false
    }

    fun isCheckBlocked(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 46071)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True only when a user check is set and it reports a single chat.
        return userCheck?.isSingleChat() ?: false
    }

    /**
     * 获取群组userIds
     */
    fun getUserIds(): List<Long>? {

        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 46068)
        if (result.isSupported) {
            return result.result as List<Long>?
        }

        // Member ids from the user check, or null when no check is set.
        return userCheck?.getMembers()
    }
}
