/*
 * Base for chat rows drawn by a Lynx template. bind converts the IM SDK Message into a parameter
 * map, sizes the card by message type, and loads "im_lynx_cards/im_msg_<type>" with a bridge
 * carrying both the SDK and the UI message. Subclasses supply the container, size and placeholder
 * handling. Lynx release shows the placeholder, load hides it, and events go to onItemLoadError.
 * Payloads other than "unAccountSupplement" and "reload" go to bindPayloads without reloading.
 * After each full bind, bindData lets subclasses fill their own views, and sendContent forwards a
 * tag and JSON sent from the template to onTagChanged.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat

import android.view.ViewGroup

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.im.core.model.LocalPropertyItem
import com.bytedance.im.core.model.Message
import com.ss.android.homed.lynx.getImMsgSizeInfo
import com.ss.android.homed.lynx.bridge.LynxCommonBridgeParams
import com.ss.android.homed.lynx.widget.LynxBridgeConfig
import com.ss.android.homed.pm_im.IMService
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatLynxViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.evsaria.android.uikit.view.adapter.AdapterItem
import com.evsaria.android.utils.toMap

import org.json.JSONObject

/**
 * Lynx模板消息基类
 */
abstract class ChatLynxBaseViewHolder(parent: ViewGroup,
                                      viewType: Int,
                                      adapterClick: ChatMessageListener,
                                      layoutResId: Int) : BaseChatLynxViewHolder(parent, layoutResId, viewType, adapterClick), IMDelegate {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Like interceptClose, this uses IMDelegate's default rather than an implementation from
     * BaseChatLynxViewHolder.
     */
    override fun interceptToast(title: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf(title), this, changeQuickRedirect, false, 45486)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super<IMDelegate>.interceptToast(title)
    }

    override fun interceptClose(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 45481)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super<IMDelegate>.interceptClose()
    }

    override fun sendContent(tag: Int, msgJsonContent: String) {
        if (PatchProxy.proxy(arrayOf(tag, msgJsonContent), this, changeQuickRedirect, false, 45479).isSupported) {
            return
        }
        listener?.onTagChanged(tag, msgJsonContent)
    }

    override fun bind(position: Int,
                      dataHelper: ChatMessageListBuilder,
                      payloads: MutableList<Any>,
                      adapterItem: AdapterItem?) {
        // When PatchProxy reports the call as supported, the method returns before running its own
        // body. The other guards in this file work the same way.
        if (PatchProxy.proxy(arrayOf(position, dataHelper, payloads, adapterItem), this, changeQuickRedirect, false, 45480).isSupported) {
            return
        }
        val uiMessage = dataHelper.getItemGeneric(position) as UIMessage? ?: return
        // The empty string stands for "no payload" in the check below.
        val payload = if (payloads.isEmpty()) "" else payloads[0]

        // Example: "AccountSupplement" goes only to bindPayloads, so the card is not reloaded and
        // bindData is skipped. "unAccountSupplement" takes the full path with a normal load, and
        // "reload" takes it with a forced reload.
        if (payload != "" && payload != "unAccountSupplement" && payload != "reload") {
            bindPayloads(position, dataHelper, payloads, adapterItem)
            return
        }

        val imMessage = uiMessage.imMessage
        val extras = uiMessage.extras
        // Without an SDK message no card is loaded, but bindData still runs.
        if (imMessage != null) {
            val bridgeConfig = LynxBridgeConfig(LynxIMBridge.ModuleName, LynxIMBridge::class.java, LynxCommonBridgeParams(null,
                imMessage,
                uiMessage))
            // The pair is read as width first and height second, so setLynxSize is called before
            // the card loads.
            val size = getImMsgSizeInfo(imMessage.msgType)
            setLynxSize(size.first, size.second)
            // Example: msgType 7 loads "im_lynx_cards/im_msg_7". The last argument is true only
            // for the "reload" payload.
            loadLynxCard("im_lynx_cards/im_msg_${imMessage.msgType}", buildMessageParams(imMessage, extras), bridgeConfig, payload == "reload")
        }
        bindData(dataHelper, uiMessage)
    }

    /**
     * 构建传递给Lynx模板的数据
     *
     * @param message IM SDK消息实体
     */
    private fun buildMessageParams(message: Message, extras: Map<String, *>?): Map<String, Any>? {
        val result = PatchProxy.proxy(arrayOf(message, extras), this, changeQuickRedirect, false, 45488)
        if (result.isSupported) {
            return result.result as Map<String, Any>?
        }
        // Any exception here, such as content that is not valid JSON, makes the whole map null,
        // and the card is then loaded with null data.
        return try {
            hashMapOf<String, Any>("content" to JSONObject(message.content).toMap(),
                "messageID" to message.msgId.toString(),
                "conversationID" to message.conversationId,
                "conversationShortID" to message.conversationShortId.toString(),
                "conversationType" to message.conversationType.toString(),
                "senderUID" to message.sender.toString(),
                "senderSecID" to (message.secSender ?: ""),
                "messageType" to message.msgType.toString(),
                "createdAt" to message.createdAt.toString(),
                "status" to message.msgStatus.toString(),
                "pageInfo" to buildPageInfo(),
                "chatUserID" to (listener?.delay).toString(),
                "isCustomRole" to false,
                "myUserID" to IMService.getInstance().userId.toString(),
                "serverMessageID" to message.msgId.toString(),
                "localExt" to message.localExt,
                "syncedExt" to message.ext,
                "conversationSharedExt" to "").also {
                // "properties" and "derivedData" are added only when their sources are non-null,
                // so the template has to treat both keys as optional.
                message.propertyItemListMap?.let { map ->
                    it["properties"] = convertProperties(map)
                }
                if (extras != null) {
                    it["derivedData"] = extras
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 构建页面信息
     */
    private fun buildPageInfo(): Map<String, String> {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 45485)
        if (result.isSupported) {
            return result.result as Map<String, String>
        }
        val pageInfo = hashMapOf<String, String>()
        // A missing listener or a null value gives an empty string, so all three keys are always
        // present.
        pageInfo["cur_page"] = listener?.title ?: ""
        pageInfo["pre_page"] = listener?.subtitle ?: ""
        pageInfo["enter_from"] = listener?.description ?: ""
        return pageInfo
    }

    /**
     * 拷贝消息属性
     *
     * @param propertyItems 原属性
     *
     * @return 拷贝出来的属性
     */
    private fun convertProperties(propertyItems: Map<String, List<LocalPropertyItem>>): Map<String, Any> {
        val result = PatchProxy.proxy(arrayOf(propertyItems), this, changeQuickRedirect, false, 45489)
        if (result.isSupported) {
            return result.result as Map<String, Any>
        }
        // Keys stay the same, and each list is converted item by item into a new list of maps
        // inside a new HashMap.
        return propertyItems.mapValuesTo(HashMap<String, Any>()) { it.value.map { property -> convertPropertyItem(property) } }
    }

    /**
     * 拷贝消息属性
     *
     * @param propertyItem 原属性
     *
     * @return 拷贝出来的属性
     */
    private fun convertPropertyItem(propertyItem: LocalPropertyItem): Map<String, Any> {
        val result = PatchProxy.proxy(arrayOf(propertyItem), this, changeQuickRedirect, false, 45478)
        if (result.isSupported) {
            return result.result as Map<String, Any>
        }
        // Null strings become "" and numeric fields become strings, so no value in the map is
        // null.
        return hashMapOf<String, Any>("idempotentID" to (propertyItem.idempotent_id ?: ""),
            "sender" to propertyItem.uid.toString(),
            "senderSecID" to (propertyItem.sec_uid ?: ""),
            "createdAt" to propertyItem.create_time.toString(),
            "value" to (propertyItem.value ?: ""))
    }

    abstract fun setLynxSize(width: Int, height: Int)

    /** The view group the Lynx card is put in. */
    abstract val lynxViewContainer: ViewGroup

    /** Shown while the card loads. */
    abstract fun showPlaceholder()

    /** Hidden once the card has loaded. */
    abstract fun hidePlaceholder()

    /** A load or runtime error of the card. */
    abstract fun onItemLoadError(lynxError: com.lynx.tasm.i?)

    override fun getLynxContainer(): ViewGroup = lynxViewContainer

    override fun onLynxRelease() {
        showPlaceholder()
    }

    override fun onLynxLoad() {
        hidePlaceholder()
    }

    override fun onLynxEvent(event: com.lynx.tasm.i?) {
        onItemLoadError(event)
    }

    /**
     * Does nothing by default. Subclasses override it to handle payload-only updates without
     * reloading the card.
     */
    open fun bindPayloads(position: Int,
                             dataHelper: ChatMessageListBuilder,
                             payloads: MutableList<Any>,
                             adapterItem: AdapterItem?) {
        if (PatchProxy.proxy(arrayOf(position, dataHelper, payloads, adapterItem), this, changeQuickRedirect, false, 45484).isSupported) {
            return
        }
    }

    /**
     * Does nothing by default. It is called after the card load on every full bind.
     */
    open fun bindData(dataHelper: ChatMessageListBuilder,
                            message: UIMessage) {
        if (PatchProxy.proxy(arrayOf(dataHelper, message), this, changeQuickRedirect, false, 45482).isSupported) {
            return
        }
    }
}
