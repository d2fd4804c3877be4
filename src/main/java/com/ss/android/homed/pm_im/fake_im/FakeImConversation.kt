/*
 * Turns parsed fake chat data into chat list items for a conversation screen, with no server
 * exchange. readArguments should run first, because buildMessages stamps incoming messages with
 * the userId it stores. loadFakeData then keeps the suggestion and tab lists for the screen. It
 * builds Message objects with a leading system message and hands them to the inherited
 * list-building helpers. Each method first asks PatchProxy, and when PatchProxy reports the call
 * as supported, the method returns the proxy's result instead of running its own body.
 */
package com.ss.android.homed.pm_im.fake_im

import android.os.Bundle
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.im.core.model.Message
import com.ss.android.homed.pi_basemodel.collection2.DataResult
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_im.IMService
import com.ss.android.homed.pm_im.IMUtils
import com.ss.android.homed.pm_im.bean.Image
import com.ss.android.homed.pm_im.bean.QuickOperateTabList
import com.ss.android.homed.pm_im.bean.SuggestItem
import com.ss.android.homed.pm_im.bean.message.SystemMessage
import com.ss.android.homed.pm_im.bean.message.TextMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIBaseItem
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.pm_im.fake_im.fakedata.FakeImData
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem
import org.json.JSONObject

class FakeImConversation : ChatMessageListBuilder() {
    var fromPage: String? = null
        private set

    var userId: Long = 0L
        private set

    var suggestList: MutableList<SuggestItem>? = null
        private set

    var tabList: QuickOperateTabList? = null
        private set

    /**
     * Reads the peer id and the source page. A missing "user_id" leaves userId at Bundle's default
     * of 0. fromPage stays null when the serialized params are absent or are not an ILogParams.
     */
    fun readArguments(bundle: Bundle) {
        if (PatchProxy.proxy(arrayOf<Any>(bundle), this, changeQuickRedirect, false, 47641).isSupported) {
            return
        }
        this.userId = bundle.getLong("user_id")
        this.fromPage = (bundle.getSerializable("in_conversation_params") as? ILogParams)?.getFrom()

    }

    /**
     * Suggestions are copied before a fixed label item with order 1 is appended, so fakeData's own
     * list is left as it is. When the data has no suggestions, suggestList becomes null and no
     * extra item is added.
     */
    fun loadFakeData(fakeData: FakeImData): DataResult<RecyclerItem> {
        val result = PatchProxy.proxy(arrayOf<Any>(fakeData), this, changeQuickRedirect, false, 47646)
        return if (result.isSupported) {
            result.result as DataResult<RecyclerItem>
        } else {
            suggestList = fakeData.suggestList?.toMutableList()?.also { list ->
                SuggestItem().also {
                    it.setLabel("私信设置")
                    it.setOrder(1)
                }.let {
                    list.add(it)
                }
            }
            tabList = fakeData.tabList
            toViewItems(buildMessages(fakeData))
        }
    }

    /**
     * Works on clones of the messages and passes four fresh collections to the inherited setItems
     * and then to diffItemsAsync, returning the latter's result.
     */
    private fun toViewItems(list: List<Message>): DataResult<RecyclerItem>{
        val result = PatchProxy.proxy(arrayOf<Any>(list), this, changeQuickRedirect, false, 47645)
        return if (result.isSupported) {
            result.result as DataResult<RecyclerItem>
        } else {
            val types = ArrayList<Int>()
            val messages = IMUtils.cloneMessages(list)
            val uiItemList = mutableListOf<UIBaseItem>()
            val imageList = ArrayList<Image>()
            setItems(types, messages, uiItemList, imageList)
            diffItemsAsync(types, messages, uiItemList, imageList)
        }
    }

    fun isNotHouseKeeper(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 47644)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // True when there is no housekeeper config or its keywords lack userId as text; for
            // example, userId 123 with keywords containing "123" gives false.
            !(IMService.getInstance().getHouseKeeperConfig()?.getKeywords()?.contains(userId.toString()) ?: false)
        }
    }


    /**
     * 1. 添加系统消息
     * 2. 所有is_outgoing为true的消息，需要处理为用户发送的（已读）
     * @return 本地伪消息list
     * */
    private fun buildMessages(fakeData: FakeImData): List<Message> {
        val result = PatchProxy.proxy(arrayOf<Any>(fakeData), this, changeQuickRedirect, false, 47643)
        return if (result.isSupported) {
            result.result as List<Message>
        } else {
            val messages = ArrayList<Message>()
            val imList = fakeData.messageList
            if (!imList.isNullOrEmpty()) {
                // Walks the list from the end, so input [A, B, C] becomes [system, C, B, A] once
                // the system message is put at index 0.
                var index: Int = imList.size - 1
                while (index >= 0) {
                    val item = imList.get(index)
                    val msg = Message()
                    msg.setMsgType(item.messageType)
                    msg.setContent(item.content)
                    // All messages get nearly the same current time, so their order here comes
                    // only from list position.
                    msg.setCreatedAt(System.currentTimeMillis())
                    if (item.isOutgoing) {
                        //发出去的消息
                        //文本消息添加一个字段 is_fake_im
                        if (TextMessage.isChatTextMessage(msg)) {
                            msg.setContent(addFakeImFlag(item.content))
                        }
                        // Outgoing messages get sender -1, read status 0 and message status 2
                        // instead of the peer's userId.
                        msg.setSender(-1L)
                        msg.setReadStatus(0)
                        msg.setMsgStatus(2)
                    } else {
                        msg.setSender(userId)
                    }
                    messages.add(msg)
                    index--
                }
            }
            val systemMsg = Message()
            systemMsg.setMsgType(SystemMessage.type)
            systemMsg.setContent(SystemMessage.parse(fakeData.pageId)?.toJson())
            systemMsg.setCreatedAt(System.currentTimeMillis())
            // Inserted at index 0 so it comes before all fake messages; it is added even when the
            // fake message list is null or empty.
            messages.add(0, systemMsg)
            messages
        }
    }

    /**
     * 在 JSON 内容中加入 is_fake_im 标记，解析失败时返回原内容
     * */
    private fun addFakeImFlag(content: String?): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(content), this, changeQuickRedirect, false, 47642)
        return if (result.isSupported) {
            result.result as String?
        } else {
            // For example, {"text":"hi"} becomes {"text":"hi","is_fake_im":true}. Null stays null,
            // and content that does not parse as a JSON object comes back unchanged.
            content?.let {
                try {
                    JSONObject(it).apply {
                        put("is_fake_im", true)
                    }.toString()
                } catch (e: Exception) {
                    it
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
