/*
 * Handles the user actions on phone-info and contact-info cards in a chat: taps, long presses,
 * show events, accept, retry and refuse. Taps open a PhoneBindDialog whose callback submits the
 * form; the other accept paths submit straight away, fetching an auth token first when the message
 * asks for one. Accept paths send data through ChatApi.acceptPhoneInfo, most of them by way of
 * submitPhone and buildPhoneParams. Refuse paths go through ChatApi.rejectPhoneInfo. Each log
 * event starts from a copy of the shared logParams, so the fields set in initLogParams reach an
 * event only if it ran first. Card state is written back through mListener, with "process" set to
 * "1" when filled and to "2" when refused.
 */
package com.ss.android.homed.pm_im.chat.worker

import android.content.Context
import com.bytedance.im.core.model.Conversation
import com.bytedance.im.core.model.Message
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pi_basemodel.callback.TokenCallback
import com.ss.android.homed.pm_im.IMService
import com.ss.android.homed.pm_im.ImLogHelper2
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatActionListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIBGetPhoneGuideMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIBGetPhoneMessage
import com.ss.android.homed.pm_im.chat.dialog.PhoneBindDialog
import com.ss.android.homed.pm_im.chat.oppty.ChatApi
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationFormState
import com.ss.android.homed.pu_feed_card.decoration.datahelper.PhoneInputState
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.base.ImpressionHelper

/**
 * Takes actions from the chat adapter through ChatActionListener and relies on the host listener
 * for the conversation, the user id, list refreshes and message property writes.
 */
class PhoneInfoCardWorker(private val mListener: ChatWorkerListener) : ChatActionListener {

    /**
     * Host-side hooks. getConversation and getUserId are read again on every API call rather than
     * cached. refreshList is called only from submitPhone, when a request starts.
     */
    interface ChatWorkerListener {
        fun getConversation(): Conversation?
        fun getUserId(): Long
        fun refreshList()
        fun updateMessageProperty(message: Message?, key: String, value: String)
        fun updateMessageProperties(message: Message?, properties: Map<String, String>)
    }

    /**
     * Base log parameters shared by every event below. It stays null until initLogParams runs.
     */
    private var logParams: ILogParams? = null

    /**
     * Builds the base from the caller's params with the sub id cleared. The author id comes from
     * IMService for userId, and the conversation id is null when conversation is null. The
     * user_type extra is added from IMService.
     */
    fun initLogParams(logParams: ILogParams?, userId: Long, conversation: Conversation?) {
        this.logParams = LogParams.create(logParams)
            .setSubId(null)
            .setAuthorId(IMService.getInstance().getLogAuthorId(userId))
            .setConvId(conversation?.conversationId)
            .addExtraParams("user_type", IMService.getInstance().getUserType4Log())
    }

