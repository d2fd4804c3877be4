/*
 * Renders a chat card that asks the user to send a phone number or a WeChat ID, with an SMS
 * verification code for phone numbers other than the stored own number. bind chooses a full rebind
 * or a partial refresh from the first payload string. A full rebind fills phone defaults from
 * PhoneDataHelper, then bindUiMessage wires the watchers, mode checkboxes, status labels and
 * avatar. Edits flow through the text watchers into the UIBGetPhoneMessage fields (newPhone,
 * wechat, extraInfo), which handleSubmitClick validates before handing the message to the
 * ChatActionListener delegate. The countdown deadline lives in uiMessage.sendTime, so a rebound
 * holder can resume the timer, while the holder's own watchers and CountDownTimer are replaced on
 * each bind.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat

import com.ss.android.homed.api.callback2.EmptyResultCallback
import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.im.conversation.ConversationInfo
import com.ss.android.homed.pi_basemodel.text.SimpleTextWatcher
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.account.AccountCache
import com.ss.android.homed.pm_im.account.Callback2
import com.ss.android.homed.pm_im.account.UserAccount
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatActionListener
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIBGetPhoneMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.pm_im.chat.datahelper.phone.PhoneDataHelper
import com.ss.android.homed.pm_im.chat.view.ChatEditView
import com.ss.android.homed.pm_im.chat.view.IChatEditView
import com.ss.android.homed.pm_im.clue.parser.DecorationRequests
import com.ss.android.homed.pu_feed_card.decoration.datahelper.PhoneInputState
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.AvatarView
import com.evsaria.android.uikit.view.adapter.AdapterItem
import kotlinx.android.extensions.LayoutContainer

/**
 * A holder is rebound to other messages, so its watchers and its countdown are replaced on each
 * bind. This keeps edits and timer ticks going only to the message that is currently shown.
 */
