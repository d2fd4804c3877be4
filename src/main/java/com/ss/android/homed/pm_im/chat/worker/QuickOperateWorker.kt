/*
 * Turns taps on the chat input's quick-send tabs into server requests, system messages and log
 * events. updateConversation stores the target user, the conversation short id and type, and the
 * log params that every later request and log reads, so it should run before tabs are shown or
 * clicked; until then these hold 0, -1, 0 and null. onQuickOperateClick dispatches on the tab type
 * to a private method that calls ChatApi with a callback. That callback's onStart reacts to the
 * payload, and its onSuccess and onError show toasts. Outcomes reach the chat screen through
 * QuickOperateListener, which builds outgoing messages and dials phones.
 */
package com.ss.android.homed.pm_im.chat.worker

import android.app.Activity
import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.im.core.model.Conversation
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_im.IMService
import com.ss.android.homed.pm_im.ImLogHelper
import com.ss.android.homed.pm_im.bean.CheckQuoteResult
import com.ss.android.homed.pm_im.bean.ConnectTypeInfo
import com.ss.android.homed.pm_im.bean.ContactInfo
import com.ss.android.homed.pm_im.bean.QuickOperateTab
import com.ss.android.homed.pm_im.bean.QuickOperateTabList
import com.ss.android.homed.pm_im.bean.RequireReasonInfo
import com.ss.android.homed.pm_im.bean.message.DecorationInfoMessage
import com.ss.android.homed.pm_im.bean.message.SystemMessage
import com.ss.android.homed.pm_im.chat.oppty.ChatApi
import com.ss.android.homed.pm_im.clue.decoration.DecorationCallback
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.base.ImpressionHelper
import com.evsaria.android.uikit.utils.UIUtils
import java.lang.ref.WeakReference

/**
 * 快捷入口管理类
 */