    /**
     * Tap on a system guide card. It reports the card click, with controls id "write" when the
     * button text is empty and "modify" otherwise, and then opens the phone dialog. The dialog's
     * callback handles the show, dismiss and submit events.
     */
    override fun onCardClick(context: Context?, uiMessage: UIBGetPhoneGuideMessage) {
        val callback = object : PhoneBindDialog.Callback2 {
            // Submits only when the form's demand is blank. isBlank also counts whitespace, so " "
            // submits just like "". Any other demand sends no request and only reports the popup
            // click with a null status.
            override fun onSubmit(statusHelper: DecorationFormState, resultCallback: PhoneBindDialog.Callback2.SubmitCallback) {
                // popupClickLog's status is changed on the same instance in each callback, so
                // whichever callback runs last decides the reported value.
                val clickLog = LogParamsUtils.createCopy(logParams)
                    .setControlsName("btn_chat_send").setSubId(null).setMessageId(uiMessage.imMessage?.getUuid()).eventClickEvent()
                // The "${"$"}" template puts a literal dollar sign in the value, so enter_from
                // becomes "phone_info_card$write" or "phone_info_card$modify".
                val popupClickLog = LogParamsUtils.createCopy(logParams)
                    .setEnterFrom(if (uiMessage.isButtonTextEmpty()) "phone_info_card${"$"}write" else "phone_info_card${"$"}modify")
                    .setSubId("phone_write_popup_window").setControlsName("btn_send").addExtraParams("card_type", "system").eventClickEvent()
                val area = statusHelper.getDemand()
                // The dialog is told it is loading before the request is made, and it gets the
                // demand value.
                resultCallback.onLoading(area)
                if (area.isBlank()) {
                    // Through submitPhone, this callback's onStart runs before
                    // mListener.refreshList. The "process" = "1" write below therefore happens
                    // before the list refresh.
                    submitPhone("0", statusHelper, object : ResultCallback<Unit> {
                        // Request start counts as success here. The submit status is logged, then
                        // the send click, and the dialog gets onSuccess before the message is
                        // marked as filled.
                        override fun onStart(result: ApiResult<Unit>?) {
                            ImLogHelper2.reportImpression(
                                popupClickLog.setStatus("submit"),
                                ImpressionHelper.getImpression(context)
                            )
                            ImLogHelper2.reportImpression(clickLog, ImpressionHelper.getImpression(context))
                            resultCallback.onSuccess()
                            // 修改成已填写状态
                            mListener.updateMessageProperty(uiMessage.imMessage, "process", "1")
                        }

                        override fun onSuccess(result: ApiResult<Unit>?) {
                            ImLogHelper2.reportImpression(
                                popupClickLog.setStatus(null),
                                ImpressionHelper.getImpression(context)
                            )
                            resultCallback.onFailure(result?.error?.message)
                        }

                        override fun onError(result: ApiResult<Unit>?) {
                            ImLogHelper2.reportImpression(
                                popupClickLog.setStatus(null),
                                ImpressionHelper.getImpression(context)
                            )
                            resultCallback.onFailure("网络开小差了")
                        }
                    })
                } else {
                    // A non-blank demand ends here without any request, and the popup click
                    // carries a null status.
                    ImLogHelper2.reportImpression(popupClickLog.setStatus(null), ImpressionHelper.getImpression(context))
                }
            }

            // Reports the popup show-over event, with the stay time passed as a string and the
            // same write/modify enter_from as the other popup events.
            override fun onDismiss(context: Context?, stayTime: Long) {
                ImLogHelper2.reportImpression(
                    LogParamsUtils.createCopy(logParams).setSubId("phone_write_popup_window")
                        .setEnterFrom(if (uiMessage.isButtonTextEmpty()) "phone_info_card${"$"}write" else "phone_info_card${"$"}modify")
                        .setStayTime(stayTime.toString()).eventClientShowOver(),
                    ImpressionHelper.getImpression(context)
                )
            }

            // Reports the popup show event. It uses the same sub id and enter_from rule as the
            // dismiss event, so the two events can be paired.
            override fun onShow(context: Context?) {
                ImLogHelper2.reportImpression(
                    LogParamsUtils.createCopy(logParams).setSubId("phone_write_popup_window")
                        .setEnterFrom(if (uiMessage.isButtonTextEmpty()) "phone_info_card${"$"}write" else "phone_info_card${"$"}modify")
                        .eventClientShow(),
                    ImpressionHelper.getImpression(context)
                )
            }
        }
        // The card click is reported before the dialog opens. It is still reported when context is
        // null and no dialog appears.
        val clickLog = LogParamsUtils.createCopy(logParams).setControlsName("phone_info_card")
            .setControlsId(if (uiMessage.isButtonTextEmpty()) "write" else "modify")
            .setMessageId(uiMessage.imMessage?.getUuid())
            .addExtraParams("card_type", "system")
            .eventClickEvent()
        ImLogHelper2.reportImpression(clickLog, ImpressionHelper.getImpression(context))
        showPhoneDialog(context, callback)
    }