class ChatBGetPhoneOrWechatViewHolder(parent: ViewGroup, i: Int, private val adapterClick: ChatMessageListener) :
        BaseChatViewHolder(parent, R.layout.chat_item_c_get_phone_or_wechat, i, adapterClick), LayoutContainer {

    /**
     * Kept so bindUiMessage can remove the previous watcher before adding a new one; without this,
     * a rebound view would keep writing into earlier messages' fields.
     */
    private var phoneTextWatcher: SimpleTextWatcher? = null
    /**
     * Watches the verification-code field, not a WeChat ID, and copies its text into extraInfo;
     * replaced on rebind like phoneTextWatcher.
     */
    private var wechatTextWatcher: SimpleTextWatcher? = null
    /**
     * At most one countdown runs per holder: startCountDown cancels the old one before creating
     * another, and onFinish sets this back to null.
     */
    private var countDownTimer: CountDownTimer? = null

    init {
        // Clearing the phone field fires the phone watcher with empty text, which in phone mode
        // also empties and hides the code input.
        itemView.findViewById<ImageView>(R.id.iv_input_close)?.setOnClickListener {
            itemView.findViewById<ChatEditView>(R.id.et_phone_input)?.setText("")
        }
    }


    override val containerView: View?
        get() = itemView

    /**
     * Only the first payload is read. AccountSupplement reloads just the avatar,
     * SelfPhoneSupplement refreshes just the prefilled phone, and an empty payload list does a
     * full bind. A null message binds nothing.
     */
    override fun bind(
        position: Int,
        dataHelper: ChatMessageListBuilder,
        payloads: MutableList<Any>,
        adapterItem: AdapterItem?
    ) {
        val uiMessage: UIBGetPhoneMessage? = dataHelper.getItemGeneric(position)
        uiMessage?.run {
            val payload = payloads.getOrNull(0) as? String
            if ("AccountSupplement" == payload) {
                loadAvatarAndUser(dataHelper, uiMessage)
            } else {
                if("SelfPhoneSupplement" == payload){
                    updatePhoneSupplement(dataHelper, uiMessage)
                }else{
                    if (payloads.isEmpty()) { // 全部进行一次绑定
                        bindPhoneCard(dataHelper, uiMessage)
                    } else {
                        // With the unAccountSupplement payload a full rebind happens only outside
                        // default_send; any other non-empty payload leaves the card as it is.
                        if ("unAccountSupplement" == payload && process != "default_send") {
                            bindPhoneCard(dataHelper, uiMessage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Partial refresh for SelfPhoneSupplement. It reads the stored phone info with a null
     * callback, so no further notify is requested. It fills newPhone only when blank and writes it
     * into the field only in phone mode. Unlike bindPhoneCard, it neither replaces values
     * containing '*' nor rewires the card.
     */
    private fun updatePhoneSupplement(dataHelper: ChatMessageListBuilder, uiMessage: UIBGetPhoneMessage) {
        if (uiMessage.process == "default_send") {
            val phoneInfo = PhoneDataHelper.getValue().getPhoneInfo(null)
            uiMessage.contactInfo = phoneInfo.getConversationName()
            uiMessage.remark = phoneInfo.getConversationId()
            if (UIUtils.isNotEmpty(uiMessage.contactInfo) && UIUtils.isNotEmpty(uiMessage.remark) && (uiMessage.newPhone.isNullOrBlank())) {
                uiMessage.newPhone = uiMessage.contactInfo
                if (uiMessage.contactType == "0") {
                    itemView.findViewById<ChatEditView>(R.id.et_phone_input)
                        .setText(uiMessage.newPhone) // 设置手机号
                }
            }
            // Exposure is reported unless getUnreadCount() returns exactly 1; the same rule
            // applies in bindPhoneCard.
            if (phoneInfo.getUnreadCount() != 1) {
                listener?.delegate?.onItemShow(itemView.context, uiMessage) // 曝光日志
            }
        }
    }


    /**
     * Full bind: in default_send, phone defaults are taken from PhoneDataHelper and
     * PhoneSendCallback is registered, then all views and the avatar are bound.
     */
    private fun bindPhoneCard(dataHelper: ChatMessageListBuilder, uiMessage: UIBGetPhoneMessage) {
        if (uiMessage.process == "default_send") {
            val phoneInfo = PhoneDataHelper.getValue().getPhoneInfo(PhoneSendCallback(dataHelper, uiMessage))
            uiMessage.contactInfo = phoneInfo.getConversationName() // 本地记录保存当前用户的手机号
            uiMessage.remark = phoneInfo.getConversationId()
            // With both a stored contactInfo and remark, a blank or '*'-containing newPhone is
            // replaced by contactInfo, while a fully typed number is kept as the user entered it.
            if (UIUtils.isNotEmpty(uiMessage.contactInfo) && UIUtils.isNotEmpty(uiMessage.remark)) {
                if (uiMessage.newPhone.isNullOrBlank()) {
                    uiMessage.newPhone = uiMessage.contactInfo // 未填写手机号，则默认填充当前用户的手机号
                } else {
                    if (uiMessage.newPhone?.contains("*") == true) {
                        uiMessage.newPhone = uiMessage.contactInfo
                    }
                }
            } else {
                // Without both stored values, a '*'-containing newPhone is cleared to empty and
                // any other value is kept.
                if (uiMessage.newPhone?.contains("*") == true) {
                    uiMessage.newPhone = ""
                }
            }
            if (phoneInfo.getUnreadCount() != 1) {
                listener?.delegate?.onItemShow(itemView.context, uiMessage) // 曝光日志
            }

        } else {
            // Outside default_send, exposure is reported on every full bind.
            listener?.delegate?.onItemShow(itemView.context, uiMessage)
        }
        // Views are bound after the newPhone fix-ups above, because showPhoneMode writes newPhone
        // into the input.
        bindUiMessage(uiMessage)
        loadAvatarAndUser(dataHelper, uiMessage)
    }

    /**
     * Order matters here. The watchers are attached before showPhoneMode or showWechatMode calls
     * setText, so those calls already run onPhoneInputChanged. That copies the shown text into
     * newPhone or wechat and may auto-request a code. The timer is cancelled and the button reset
     * before showPhoneMode may restart a countdown.
     */
    fun bindUiMessage(uiMessage: UIBGetPhoneMessage) {
        // 设置类型和上下文
        itemView.findViewById<ChatEditView>(R.id.et_phone_input)?.apply {
            setType(IChatEditView.TYPE.TYPE_CONTACT_FORM)
            setUuId(uiMessage.keyPrefix)
        }
        itemView.findViewById<ChatEditView>(R.id.et_verification_code)?.apply {
            setType(IChatEditView.TYPE.TYPE_CONTACT_FORM)
            setUuId(uiMessage.keyPrefix)
        }

        // 手机号输入监听
        phoneTextWatcher?.let {
            itemView.findViewById<ChatEditView>(R.id.et_phone_input)?.removeTextChangedListener(it)
        }
        // Captures this bind's uiMessage; the removal just above keeps a single watcher on the
        // field.
        phoneTextWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                onPhoneInputChanged(s, uiMessage)
            }
        }
        itemView.findViewById<ChatEditView>(R.id.et_phone_input)?.addTextChangedListener(phoneTextWatcher)

        // 验证码输入监听
        wechatTextWatcher?.let {
            itemView.findViewById<ChatEditView>(R.id.et_verification_code)?.removeTextChangedListener(it)
        }
        wechatTextWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                onWechatInputChanged(s, uiMessage)
            }
        }
        itemView.findViewById<ChatEditView>(R.id.et_verification_code)?.addTextChangedListener(wechatTextWatcher)

        // 验证码按钮点击 - 使用SSTextView
        itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_send_verify_code)?.setOnClickListener {
            // Manual taps call requestVerifyCode without isAutoTrigger, so they are ignored while
            // a countdown deadline is stored.
            requestVerifyCode(uiMessage)
        }

        // 初始化按钮状态
        countDownTimer?.cancel()
        // Resets the send button to enabled; showPhoneMode below restarts the countdown if
        // sendTime is still set.
        setSendButtonState(true, "重新发送")

        // 设置标题 - 使用SSTextView
        itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_title)?.text = uiMessage.title

        // 设置提示文案 - 使用SSTextView
        itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_tip_content)?.apply {
            // LinkMovementMethod is needed for clickable spans in spannedText to react to taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = uiMessage.spannedText
        }

        // 根据类型绑定UI
        when (uiMessage.contactType) {
            "0" -> showPhoneMode(uiMessage)
            "1" -> showWechatMode(uiMessage)
        }

        // 设置状态标签
        updateStatusLabels(uiMessage)

        // The bottom area is hidden only while the card is in default_send.
        if (uiMessage.process == "default_send") {
            itemView.findViewById<View>(R.id.rl_bottom)?.visibility = View.GONE
        } else {
            itemView.findViewById<View>(R.id.rl_bottom)?.visibility = View.VISIBLE
        }
    }

    /**
     * In phone mode the checked box is disabled, so only the other box can switch modes. In
     * default_send the field shows newPhone; otherwise it shows contactText, which the phone
     * watcher then copies into newPhone.
     */
    private fun showPhoneMode(uiMessage: UIBGetPhoneMessage) {
        // 设置复选框
        itemView.findViewById<CheckBox>(R.id.cb_phone)?.apply {
            isChecked = true
            isEnabled = false
            setOnClickListener {
                switchToPhoneMode(uiMessage)
            }
        }
        itemView.findViewById<CheckBox>(R.id.cb_wechat)?.apply {
            isChecked = false
            isEnabled = true
            setOnClickListener {
                switchToWechatMode(uiMessage)
            }
        }

        // 点击文字也触发切换到phone报留资的框
        itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_phone).setOnClickListener {
            itemView.findViewById<CheckBox>(R.id.cb_phone).performClick()
        }
        itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_wechat).setOnClickListener {
            itemView.findViewById<CheckBox>(R.id.cb_wechat).performClick()
        }
        // 设置类型和提示
        itemView.findViewById<ImageView>(R.id.iv_input_type)?.setImageResource(R.drawable.ic_phone)
        itemView.findViewById<ChatEditView>(R.id.et_phone_input)?.apply {
            hint = "请输入常用手机号"
            // 根据状态显示内容
            if (uiMessage.process == "default_send") {
                setText(uiMessage.newPhone)
            } else {
                setText(uiMessage.contactText)
            }
            inputType = InputType.TYPE_CLASS_NUMBER
            // Numeric keyboard with an 11-character cap for phone input.
            setFilters(arrayOf(InputFilter.LengthFilter(11)))
        }

        // 显示验证码输入框
        val showCode = UIUtils.isNotEmpty(uiMessage.extraInfo) || uiMessage.sendTime > 0L
        if (showCode) {
            showCodeInput()
            itemView.findViewById<ChatEditView>(R.id.et_verification_code)?.setText(uiMessage.extraInfo)
        } else {
            hideCodeInput()
        }

        // 如果正在倒计时
        if (showCode && uiMessage.sendTime > 0L) {
            // Gives the remaining whole seconds to the stored deadline. For example, a deadline
            // 42,700 ms ahead gives 42, and startCountDown resets sendTime to now + 42,000 ms. A
            // past deadline gives zero or less; CountDownTimer then finishes at once, and onFinish
            // clears sendTime.
            val remainTime = (uiMessage.sendTime - System.currentTimeMillis()) / 1000
            startCountDown(remainTime, uiMessage)
        }
    }

    /**
     * WeChat mode takes free text with no length cap. The code row is hidden here, and
     * handleSubmitClick asks for no code for this type.
     */
    private fun showWechatMode(uiMessage: UIBGetPhoneMessage) {
        // 设置复选框
        itemView.findViewById<CheckBox>(R.id.cb_phone)?.apply {
            isChecked = false
            isEnabled = true
            setOnClickListener {
                switchToPhoneMode(uiMessage)
            }
        }
        itemView.findViewById<CheckBox>(R.id.cb_wechat)?.apply {
            isChecked = true
            isEnabled = false
            setOnClickListener {
                switchToWechatMode(uiMessage)
            }
        }

        // 点击文字也触发切换
        itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_phone).setOnClickListener {
            itemView.findViewById<CheckBox>(R.id.cb_phone).performClick()
        }
        itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_wechat).setOnClickListener {
            itemView.findViewById<CheckBox>(R.id.cb_wechat).performClick()
        }

        // 设置类型和提示
        itemView.findViewById<ImageView>(R.id.iv_input_type)?.setImageResource(R.drawable.ic_wechat)
        itemView.findViewById<ChatEditView>(R.id.et_phone_input)?.apply {
            hint = "请输入微信号或绑定手机号"
            if (uiMessage.process == "default_send") {
                setText(uiMessage.wechat)
            } else {
                setText(uiMessage.contactText)
            }
            inputType = InputType.TYPE_CLASS_TEXT
            // Drops the 11-character filter that phone mode may have left on this shared field.
            filters = emptyArray()
        }

        // 隐藏验证码输入框
        hideCodeInput()
    }

    /**
     * Process '1' and '2' show a single read-only label, and default_send shows the refuse and
     * confirm buttons. Any other process value leaves the three labels as a previous bind left
     * them. The click listeners are attached in every case.
     */
    private fun updateStatusLabels(uiMessage: UIBGetPhoneMessage) {
        when (uiMessage.process) {
            "1" -> {
                // 已发送状态
                itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_confirm)?.visibility =
                    View.GONE
                itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_refuse)?.visibility =
                    View.GONE
                itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_sent)?.apply {
                    visibility = View.VISIBLE
                    text = "已发送"
                    setTextColor(ContextCompat.getColor(context, R.color.color_1C1F23))
                    setBackgroundResource(R.drawable.bg_gray_square_corner)
                }
            }

            "2" -> {
                // 已拒绝状态
                itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_confirm)?.visibility =
                    View.GONE
                itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_refuse)?.visibility =
                    View.GONE
                itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_sent)?.apply {
                    visibility = View.VISIBLE
                    text = "已拒绝"
                    setTextColor(ContextCompat.getColor(context, R.color.color_BDC0C3))
                    setBackgroundResource(R.drawable.bg_gray_left_line_corner)
                }
            }

            "default_send" -> {
                // 等待确认状态
                itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_sent)?.visibility =
                    View.GONE
                itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_refuse)?.apply {
                    visibility = View.VISIBLE
                    text = "拒绝"
                }
                itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_confirm)?.apply {
                    visibility = View.VISIBLE
                    text = "授权并发送"
                }
            }
        }
        // Refuse goes straight to onItemDelete through adapterAction; confirm is validated in
        // handleSubmitClick first.
        itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_refuse)?.setOnClickListener {
            adapterAction(uiMessage)
        }
        itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_confirm)?.setOnClickListener {
            handleSubmitClick(uiMessage)
        }
    }

    /**
     * Binds whatever account AccountCache returns right now; a null account gives null avatar and
     * stamp. PhoneQueryCallback is passed for a later notification.
     */
    private fun loadAvatarAndUser(dataHelper: ChatMessageListBuilder, uiMessage: UIBGetPhoneMessage) {
        bindAvatarInfo(
            AccountCache.getInstance().getAccount(
                uiMessage.senderId,
                PhoneQueryCallback(dataHelper, uiMessage)
            )
        )

        itemView.findViewById<AvatarView>(R.id.iv_avatar)?.setOnClickListener {
            listener?.onMessageClick(uiMessage)
        }
    }

    private fun bindAvatarInfo(account: UserAccount?) {
        itemView.findViewById<AvatarView>(R.id.iv_avatar)?.setAvatarImage(account?.avatar)
        itemView.findViewById<AvatarView>(R.id.iv_avatar)?.setVipImage(account?.stamp)
    }


    /**
     * contactType is set before setText, so the phone watcher stores the restored text in newPhone
     * rather than wechat. That setText may also auto-request a code when newPhone qualifies.
     * setSelection moves the cursor to the end.
     */
    private fun switchToPhoneMode(uiMessage: UIBGetPhoneMessage) {
        itemView.findViewById<CheckBox>(R.id.cb_phone)?.isChecked = true
        itemView.findViewById<CheckBox>(R.id.cb_phone)?.isEnabled = false
        itemView.findViewById<CheckBox>(R.id.cb_wechat)?.isChecked = false
        itemView.findViewById<CheckBox>(R.id.cb_wechat)?.isEnabled = true
        uiMessage.contactType = "0"
        itemView.findViewById<ImageView>(R.id.iv_input_type)?.setImageResource(R.drawable.ic_phone)

        itemView.findViewById<ChatEditView>(R.id.et_phone_input)?.apply {
            hint = "请输入常用手机号"
            setText(uiMessage.newPhone)
            setSelection(length())
            inputType = InputType.TYPE_CLASS_NUMBER
            setFilters(arrayOf(InputFilter.LengthFilter(11)))
        }

        // 日志-phone
        val cardScenes = uiMessage.bean?.cardScenes ?: ""

        adapterClick.logEvent(
            LogParams.create().setControlsName("btn_way_select").setControlsId("phone")
                .setSubId("contact_info_module").addExtraParams("card_scenes", cardScenes)
        )

        // 恢复验证码状态
        if ((itemView.findViewById<ChatEditView>(R.id.et_verification_code)?.getText()?.length ?: 0) > 0) {
            showCodeInput()
        }
    }

    /**
     * Mirrors switchToPhoneMode: contactType '1' is set first so the watcher writes into wechat.
     * The code row is hidden, but its text, extraInfo and any countdown are left in place.
     */
    private fun switchToWechatMode(uiMessage: UIBGetPhoneMessage) {
        itemView.findViewById<CheckBox>(R.id.cb_wechat)?.isChecked = true
        itemView.findViewById<CheckBox>(R.id.cb_wechat)?.isEnabled = false
        itemView.findViewById<CheckBox>(R.id.cb_phone)?.isChecked = false
        itemView.findViewById<CheckBox>(R.id.cb_phone)?.isEnabled = true


        uiMessage.contactType = "1"
        itemView.findViewById<ImageView>(R.id.iv_input_type)?.setImageResource(R.drawable.ic_wechat)

        itemView.findViewById<ChatEditView>(R.id.et_phone_input)?.apply {
            hint = "请输入微信号或绑定手机号"
            setText(uiMessage.wechat)
            setSelection(length())
            inputType = InputType.TYPE_CLASS_TEXT
            filters = emptyArray()
        }

        // 隐藏验证码
        hideCodeInput()

        // 日志-wechat
        val cardScenes = uiMessage.bean?.cardScenes ?: ""

        adapterClick.logEvent(
            LogParams.create().setControlsName("btn_way_select").setControlsId("wechat")
                .setSubId("contact_info_module").addExtraParams("card_scenes", cardScenes)
        )
    }

    /**
     * The one input field is routed by mode into wechat or newPhone. In phone mode, empty text
     * clears and hides the code row. An auto request needs exactly 11 characters, default_send, no
     * stored deadline, no '*', and a number other than the stored own number with a remark. For
     * example, typing the eleventh digit of a different number focuses the code field, shows the
     * keyboard after 200 ms and requests a code.
     */
    private fun onPhoneInputChanged(s: Editable?, uiMessage: UIBGetPhoneMessage) {
        if (uiMessage.contactType == "1") {
            uiMessage.wechat = s?.toString() ?: ""
        } else if (uiMessage.contactType == "0") {
            uiMessage.newPhone = s?.toString() ?: ""
            if (uiMessage.newPhone.isNullOrBlank()) {
                //移除的时候手机号验证码也要删除
                itemView.findViewById<ChatEditView>(R.id.et_verification_code)
                    ?.setText("")
                hideCodeInput()
            } else {
                //当前登录用户手机号不为空时自动触发获取验证码
                if (uiMessage.newPhone?.length == 11 && uiMessage.process == "default_send" && uiMessage.sendTime <= 0L
                    && !(TextUtils.equals(uiMessage.newPhone, uiMessage.contactInfo) && UIUtils.isNotEmpty(uiMessage.remark))) { //未校验过手机号-自动触发获取校验码
                    // A number containing '*' never triggers the automatic request.
                    if (uiMessage.newPhone?.contains("*") == false) { //不能包括*
                        itemView.findViewById<ChatEditView>(R.id.et_verification_code)?.run {
                            // Focus is posted and the keyboard delayed 200 ms, so both run after
                            // the current text change has been handled.
                            post(FocusRunnable(this))
                            postDelayed(ShowKeyboardRunnable(this, this@ChatBGetPhoneOrWechatViewHolder), 200)
                        }
                        requestVerifyCode(uiMessage, true)
                    }
                }
            }
        }
        // The clear icon shows only in default_send with non-empty text.
        if (uiMessage.process == "default_send") {
            if ((s?.length ?: 0) > 0) {
                itemView.findViewById<ImageView>(R.id.iv_input_close).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.iv_input_close).visibility = View.GONE
            }
        } else {
            itemView.findViewById<ImageView>(R.id.iv_input_close).visibility = View.GONE
        }

    }

    /**
     * Handles the verification-code field and stores the typed code in extraInfo, which
     * handleSubmitClick checks.
     */
    private fun onWechatInputChanged(s: Editable?, uiMessage: UIBGetPhoneMessage) {
        uiMessage.extraInfo = s?.toString() ?: ""
    }

    /**
     * Refuse action: passes the message to the delegate's onItemDelete; nothing happens without a
     * delegate.
     */
    private fun adapterAction(uiMessage: UIBGetPhoneMessage) {
        listenerDelegate()?.onItemDelete(itemView.context, uiMessage)
    }

    /**
     * WeChat needs non-blank text and goes to onItemBind. Phone needs a non-blank value of at
     * least 11 characters. checked is then set when it equals contactInfo and remark is non-empty.
     * Only an unchecked number needs a code; for example, newPhone equal to contactInfo with a
     * remark skips the code and calls onItemRetry directly. Other contactType values do nothing.
     */
    private fun handleSubmitClick(uiMessage: UIBGetPhoneMessage) {
        when (uiMessage.contactType) {
            "1" -> {
                if (uiMessage.wechat.isNullOrBlank()) {
                    ToastUtils.show(itemView.context, "请输入微信号")
                } else {
                    listenerDelegate()?.onItemBind(itemView.context, uiMessage)
                }
            }

            "0" -> {
                if (uiMessage.newPhone.isNullOrBlank()) {
                    ToastUtils.show(itemView.context, "请输入手机号")
                    return
                }

                if ((uiMessage.newPhone?.length ?: 0) < 11) {
                    ToastUtils.show(itemView.context, "手机号格式错误")
                    return
                }

                // 检查是否是登录用户的手机号
                uiMessage.checked = TextUtils.equals(
                    uiMessage.newPhone,
                    uiMessage.contactInfo
                ) && UIUtils.isNotEmpty(uiMessage.remark)

                // With no code entered, the user gets a toast and the code row is revealed so a
                // code can be requested.
                if (!uiMessage.checked) {
                    if (uiMessage.extraInfo.isNullOrBlank()) {
                        ToastUtils.show(itemView.context, "请输入验证码")
                        showCodeInput()
                        return
                    }
                }
                listenerDelegate()?.onItemRetry(itemView.context, uiMessage)
            }
        }
    }

    private fun listenerDelegate(): ChatActionListener? = adapterClick.delegate

    /**
     * Manual requests are dropped while sendTime is set; automatic ones skip that check. errorMsg
     * comes from PhoneInputState for the current newPhone and is used only as fallback text in
     * onSuccess.
     */
    private fun requestVerifyCode(uiMessage: UIBGetPhoneMessage, isAutoTrigger: Boolean = false) {
        if (uiMessage.sendTime > 0L && !isAutoTrigger) return

        val phoneInputState = PhoneInputState()
        phoneInputState.status = uiMessage.newPhone
        val errorMsg = phoneInputState.getPhase()

        DecorationRequests.requestVerifyCode(
            uiMessage.newPhone,
            object : EmptyResultCallback<Unit>() {
                // Starts the 60-second countdown, which stores the deadline in sendTime, clears
                // any earlier code and shows a code-sent toast.
                override fun onStart(result: ApiResult<Unit>) {
                    showCodeInput()
                    itemView.findViewById<ChatEditView>(R.id.et_verification_code)?.setText("")
                    startCountDown(60L, uiMessage)
                    ToastUtils.show(itemView.context, "验证码已发送")
                }

                // onSuccess and onError both keep the code row visible and toast the result's
                // error message; only onSuccess falls back to errorMsg.
                override fun onSuccess(error: ApiResult<Unit>) {
                    showCodeInput()
                    ToastUtils.show(itemView.context, error.error?.message ?: errorMsg)
                }

                override fun onError(error: ApiResult<Unit>) {
                    showCodeInput()
                    ToastUtils.show(itemView.context, error.error?.message)
                }

            }
        )
    }

    /**
     * Returns early when the context is a destroyed Activity, because this runs 200 ms later
     * through ShowKeyboardRunnable and the screen may be gone by then.
     */
    private fun showKeyboard(view: View) {

        // Activity 已销毁
        if (itemView.context is Activity && (itemView.context as Activity).isDestroyed) {
            return
        }

        val imm = itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, 0)
    }

    /**
     * The code field, send button and divider are always shown or hidden together; hideCodeInput
     * mirrors this.
     */
    private fun showCodeInput() {
        itemView.findViewById<ChatEditView>(R.id.et_verification_code)?.visibility = View.VISIBLE
        itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_send_verify_code)?.visibility = View.VISIBLE
        itemView.findViewById<View>(R.id.view_verify_code_divider)?.visibility = View.VISIBLE
    }

    private fun hideCodeInput() {
        itemView.findViewById<ChatEditView>(R.id.et_verification_code)?.visibility = View.GONE
        itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_send_verify_code)?.visibility = View.GONE
        itemView.findViewById<View>(R.id.view_verify_code_divider)?.visibility = View.GONE
    }


    /**
     * Stores the absolute deadline on the message so a rebind can resume from sendTime. For
     * example, seconds = 60 sets sendTime to now + 60,000 ms, and a tick with 42,300 ms left shows
     * '42s'. onFinish re-enables the button and sets sendTime to 0, which allows manual requests
     * again.
     */
    private fun startCountDown(seconds: Long, uiMessage: UIBGetPhoneMessage) {
        uiMessage.sendTime = System.currentTimeMillis() + seconds * 1000
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                setSendButtonState(false, "${millisUntilFinished / 1000}s重新发送")
            }

            override fun onFinish() {
                setSendButtonState(true, "重新发送")
                uiMessage.sendTime = 0L
                countDownTimer = null
            }
        }
        countDownTimer?.start()
    }

    /**
     * Disabled while counting down, so the button cannot start another request during the
     * countdown.
     */
    private fun setSendButtonState(enabled: Boolean, text: String) {
        itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_send_verify_code)?.isEnabled = enabled
        itemView.findViewById<com.ss.android.homed.uikit.textview.SSTextView>(R.id.tv_send_verify_code)?.text = text
    }


    /**
     * Nested callback for the account lookup: it only asks the list builder to notify for this
     * message and ignores the key and account. A null builder makes it do nothing.
     */
    class PhoneQueryCallback(
        private val dataHelper: ChatMessageListBuilder?,
        private val uiMessage: UIBGetPhoneMessage
    ) : Callback2<String, UserAccount> {
        override fun onCall(k: String?, v: UserAccount?) {
            dataHelper?.notifyAccountSupplement(uiMessage) //notify 更新界面
        }
    }

    /**
     * Same pattern for the stored phone info: calls notifySelfPhoneSupplement for this message and
     * ignores the key and value.
     */
    class PhoneSendCallback(private val dataHelper: ChatMessageListBuilder, private val uiMessage: UIBGetPhoneMessage) :
        Callback2<String, ConversationInfo> {
        override fun onCall(k: String?, v: ConversationInfo?) {
            dataHelper.notifySelfPhoneSupplement(uiMessage)
        }
    }

    /**
     * Posted with a 200 ms delay from onPhoneInputChanged; it calls the holder's showKeyboard,
     * which checks for a destroyed Activity first.
     */
    class ShowKeyboardRunnable(val view: ChatEditView, val holder: ChatBGetPhoneOrWechatViewHolder) : Runnable {
        override fun run() {
            holder.showKeyboard(view)
        }
    }


    /**
     * Posted right away, so the code field has focus before the delayed keyboard request runs.
     */
    class FocusRunnable(val view: ChatEditView) : Runnable {
        override fun run() {
            view.requestFocus()
        }
    }

}