class QuickOperateWorker constructor(
    private val mListener: QuickOperateListener
) {

    /**
     * The anonymous callbacks below resolve quickRedirect to this field, while DecoClueCallback
     * declares its own.
     */
    companion object {
        private var quickRedirect: ChangeQuickRedirect?= null
    }

    /**
     * Sent as a string to the quote, evaluation, contact-card and decoration checks, and as a Long
     * to the phone, contact, promotion and clue-detail calls.
     */
    private var targetUserId : Long = 0
    /**
     * Set to -1 when no conversation is known.
     */
    private var conversationType = -1
    /**
     * Set to 0 when no conversation is known; see_deco and requestDecoClue turn it into the
     * conversation id string, so 0 becomes "0".
     */
    private var conversationShortId : Long = 0
    /**
     * Base params that every log call wraps; the two dialling branches do nothing while this is
     * null.
     */
    private var logParams: ILogParams? = null

    /**
     * Call this whenever the conversation changes. A null conversation resets the short id to 0
     * and the type to -1, while the user id and log params are always replaced.
     */
    fun updateConversation(userId: Long, logParams: ILogParams?, conversation: Conversation?) {
        if (PatchProxy.proxy(arrayOf<Any?>(userId, logParams, conversation), this, quickRedirect, false, 46957).isSupported) {
            return
        }
        this.targetUserId = userId
        this.logParams = LogParamsUtils.createCopy(logParams)
        this.conversationShortId = conversation?.conversationShortId?: 0
        conversationType = conversation?.conversationType ?: -1
    }

    /** 上报快捷入口的显示 **/
    fun reportQuickOperateShow(quickOperatesList: QuickOperateTabList?, impressionCallback: ImpressionCallback?) {
        if (PatchProxy.proxy(arrayOf(quickOperatesList, impressionCallback), this, quickRedirect, false, 46951).isSupported) {
            return
        }
        // Logs one client-show event per tab, with the tab's type as controls id; a null or empty
        // list logs nothing.
        quickOperatesList?.onEach {
            ImLogHelper.logParamsByEvent(
                LogParamsUtils.wrapLogParams(logParams).setControlsName("quick_send").setControlsId(it.type)
                    .setSubId("input_module").eventClientShow(), impressionCallback)
        }
    }

    /** 点击快捷入口之后的操作 **/
    fun onQuickOperateClick(context: Context?, operate: QuickOperateTab?) {
        if (PatchProxy.proxy(arrayOf(context, operate), this, quickRedirect, false, 46954).isSupported) {
            return
        }
        // Both arguments must be non-null; otherwise neither the action nor the click log runs.
        if (operate != null && context != null) {
            // required_mobile passes card type 2 and required_wechat passes 1 to
            // checkRequireConnect; look_wechat passes 2 and dial_phone passes 1 to lookContact.
            // Unmatched types fall into the empty else branch and are only logged.
            when(operate.type) {
                "user_evaluation", "housekeeper_evaluation" -> requestEvaluation(context, operate.type)
                "consulting_service_evaluation" -> requestConsultingEvaluation(context, operate.type)
                "required_local_activity" -> sendSpecialOffer(context)
                "required_mobile" -> requestContactCard(context, 2)
                "see_deco" -> {
                    // Each click creates a new DecoClueCallback, which holds the context weakly
                    // and sends its results back through mListener.
                    val conversationId = conversationShortId.toString()
                    IMService.getInstance().openClueDetail(context, false,
                        targetUserId, conversationId, DecoClueCallback(context))
                }
                "required_deco" -> requestDecoClue(context, DecoClueCallback(context))
                "required_phone" -> requestPhone(context)
                "required_wechat" -> requestContactCard(context, 1)
                "look_wechat" -> requestWithCallback(context, 2)
                "dial_phone" -> requestWithCallback(context, 1) { data ->
                    if( data != null && UIUtils.isNotEmpty(data.phone)  && context is Activity && logParams != null) {
                        // This lambda runs from LambdaResultCallback.onStart. It dials only when
                        // the returned contact has a non-empty phone, the context is an Activity
                        // and logParams is set.
                        mListener.dialPhone(context, data.phone, logParams!!)
                    }
                }
                "send_quote", "help_quote" -> sendQuote(context, operate.type)
                "customer_dial_mobile" -> {
                    if (logParams != null && context is Activity && logParams != null) {
                        // Dials through the listener with the target user id as a string and an
                        // empty phone number.
                        mListener.dialCustomerPhone(context, targetUserId.toString(), "", logParams!!)
                    }
                }
                else -> {}
            }
            // Logged after the dispatch for every non-null click, unknown types included. For
            // example, required_local_activity logs twice: once here with controls id
            // required_local_activity and sub id input_module, and once in sendSpecialOffer with
            // special_offer and a null sub id.
            ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams).setSubId("input_module").setControlsName("quick_send")
                .setControlsId(operate.type).eventClickEvent(), ImpressionHelper.getImpression(context))
        }
    }

    private fun sendQuote(context: Context, action: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, action), this, quickRedirect, false, 46961).isSupported) {
            return
        }
        // onStart acts only when data is present and getMCanQuote() is true. It then builds a
        // quote-sent system message from the current user's id, not the target's, and reports
        // success. A null payload or a false flag does nothing.
        ChatApi.checkQuote(targetUserId.toString(), action, conversationShortId,
            conversationType, object : ResultCallback<CheckQuoteResult> {

            override fun onStart(result: ApiResult<CheckQuoteResult>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(result), this, quickRedirect, false, 46949).isSupported) {
                    return
                }
                result?.data?.let {
                    if (it.getMCanQuote()) {
                        mListener.buildQuoteText(SystemMessage.companion.createQuoteSentMessage(
                            IMService.getInstance().getUserId()
                        ))
                        mListener.onRequestSuccess()
                    }
                }
            }

            override fun onSuccess(result: ApiResult<CheckQuoteResult>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(result), this, quickRedirect, false, 46948).isSupported) {
                    return
                }
                // The error message, which may be null, goes straight to ToastUtils.
                ToastUtils.showToast(context, result?.error?.getMessage())
            }

            override fun onError(e: ApiResult<CheckQuoteResult>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(e), this, quickRedirect, false, 46947).isSupported) {
                    return
                }
                ToastUtils.showToast(context, "网络开小差了")
            }
        })
    }

    private fun requestEvaluation(context: Context, action: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, action), this, quickRedirect, false, 46953).isSupported) {
            return
        }
        // Both user_evaluation and housekeeper_evaluation reach this same call; only the tab type
        // passed as action tells them apart. ErrorToastCallback handles the toasts.
        ChatApi.createHousekeeperEvaluation(targetUserId.toString(), action, ErrorToastCallback(context))
    }

    private fun requestConsultingEvaluation(context: Context, action: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, action), this, quickRedirect, false, 46955).isSupported) {
            return
        }
        // Unlike requestEvaluation, this call also sends the conversation type and short id, and
        // it toasts through ToastCallback.
        ChatApi.createConsultEvaluation(targetUserId.toString(), action,
            conversationType,
            conversationShortId,
            ToastCallback(context))
    }

    private fun sendSpecialOffer(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, quickRedirect, false, 46956).isSupported) {
            return
        }
        // The promotion request is built from the target user's id. The string that buildQuoteText
        // returns becomes the message id of the log below.
        val message = SystemMessage.companion.createPromotionRequest(targetUserId)
        val messageId = mListener.buildQuoteText(message)
        ImLogHelper.logParamsByEvent(LogParamsUtils.wrapLogParams(logParams)
            .setAuthorId(targetUserId.toString())
            .setMessageId(messageId).setSubId(null)
            .setControlsName("quick_send")
            .setControlsId("special_offer").eventClickEvent(), ImpressionHelper.getImpression(context))
    }

    private fun requestContactCard(context: Context, cardType : Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, cardType), this, quickRedirect, false, 46952).isSupported) {
            return
        }
        // The request asks for cardType, but onStart picks the message from the returned
        // contactType: 2 builds a call request, 1 builds a WeChat request, and any other value
        // builds nothing. Unlike the quote and decoration flows, no onRequestSuccess call follows.
        ChatApi.checkRequireConnect(targetUserId.toString(), cardType, object : ResultCallback<ConnectTypeInfo> {

            override fun onStart(result: ApiResult<ConnectTypeInfo>) {
                if (PatchProxy.proxy(arrayOf<Any?>(result), this, quickRedirect, false, 46933).isSupported) {
                    return
                }
                // A missing payload ends the handler here, with no toast.
                val connectInfo = result.getData() ?: return
                if (connectInfo.canRequire) {
                    val userId = IMService.getInstance().getUserId()
                    if (connectInfo.contactType == 2) {
                        mListener.buildQuoteText(SystemMessage.companion.createCallRequest(userId))
                    } else if (connectInfo.contactType == 1) {
                        mListener.buildQuoteText(SystemMessage.companion.createWechatRequest(userId))
                    }
                } else {
                    //发送需求卡且双方聊过天才可以请求哦
                    ToastUtils.showToast(context, "发送需求卡且双方聊过天才可以请求哦")
                }
            }

            override fun onSuccess(error: ApiResult<ConnectTypeInfo>) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, quickRedirect, false, 46932).isSupported) {
                    return
                }
                // onSuccess and onError both show the same fixed network text, whatever the result
                // holds.
                ToastUtils.showToast(context, "网络不给力")
            }

            override fun onError(error: ApiResult<ConnectTypeInfo>) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, quickRedirect, false, 46931).isSupported) {
                    return
                }
                ToastUtils.showToast(context, "网络不给力")
            }
        })
    }

    private fun requestDecoClue(context: Context, decorationCallback: DecorationCallback) {
        if (PatchProxy.proxy(arrayOf(context, decorationCallback), this, quickRedirect, false, 46958).isSupported) {
            return
        }
        // In onStart, canRequire builds a decoration request and reports success. Otherwise,
        // reason 1 shows an already-requested-today toast, reason 2 opens the clue detail page
        // with the given callback, and any other reason does nothing.
        ChatApi.checkRequireDecoration(targetUserId.toString(), object: ResultCallback<RequireReasonInfo> {
            override fun onStart(result: ApiResult<RequireReasonInfo>) {
                if (PatchProxy.proxy(arrayOf<Any?>(result), this, quickRedirect, false, 46936).isSupported) {
                    return
                }
                val reasonInfo = result.data ?: return
                if (reasonInfo.canRequire) {
                    mListener.buildQuoteText(SystemMessage.companion.createDecorationRequest(IMService.getInstance().getUserId()))
                    mListener.onRequestSuccess()
                } else {
                    if (reasonInfo.reason == 1) {
                        ToastUtils.showToast(context, "今天已经请求过了哦")
                    } else if (reasonInfo.reason == 2) {
                        val userId = targetUserId
                        val conversationId = conversationShortId.toString()
                        IMService.getInstance().openClueDetail(context, false,
                            userId, conversationId, decorationCallback)
                    }
                }
            }

            override fun onSuccess(error: ApiResult<RequireReasonInfo>) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, quickRedirect, false, 46935).isSupported) {
                    return
                }
                ToastUtils.showToast(context, "网络不给力")
            }

            override fun onError(error: ApiResult<RequireReasonInfo>) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, quickRedirect, false, 46934).isSupported) {
                    return
                }
                ToastUtils.showToast(context, "网络不给力")
            }
        })
    }

    private fun requestPhone(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, quickRedirect, false, 46959).isSupported) {
            return
        }
        // The payload type is Void, so onStart reports success on every call, whatever the result
        // holds.
        ChatApi.sendRequirePhone(conversationShortId, conversationType, targetUserId, object : ResultCallback<Void> {

            override fun onStart(result: ApiResult<Void>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(result), this, quickRedirect, false, 46942).isSupported) {
                    return
                }
                mListener.onRequestSuccess()
            }

            override fun onSuccess(result: ApiResult<Void>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(result), this, quickRedirect, false, 46941).isSupported) {
                    return
                }
                // Only a non-blank error message is toasted.
                result?.error?.getMessage()?.takeIf { it.isNotBlank() }?.let { ToastUtils.showToast(context, it) }
            }

            override fun onError(e: ApiResult<Void>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(e), this, quickRedirect, false, 46940).isSupported) {
                    return
                }
                ToastUtils.showToast(context, "网络开小差了")
            }
        })
    }

    /**
     * callback defaults to null, so look_wechat gets only LambdaResultCallback's toasts, while
     * dial_phone passes a lambda that dials the returned phone.
     */
    private fun requestWithCallback(context: Context, cardType: Int, callback: ((ContactInfo?) -> Unit) ?= null) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, cardType, callback), this, quickRedirect, false, 46960).isSupported) {
            return
        }
        ChatApi.lookContact(conversationShortId, conversationType, targetUserId, cardType, LambdaResultCallback(callback, context))
    }

    /**
     * Implemented by the chat screen. The strings that buildQuoteText and buildDecoMessageText
     * return are logged as message ids by sendSpecialOffer and DecoClueCallback; the other callers
     * ignore them.
     */
    interface QuickOperateListener {

        fun dialCustomerPhone(activity: Activity?, targetUserId: String?, phoneNumber: String?, logParams: ILogParams?)

        fun dialPhone(activity: Activity?, phone: String?, logParams: ILogParams?)

        fun onRequestSuccess()

        fun buildQuoteText(message: SystemMessage?) : String

        fun buildDecoMessageText(message: DecorationInfoMessage?) : String

    }

    /**
     * As an inner class, it reads the worker's mListener and current logParams at call time. The
     * context is held through a WeakReference, so it may be gone by the time a result arrives.
     */
    inner class DecoClueCallback constructor(context: Context): DecorationCallback {
        private var quickRedirect: ChangeQuickRedirect? = null
        private val contextRef: WeakReference<Context>

        init {
            contextRef = WeakReference(context)
        }

        override fun onDecorationAction(action: String, logParams: ILogParams) {
            if (PatchProxy.proxy(arrayOf(action, logParams), this, quickRedirect, false, 46929).isSupported) {
                return
            }
            // The action string is passed to dialPhone as the phone number, and only while the
            // context is still alive and is an Activity.
            if (contextRef.get() is Activity) {
                mListener.dialPhone(contextRef.get() as Activity, action, logParams)
            }
        }

        override fun onDecorationInfo(message: DecorationInfoMessage) {
            if (PatchProxy.proxy(arrayOf<Any?>(message), this, quickRedirect, false, 46930).isSupported) {
                return
            }
            // The log uses the worker's logParams, not a value from this callback; if the context
            // has already been collected, a null impression is passed.
            val messageId = mListener.buildDecoMessageText(message)
            val logParam = LogParamsUtils.wrapLogParams(
                logParams
            ).setControlsName("deco_info_send").setMessageId(messageId).eventClickEvent()
            ImLogHelper.logParamsByEvent(logParam, contextRef.get()?.let { ImpressionHelper.getImpression(it) })
        }

    }
}