    /**
     * Long press on a system guide card submits without the dialog. It uses the button text as the
     * phone, or the token-based parameters when an auth token is needed.
     */
    override fun onCardLongClick(context: Context?, uiMessage: UIBGetPhoneGuideMessage) {
        val clickLogParams = LogParamsUtils.createCopy(logParams)
            .setControlsName("phone_info_card").setControlsId("send")
            .setMessageId(uiMessage.imMessage?.getUuid())
            .addExtraParams("card_type", "system")
            .eventClickEvent()
        val sendSuccessLogParams = LogParamsUtils.createCopy(logParams)
            .setControlsName("btn_chat_send")
            .setMessageId(uiMessage.imMessage?.getUuid())
            .eventClickEvent()

        // The local lambda takes one form state. The three-argument call inside it resolves to the
        // private submitPhone method, not to this lambda.
        val submitPhone = { phoneStatusHelper: DecorationFormState ->
            submitPhone("0", phoneStatusHelper, object : ResultCallback<Unit> {
                // The submit status, the send click and the filled state are all written at
                // request start, before refreshList runs.
                override fun onStart(result: ApiResult<Unit>?) {
                    ImLogHelper2.reportImpression(
                        clickLogParams.setStatus("submit"),
                        ImpressionHelper.getImpression(context)
                    )
                    ImLogHelper2.reportImpression(sendSuccessLogParams, ImpressionHelper.getImpression(context))
                    // 修改成已填写状态
                    mListener.updateMessageProperty(uiMessage.imMessage, "process", "1")
                }

                override fun onSuccess(result: ApiResult<Unit>?) {
                    ToastUtils.show(context, result?.error?.message)
                    ImLogHelper2.reportImpression(
                        clickLogParams.setStatus(null),
                        ImpressionHelper.getImpression(context)
                    )
                }

                // On a request error the user sees a fixed network message, and the click log is
                // reported with a null status.
                override fun onError(result: ApiResult<Unit>?) {
                    ToastUtils.show(context, "网络出小差了")
                    ImLogHelper2.reportImpression(
                        clickLogParams.setStatus(null),
                        ImpressionHelper.getImpression(context)
                    )
                }
            })
        }
        // The token is fetched asynchronously. Nothing is submitted until a TokenCallback method
        // runs.
        if (uiMessage.needAuthToken()) {
            IMService.getInstance().getAuthToken(object : TokenCallback {
                override fun onSuccess(token: String?, from: String?) {
                    // buildPhoneParams prefers a non-empty people value. A token "t1" with button
                    // text "138..." and hint "h" gives phone="138...", phone_token="t1" and
                    // tel_from="h". A null or empty token skips that branch: budget and type are
                    // unset here, so only contact_type "0" is sent.
                    val status = PhoneInputState()
                    status.status = uiMessage.buttonText
                    status.area = uiMessage.buttonHint
                    status.people = token
                    submitPhone(status)
                }

                // Cancelling the token request takes the same path as a failure: the toast is
                // shown and the click log gets a null status.
                override fun onCancel() = onFailure(null, null, null)

                override fun onFailure(code: String?, from: String?, msg: String?) {
                    ToastUtils.show(context, "请手动修改发送")
                    ImLogHelper2.reportImpression(
                        clickLogParams.setStatus(null),
                        ImpressionHelper.getImpression(context)
                    )
                }
            })
        } else {
            // Without a token, only type is set. The request then carries phone = button text and
            // contact_type "0".
            val status = PhoneInputState()
            status.type = uiMessage.buttonText
            submitPhone(status)
        }
    }

    /**
     * Reports the card show event, with the button style as its status and card_type "system".
     */
    override fun onCardShow(context: Context?, uiMessage: UIBGetPhoneGuideMessage) {
        val clickLog = LogParamsUtils.createCopy(logParams).setControlsName("phone_info_card")
            .setStatus(uiMessage.getButtonStyle())
            .setMessageId(uiMessage.imMessage?.getUuid())
            .addExtraParams("card_type", "system")
            .eventClientShow()
        ImLogHelper2.reportImpression(clickLog, ImpressionHelper.getImpression(context))
    }

