/*
 * Handles taps and long presses on quote cards in a chat, acting as the QuoteMessageListener for
 * form and detail quote messages. A tap on a form card validates the house area and calls
 * ChatApi.setQuoteInfo. From that request's callback, it asks the Listener to send the message and
 * logs a click. A tap on a detail card opens its quoteText as a scheme link, and long presses on
 * either card only log a show event. Every log event starts from
 * LogParamsUtils.createCopy(logParams), so updateLogParams should run before the card handlers for
 * events to carry the page's parameters.
 */
package com.ss.android.homed.pm_im.chat.worker

import android.content.Context
import android.net.Uri
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.im.core.model.Conversation
import com.bytedance.im.core.model.Message
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_im.IMService
import com.ss.android.homed.pm_im.ImLogHelper2
import com.ss.android.homed.pm_im.chat.adapter.callback.QuoteMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIQuoteDetailMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIQuoteFormMessage
import com.ss.android.homed.pm_im.chat.oppty.ChatApi
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.base.ImpressionHelper

/**
 * 聊天室内部 网络请求处理
 */
class ChatCardActionHandler constructor(private val listener: Listener) :
    QuoteMessageListener {
    /**
     * Base for every event logged here; it stays null until updateLogParams sets it.
     */
    private var logParams: ILogParams? = null

    fun updateLogParams(params: ILogParams?, intentShortId: Long, conversation: Conversation?) {
        // Like every method here, it returns at once when PatchProxy reports the call as supported
        // through patchRedirect, and the body does not run.
        if (PatchProxy.proxy(arrayOf(params, intentShortId, conversation), this, patchRedirect, false, 46968).isSupported) return
        logParams = LogParams.create(params)
    }

    override fun onQuoteTextClick(context: Context?, uiMessage: UIQuoteFormMessage) {
        if (PatchProxy.proxy(arrayOf(context, uiMessage), this, patchRedirect, false, 46966).isSupported) return
        // Null, empty or non-numeric area text becomes 0, so it gets the "fill in the area" toast
        // rather than the range toast; for example "abc" and "-5" both end here.
        val houseArea = uiMessage.houseArea.orEmpty().toIntOrNull() ?: 0
        if (houseArea <= 0) {
            ToastUtils.show(context, "请填写房屋面积")
            return
        }
        // The accepted range is 10 to 4999 inclusive: "9" and "5000" get the range toast, while
        // "10" and "4999" pass.
        if (houseArea < 10 || houseArea >= 5000) {
            ToastUtils.show(context, "请输入10-4999内的房屋面积")
            return
        }
        val conversation = listener.conversation
        // Without a conversation the request still goes out, with short id 0 and conversation type
        // -1.
        val conversationShortId = conversation?.conversationShortId ?: 0L
        val conversationType = conversation?.conversationType ?: -1

        // Sends the level code as a string and the area as the raw text entered, not the parsed
        // Int, so "0120" is passed as "0120".
        ChatApi.setQuoteInfo(uiMessage.houseLevelCode.toString(), uiMessage.houseArea,
            listener.shortId, conversationShortId, conversationType, object : EmptyResultCallback<Void>() {
                // Sending and logging happen in onStart; the callback overrides no other method,
                // so nothing here reacts to the request's outcome.
                override fun onStart(result: ApiResult<Void>?) {
                    if (PatchProxy.proxy(arrayOf(result), this, patchRedirect, false, 46964).isSupported) return
                    listener.sendMessage(uiMessage.imMessage, uiMessage.toPropertyMap())
                    ImLogHelper2.reportImpression(
                        LogParamsUtils.createCopy(logParams)
                            .setControlsName("btn_offer_detail")
                            .setMessageId(uiMessage.keyPrefix)
                            .eventClickEvent(),
                        if (context != null) ImpressionHelper
                            .getImpression(
                                context!!
                            ) else null)
                }
            })
    }

    /**
     * A long press on a detail card logs a client-show event for "report_card", tagged with the
     * message's status as the IM type; the impression is null when context is null.
     */
    override fun onQuoteLongClick(context: Context?, uiMessage: UIQuoteDetailMessage) {
        if (PatchProxy.proxy(arrayOf(context, uiMessage), this, patchRedirect, false, 46965).isSupported) return
        ImLogHelper2.reportImpression(
            LogParamsUtils.createCopy(logParams)
                .setSubId("message_module")
                .setControlsName("report_card")
                .setIMType(uiMessage.status)
                .eventClientShow(),
            if (context != null) ImpressionHelper.getImpression(
                context
            ) else null)
    }

    override fun onQuoteClick(context: Context?, uiMessage: UIQuoteDetailMessage) {
        if (PatchProxy.proxy(arrayOf(context, uiMessage), this, patchRedirect, false, 46970).isSupported) return
        // Does nothing without a context, or when quoteText is null or blank; otherwise the text
        // is parsed as a Uri and handed to the IMService scheme router, and then the click is
        // logged.
        context?.run {
            uiMessage.quoteText?.takeIf { it.isNotBlank() }?.let {
                IMService.getInstance().schemeRouter(this, Uri.parse(it), null)
                ImLogHelper2.reportImpression(
                    LogParamsUtils.createCopy(logParams)
                        .setControlsName("report_detail_card")
                        .setMessageId(uiMessage.keyPrefix)
                        .eventClickEvent(),
                    ImpressionHelper.getImpression(this))
            }
        }
    }

    /**
     * Logs the same show event as onQuoteLongClick, but takes the IM type from the form message's
     * status.
     */
    override fun onQuoteTextLongClick(context: Context?, uiMessage: UIQuoteFormMessage) {
        if (PatchProxy.proxy(arrayOf(context, uiMessage), this, patchRedirect, false, 46967).isSupported) return
        ImLogHelper2.reportImpression(
            LogParamsUtils.createCopy(logParams)
                .setSubId("message_module")
                .setControlsName("report_card")
                .setIMType(uiMessage.status)
                .eventClientShow(),
            if (context != null) ImpressionHelper
                .getImpression(
                    context
                ) else null)
    }

    /**
     * Supplies the current conversation (which may be null), the short id passed to setQuoteInfo,
     * and a way to send a message with a string extension map.
     */
    interface Listener {
        val conversation: Conversation?
        val shortId: Long
        fun sendMessage(message: Message?, ext: Map<String, String>?)
    }

    /**
     * Holds patchRedirect, which every PatchProxy check in this class consults.
     */
    companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