    /**
     * Tap on a manual phone card. It works like onCardClick, with two differences: write or modify
     * is chosen by uiMessage.checked, and a successful start also writes a masked phone back to
     * the message.
     */
    override fun onItemClick(context: Context?, uiMessage: UIBGetPhoneMessage) {
        val callback = object : PhoneBindDialog.Callback2 {
            override fun onSubmit(statusHelper: DecorationFormState, resultCallback: PhoneBindDialog.Callback2.SubmitCallback) {
                val clickLog = LogParamsUtils.createCopy(logParams)
                    .setControlsName("btn_chat_send").setSubId(null).setMessageId(uiMessage.imMessage?.getUuid()).eventClickEvent()
                // Popup clicks from this card carry card_type "manual", which tells them apart
                // from the system guide card.
                val popupClickLog = LogParamsUtils.createCopy(logParams)
                    .setEnterFrom(if (uiMessage.checked) "phone_info_card${"$"}write" else "phone_info_card${"$"}modify")
                    .setSubId("phone_write_popup_window").setControlsName("btn_send").addExtraParams("card_type", "manual").eventClickEvent()
                val area = statusHelper.getDemand()
                resultCallback.onLoading(area)
                // As in onCardClick, only a blank demand leads to a request.
                if (area.isBlank()) {
                    submitPhone("0", statusHelper, object : ResultCallback<Unit> {
                        override fun onStart(result: ApiResult<Unit>?) {
                            ImLogHelper2.reportImpression(
                                popupClickLog.setStatus("submit"),
                                ImpressionHelper.getImpression(context)
                            )
                            ImLogHelper2.reportImpression(clickLog, ImpressionHelper.getImpression(context))
                            resultCallback.onSuccess()
                            // 11 位手机号中间四位打码后写回消息
                            var newPhone = statusHelper.status
                            // Only an 11-character value is written back. "13812345678" becomes
                            // "138****5678", and a value that already has "****" in positions 3 to
                            // 6 is stored as it is. Any other length skips "new_phone", but
                            // "process" is still set to "1".
                            if (!newPhone.isNullOrEmpty() && newPhone.length == 11) {
                                val limNumber = newPhone.substring(3, 7)
                                if (limNumber != "****") {
                                    newPhone = newPhone.substring(0, 3) + "****" + newPhone.substring(7)
                                }
                                mListener.updateMessageProperty(uiMessage.imMessage, "new_phone", newPhone)
                            }
                            // 修改成已填写状态
                            mListener.updateMessageProperty(uiMessage.imMessage, "process", "1")
                        }

                        override fun onSuccess(result: ApiResult<Unit>?) {
                            resultCallback.onFailure(result?.error?.message)
                            ImLogHelper2.reportImpression(
                                popupClickLog.setStatus(null),
                                ImpressionHelper.getImpression(context)
                            )
                        }

                        override fun onError(result: ApiResult<Unit>?) {
                            resultCallback.onFailure("网络开小差了")
                            ImLogHelper2.reportImpression(
                                popupClickLog.setStatus(null),
                                ImpressionHelper.getImpression(context)
                            )
                        }
                    })
                } else {
                    ImLogHelper2.reportImpression(
                        popupClickLog.setStatus(null),
                        ImpressionHelper.getImpression(context)
                    )
                }
            }

            override fun onDismiss(context: Context?, stayTime: Long) {
                ImLogHelper2.reportImpression(
                    LogParamsUtils.createCopy(logParams).setSubId("phone_write_popup_window")
                        .setEnterFrom(if (uiMessage.checked) "phone_info_card${"$"}write" else "phone_info_card${"$"}modify")
                        .setStayTime(stayTime.toString()).eventClientShowOver(),
                    ImpressionHelper.getImpression(context)
                )
            }

            override fun onShow(context: Context?) {
                ImLogHelper2.reportImpression(
                    LogParamsUtils.createCopy(logParams).setSubId("phone_write_popup_window")
                        .setEnterFrom(if (uiMessage.checked) "phone_info_card${"$"}write" else "phone_info_card${"$"}modify")
                        .eventClientShow(),
                    ImpressionHelper.getImpression(context)
                )
            }
        }

        // This card click adds card_scenes from the bean, which is an empty string when the bean
        // or its value is null, instead of card_type.
        val clickLog = LogParamsUtils.createCopy(logParams).setControlsName("phone_info_card")
            .setControlsId(if (uiMessage.checked) "write" else "modify")
            .setMessageId(uiMessage.imMessage?.getUuid())
            .addExtraParams("card_scenes", uiMessage.bean?.cardScenes ?: "")
            .eventClickEvent()
        ImLogHelper2.reportImpression(clickLog, ImpressionHelper.getImpression(context))

        showPhoneDialog(context, callback)
    }

    /**
     * A true flag accepts, by submitting the stored new phone directly. A false flag refuses,
     * through rejectPhoneInfo.
     */
    override fun onItemClickWithFlag(context: Context?, uiMessage: UIBGetPhoneMessage, flag: Boolean) {
        val clickLogParams = LogParamsUtils.createCopy(logParams)
            .setControlsName("phone_info_card").setControlsId("send")
            .setMessageId(uiMessage.imMessage?.getUuid())
            .addExtraParams("card_type", "manual")
            .eventClickEvent()
        val sendSuccessLogParams = LogParamsUtils.createCopy(logParams)
            .setControlsName("btn_chat_send")
            .setMessageId(uiMessage.imMessage?.getUuid())
            .eventClickEvent()

        val submitPhone = { phoneStatusHelper: DecorationFormState ->
            submitPhone("0", phoneStatusHelper, object : ResultCallback<Unit> {
                // On this path the message is marked as filled before the submit and send-click
                // logs are reported.
                override fun onStart(result: ApiResult<Unit>?) {
                    // 修改成已填写状态
                    mListener.updateMessageProperty(uiMessage.imMessage, "process", "1")
                    ImLogHelper2.reportImpression(
                        clickLogParams.setStatus("submit"),
                        ImpressionHelper.getImpression(context)
                    )
                    ImLogHelper2.reportImpression(sendSuccessLogParams, ImpressionHelper.getImpression(context))
                }

                override fun onSuccess(result: ApiResult<Unit>?) {
                    ToastUtils.show(context, result?.error?.message)
                    ImLogHelper2.reportImpression(
                        clickLogParams.setStatus(null),
                        ImpressionHelper.getImpression(context)
                    )
                }

                override fun onError(result: ApiResult<Unit>?) {
                    ToastUtils.show(context, "网络出小差了")
                    ImLogHelper2.reportImpression(
                        clickLogParams.setStatus(null),
                        ImpressionHelper.getImpression(context)
                    )
                }
            })
        }
        if (flag) {
            if (uiMessage.needAuthToken()) {
                IMService.getInstance().getAuthToken(object : TokenCallback {
                    override fun onSuccess(token: String?, from: String?) {
                        val status = PhoneInputState()
                        // With a token, buildPhoneParams takes the token branch: phone = newPhone,
                        // phone_token = token and tel_from = remark.
                        status.status = uiMessage.newPhone
                        status.area = uiMessage.remark
                        status.people = token
                        submitPhone(status)
                    }

                    override fun onCancel() = onFailure(null, null, null)

                override fun onFailure(code: String?, from: String?, msg: String?) {
                        ToastUtils.show(context, "请手动修改发送")
                        ImLogHelper2.reportImpression(
                            clickLogParams.setStatus(null),
                            ImpressionHelper.getImpression(context)
                        )
                    }
                })
            } else {
                // Without a token, only type is set, so the request carries phone = newPhone and
                // contact_type "0".
                val status = PhoneInputState()
                status.type = uiMessage.newPhone
                submitPhone(status)
            }
        } else {
            // The refuse path hands its callback straight to rejectPhoneInfo. Unlike the accept
            // paths, it never triggers refreshList from this class.
            submitWithCallback("0", object : ResultCallback<Unit> {
                // On request start the message is marked as refused, and a "refuse" click is
                // reported with card_type "manual".
                override fun onStart(result: ApiResult<Unit>?) {
                    // 修改成拒绝状态
                    mListener.updateMessageProperty(uiMessage.imMessage, "process", "2")
                    ImLogHelper2.reportImpression(
                        LogParamsUtils.createCopy(logParams)
                            .setControlsName("phone_info_card").setControlsId("refuse")
                            .setMessageId(uiMessage.imMessage?.getUuid())
                            .addExtraParams("card_type", "manual").eventClickEvent(),
                        ImpressionHelper.getImpression(context)
                    )
                }

                override fun onSuccess(result: ApiResult<Unit>?) {
                    ToastUtils.show(context, result?.error?.message)
                }

                override fun onError(result: ApiResult<Unit>?) {
                    ToastUtils.show(context, "网络出小差了")
                }
            })
        }
    }

    /**
     * A long press reports a show event, not a click, with the card's filled state as its status.
     */
    override fun onItemLongClick(context: Context?, uiMessage: UIBGetPhoneMessage) {
        ImLogHelper2.reportImpression(
            LogParamsUtils.createCopy(logParams).setControlsName("phone_info_card")
                .setStatus(uiMessage.getFilledState()).setMessageId(uiMessage.imMessage?.getUuid())
                .addExtraParams("user_type", IMService.getInstance().getUserType4Log())
                .addExtraParams("card_scenes", uiMessage.bean?.cardScenes ?: "")
                .eventClientShow(),
                ImpressionHelper.getImpression(context)
        )
    }

    /**
     * A null context shows nothing and raises no error. Logs that callers report before this call
     * are still sent.
     */
    private fun showPhoneDialog(context: Context?, callback: PhoneBindDialog.Callback2) {
        context?.let { PhoneBindDialog(it, callback).show() }
    }

    /**
     * Exactly one branch is used, checked in this order: a token in people, then a code in budget,
     * then a bare phone in type. With people null, budget "1234" and status "138...", the result
     * is phone="138...", vercode="1234" and contact_type="0". When all three are empty, only
     * contact_type "0" goes out.
     */
    private fun buildPhoneParams(phone: DecorationFormState): Map<String, String?> {
        val params = mutableMapOf<String, String?>()

        if (!phone.people.isNullOrEmpty()) {
            // status is not checked here, so a token with a null status sends a null "phone"
            // value.
            params["phone"] = phone.status
            params["phone_token"] = phone.people
            params["tel_from"] = phone.area
        } else if (!phone.budget.isNullOrEmpty()) {
            params["phone"] = phone.status
            params["vercode"] = phone.budget
        } else if (!phone.type.isNullOrEmpty()) {
            params["phone"] = phone.type
        }

        // Set on every branch, including the one where no other key is added.
        params["contact_type"] = "0"
        return params
    }

    /**
     * Forwards each stage of acceptPhoneInfo to the caller. On start, the caller's callback runs
     * first and refreshList second, so any message properties written in that callback are set
     * before the refresh.
     */
    private fun submitPhone(areaCode: String, phone: DecorationFormState, callback: ResultCallback<Unit>) {
        val params = buildPhoneParams(phone)
        ChatApi.acceptPhoneInfo(mListener.getConversation(), mListener.getUserId(), params, object : ResultCallback<Unit> {
            override fun onStart(result: ApiResult<Unit>?) {
                callback.onStart(result)
                mListener.refreshList()
            }

            override fun onSuccess(result: ApiResult<Unit>?) {
                callback.onSuccess(result)
            }

            override fun onError(result: ApiResult<Unit>?) {
                callback.onError(result)
            }
        })
    }

    /**
     * Sends a rejection for the listener's current conversation and user. The callback gets the
     * result directly, with no refreshList.
     */
    private fun submitWithCallback(areaCode: String, callback: ResultCallback<Unit>) {
        ChatApi.rejectPhoneInfo(mListener.getConversation(), mListener.getUserId(), callback)
    }

    /**
     * Accepts with a WeChat contact rather than a phone. It builds its own params, with
     * contact_type "1", wechat (empty when null) and card_style "1". It calls ChatApi directly, so
     * refreshList is not triggered here.
     */
    override fun onItemBind(context: Context?, uiMessage: UIBGetPhoneMessage) {
        val params = mutableMapOf<String, String?>()
        params["contact_type"] = "1"
        params["wechat"] = uiMessage.wechat ?: ""
        params["card_style"] = "1"

        ChatApi.acceptPhoneInfo(mListener.getConversation(), mListener.getUserId(), params, object : ResultCallback<Unit> {
            // The three properties are written in one call, so the card switches to a filled
            // WeChat contact in a single update.
            override fun onStart(result: ApiResult<Unit>?) {
                // 修改成已填写状态
                mListener.updateMessageProperties(
                    uiMessage.imMessage, mutableMapOf(
                        "process" to "1",
                        "contactType" to "1",
                        "contactText" to (uiMessage.wechat ?: ""),
                    )
                )
            }

            override fun onSuccess(result: ApiResult<Unit>?) {
                ToastUtils.show(context, result?.error?.message)
            }

            override fun onError(result: ApiResult<Unit>?) {
                ToastUtils.show(context, "网络出小差了")
            }
        })

        // Reported as soon as the request is dispatched. It does not wait for the result.
        ImLogHelper2.reportImpression(
            LogParamsUtils.createCopy(logParams).setControlsName("btn_chat_send").setControlsId("send")
                .setSubId("contact_info_module").setMessageId(uiMessage.imMessage?.getUuid())
                .addExtraParams("card_scenes", uiMessage.bean?.cardScenes ?: "")
                .eventClickEvent(), ImpressionHelper.getImpression(context)
        )
    }

    /**
     * Reports the contact card show event under the contact_info_module sub id, with the filled
     * state and card scenes.
     */
    override fun onItemShow(context: Context?, uiMessage: UIBGetPhoneMessage) {
        val showLog = LogParamsUtils.createCopy(logParams).setControlsName("contact_info_card").setSubId("contact_info_module")
            .setStatus(uiMessage.getFilledState()).setMessageId(uiMessage.imMessage?.getUuid())
            .addExtraParams("user_type", IMService.getInstance().getUserType4Log())
            .addExtraParams("card_scenes", uiMessage.bean?.cardScenes ?: "")
            .eventClientShow()
        ImLogHelper2.reportImpression(showLog, ImpressionHelper.getImpression(context))
    }

    /**
     * Resubmits the stored phone and rewrites the message as a filled phone contact, with
     * contactType "0" and contactText = newPhone, or empty when newPhone is null.
     */
    override fun onItemRetry(context: Context?, uiMessage: UIBGetPhoneMessage) {
        val callback = object : ResultCallback<Unit> {
            override fun onStart(result: ApiResult<Unit>?) {
                // 修改成已填写状态
                mListener.updateMessageProperties(
                    uiMessage.imMessage, mutableMapOf(
                        "process" to "1",
                        "contactType" to "0",
                        "contactText" to (uiMessage.newPhone ?: ""),
                    )
                )
            }

            override fun onSuccess(result: ApiResult<Unit>?) {
                ToastUtils.show(context, result?.error?.message)
            }

            override fun onError(result: ApiResult<Unit>?) {
                ToastUtils.show(context, "网络出小差了")
            }
        }
        if (uiMessage.needAuthToken()) {
            // A token failure or cancel shows only the toast. No click status is logged on this
            // path.
            IMService.getInstance().getAuthToken(object : TokenCallback {
                override fun onSuccess(token: String?, from: String?) {
                    val status = PhoneInputState()
                    status.status = uiMessage.newPhone
                    status.area = uiMessage.remark
                    status.people = token
                    submitPhone("1", status, callback)
                }

                override fun onCancel() = onFailure(null, null, null)

                override fun onFailure(code: String?, from: String?, msg: String?) {
                    ToastUtils.show(context, "请手动修改发送")
                }
            })
        } else {
            // Without a token, a non-empty verifyCode sends phone + vercode. An empty one leaves
            // type unset, so only contact_type "0" is sent.
            val status = PhoneInputState()
            status.status = uiMessage.newPhone
            status.budget = uiMessage.verifyCode
            submitPhone("1", status, callback)
        }
        // Runs synchronously right after dispatch. On the token path it is reported before the
        // token has even arrived.
        ImLogHelper2.reportImpression(
            LogParamsUtils.createCopy(logParams).setControlsName("btn_chat_send").setControlsId("send")
                .setSubId("contact_info_module").setMessageId(uiMessage.imMessage?.getUuid())
                .addExtraParams("card_scenes", uiMessage.bean?.cardScenes ?: "")
                .eventClickEvent(), ImpressionHelper.getImpression(context)
        )
    }

    /**
     * Refuses the contact and marks the message as refused, keeping the contact shown so far.
     */
    override fun onItemDelete(context: Context?, uiMessage: UIBGetPhoneMessage) {
        submitWithCallback("1", object : ResultCallback<Unit> {
            override fun onStart(result: ApiResult<Unit>?) {
                // 修改成拒绝状态
                mListener.updateMessageProperties(
                    uiMessage.imMessage, mutableMapOf(
                        "process" to "2",
                        "contactType" to (uiMessage.contactType ?: ""),
                        "contactText" to if (uiMessage.contactType == "0") (uiMessage.newPhone ?: "") else (uiMessage.wechat ?: ""),
                    )
                )
                // This "refuse" event is sent only when the request starts, and it is separate
                // from the "reject" event below.
                ImLogHelper2.reportImpression(
                    LogParamsUtils.createCopy(logParams)
                        .setControlsName("phone_info_card").setControlsId("refuse")
                        .setMessageId(uiMessage.imMessage?.getUuid())
                        .addExtraParams("card_type", "manual").eventClickEvent(),
                    ImpressionHelper.getImpression(context)
                )
            }

            override fun onSuccess(result: ApiResult<Unit>?) {
                ToastUtils.show(context, result?.error?.message)
            }

            override fun onError(result: ApiResult<Unit>?) {
                ToastUtils.show(context, "网络出小差了")
            }
        })
        // The "reject" click is reported right away, independent of the request, so one refusal
        // can produce both this event and the "refuse" event above.
        ImLogHelper2.reportImpression(
            LogParamsUtils.createCopy(logParams).setControlsName("btn_chat_send").setControlsId("reject")
                .setSubId("contact_info_module").setMessageId(uiMessage.imMessage?.getUuid())
                .addExtraParams("card_scenes", uiMessage.bean?.cardScenes ?: "")
                .eventClickEvent(), ImpressionHelper.getImpression(context)
        )
    }

    companion object
}
