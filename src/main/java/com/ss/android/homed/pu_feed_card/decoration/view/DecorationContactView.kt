/*
 * A form row that collects a phone number and a budget, looks up the number's region and sends a
 * verification code. bind takes the editor state from the data helper and wires the listeners that
 * write typed text into it. update pushes the stored phone into that state and into the text
 * field. Phone edits run onPhoneChanged, which can call sendVerifyCode; a successful send starts a
 * 60-second countdown that disables the send button and keeps the area locked. Every handler reads
 * the shared contactData set in bind, and prepare cancels the countdown and drops the timer.
 */
package com.ss.android.homed.pu_feed_card.decoration.view

import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ss.android.homed.pi_basemodel.text.SimpleTextWatcher
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationFormState
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationActionCallback
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationMessageCallback
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationValueCallback
import com.ss.android.homed.uikit.toast.ToastUtils
import com.ss.android.homed.uikit.textview.SSEditText
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.richtext.SpanUtils
import com.evsaria.android.uikit.richtext.SpannableBuilder
import com.evsaria.android.uikit.span.LinkSpan
import com.evsaria.android.uikit.span.TextSpanHelper
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2

/**
 * 装修表单中的联系电话组件
 */
class DecorationContactView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DecorationView {

    /**
     * Created once in init; prepare sets it to null, after which the start call in
     * sendVerifyCode's callback does nothing.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Null until bind runs; each handler reaches it through ?. so it does nothing before binding.
     */
    private var contactData: DecorationFormState? = null
    override fun getView(): View = this
    /**
     * Mirrors setShown; showContactLayout moves focus to the budget field only while this is true.
     */
    private var editing = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_decoration_contact, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        initCountDownTimer()
    }

    private fun initCountDownTimer() {
        // Runs for 60,000 ms in 1,000 ms ticks.
        countDownTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left, for example 42,500 ms gives "42"; the area is locked
                // again on every tick.
                updateSendCodeButton(false, (millisUntilFinished / 1000).toString() + "")
                contactData?.setAreaLocked(true)
            }

            // Re-enables the button with the given text and releases the area lock.
            override fun onFinish() {
                updateSendCodeButton(true, "")
                contactData?.setAreaLocked(false)
            }
        }
    }

    override fun bind(
        dataHelper: DecorationDataHelper,
        callback: DecorationFormCallback?
    ) {
        // Every listener below writes into this editor object rather than holding its own copy.
        contactData = dataHelper.getDataSource().getEditor()
        findViewById<SSTextView>(R.id.tv_logo)?.setOnClickListener {
            requestLocalPhone(callback)
        }
        findViewById<SSTextView>(R.id.tv_send)?.setOnClickListener {
            sendVerifyCode(callback)
        }
        findViewById<SSEditText>(R.id.edt_phone)?.let { editText ->
            editText.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    val phone = s?.toString()
                    // Editable.replace inside afterTextChanged runs this watcher again on the
                    // shortened text. phone was read before the edit, so this call then goes on
                    // with the text that still has the leading zero.
                    if (phone?.startsWith("0") == true) {
                        s?.replace(0, 1, "")
                    }
                    onPhoneChanged(phone, callback)
                }
            })
            // The hint is built with the span helper and coloured with COG3.
            editText.hint = TextSpanHelper.buildSpan(
                    "", LinkSpan.Builder()
                    .setStrokeWidth(0f)
                    .setTextColor(
                            ContextCompat.getColor(
                                    editText.context, R.color.COG3
                            )
                    )
            )
        }
        findViewById<SSEditText>(R.id.edt_budget)?.let { editText ->
            editText.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    // The budget is stored as raw text, or null when the Editable is null.
                    contactData?.budget = s?.toString()
                }
            })
            editText.hint = TextSpanHelper.buildSpan(
                    "", LinkSpan.Builder()
                    .setStrokeWidth(0f)
                    .setTextColor(
                            ContextCompat.getColor(
                                    editText.context, R.color.COG3
                            )
                    )
            )
        }
    }

    override fun update(
        dataHelper: DecorationDataHelper,
        callback: DecorationFormCallback?
    ) {
        // submitPhoneNumber stores the phone and requests its region. setText in setPhoneText then
        // runs the phone watcher, so onPhoneChanged follows.
        val dataSource = dataHelper.getDataSource()
        submitPhoneNumber(dataSource.getPhone(), callback)
        setPhoneText(dataSource.getPhone())
    }

    override fun setShown(shown: Boolean) {
        this.editing = shown
        // Clearing focus on hide keeps neither field active while the row is out of view.
        if (!shown) {
            findViewById<SSEditText>(R.id.edt_budget)?.clearFocus()
            findViewById<SSEditText>(R.id.edt_phone)?.clearFocus()
        }
    }

    val type: String
        get() = "type_contact"

    /**
     * 更新锁定状态并刷新本机号码按钮的显示
     */
    private fun updateConfirmVisibility(contactTyped: Boolean) {
        // A true flag locks the city. The local-number button shows only while isTypeFilled is
        // true.
        contactData?.let {
            it.setCityLocked(contactTyped)
            findViewById<SSTextView>(R.id.tv_logo)?.visibility = UIUtils.toVisibility(it.isTypeFilled())
        }
    }

    private fun showContactLayout(shown: Boolean) {
        // This also releases the area lock but keeps the timer, because completed is false.
        cancelCountDown(false)
        findViewById<ConstraintLayout>(R.id.layout_contact)?.visibility = UIUtils.toVisibility(shown)
        // 触发显示到编辑状态
        if (shown && editing) {
            UIUtils.closeKeyboard(this@DecorationContactView)
            // Waits 100 ms after closing the keyboard, then moves focus from the phone field to
            // the budget field and reopens the keyboard there.
            postDelayed(object : Runnable {
                override fun run() {
                    findViewById<SSEditText>(R.id.edt_phone)?.clearFocus()
                    findViewById<SSEditText>(R.id.edt_budget)?.requestFocus()
                    UIUtils.showKeyboard(
                        this@DecorationContactView,
                        findViewById<SSEditText>(R.id.edt_budget)
                    )
                }
            }, 100L)
        }
    }

    private fun setPhoneText(status: String?) {
        // Null values and values longer than 11 characters are ignored. An 11-character value such
        // as "13800000000" is written, and the cursor is placed at its end.
        if (status != null && status.length <= 11) {
            findViewById<SSEditText>(R.id.edt_phone)?.apply {
                setText(status)
                setSelection(status.length)
            }
        }
    }

    private fun updateSendCodeButton(clickable: Boolean, text: String?) {
        findViewById<SSTextView>(R.id.tv_send)?.apply {
            isEnabled = clickable
            setText(text)
        }
    }

    /**
     * 存储号码并请求归属地，成功后回填城市区域并展示协议
     */
    private fun submitPhoneNumber(
        phone: String?,
        callback: DecorationFormCallback?
    ) {
        // The phone is stored in type even when no callback is given. Without a callback there is
        // no region lookup.
        contactData?.apply {
            // 存储号码
            type = phone
            // 请求号码归属地
            callback ?: return
            callback.getItemCallback()?.onDataBound(this, object : DecorationValueCallback {
                // On success the city and area are filled, the city lock is released and the
                // agreement is shown for the returned area.
                override fun onFieldChanged(city: String?, area: String?) {
                    contactData?.city = city
                    contactData?.area = area
                    updateConfirmVisibility(false)
                    showAgreement(area, callback)
                }

                // On error the message is shown and both city and area are cleared.
                override fun onError(message: String?) {
                    ToastUtils.show(context, message)
                    contactData?.city = null
                    contactData?.area = null
                    updateConfirmVisibility(false)
                }
            })
        }
    }

    /**
     * 用户协议
     */
    private fun showAgreement(formAreaId: String?, callback: DecorationFormCallback?) {
        // The notice is a fixed sentence followed by a clickable carrier span coloured with CO5.
        val clickColor = ContextCompat.getColor(AppContext2.getApplication2(), R.color.CO5)
        val sb = SpannableBuilder().apply {
            append("电话将加密处理，平台不会透露你的真实电话，使用本手机号码即为同意")
        }
        SpanUtils.SpanOptions()
            .setText("${getCarrierTip(formAreaId)}")
            .setColor(clickColor)
            .setClickListener(PhoneClickListener(callback, formAreaId))
            .buildSpannable(sb)
        findViewById<SSTextView>(R.id.tv_agreement)?.apply {
            visibility = View.VISIBLE
            // LinkMovementMethod is what lets the clickable span receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = sb
        }
    }

    private fun getCarrierTip(carrierType: String?): String {
        // Matches against the companion-object values, so changing those values changes which
        // branch is taken.
        return when (carrierType) {
            typeMobile -> ""
            typeUnicom -> ""
            typeTelecom -> ""
            else -> ""
        }
    }

    private class PhoneClickListener(
        val callback: DecorationFormCallback?, val phone: String?,
    ) : View.OnClickListener {
        override fun onClick(widget: View?) {
            // Passes the stored string to onItemTypeChanged.
            callback?.getItemCallback()?.onItemTypeChanged(phone)
        }
    }

    /**
     * 获取本机号码
     */
    private fun requestLocalPhone(
        callback: DecorationFormCallback?
    ) {
        // Hiding the contact layout also cancels a running countdown and releases the area lock.
        contactData?.let {
            // 点击获取本机号码后关闭发送验证码交互
            showContactLayout(false)
            // 请求获取本机号码
            callback ?: return
            callback.getItemCallback()?.onMessageBound(it, object : DecorationMessageCallback {
                override fun onSuccess(people: String?) {
                    contactData?.people = people
                    // The field is filled and the city locked only when the result is not blank; a
                    // blank result just clears people.
                    if (!people.isNullOrBlank()) {
                        // 回填本机号码
                        setPhoneText(contactData?.city)
                        updateConfirmVisibility(true)
                    }
                }

                // A fixed failure toast is shown and the city lock is released.
                override fun onFailure(message: String?) {
                    ToastUtils.show(context, "获取本机号码失败")
                    contactData?.people = null
                    updateConfirmVisibility(false)
                }
            })
        }
    }

    private fun sendVerifyCode(
        callback: DecorationFormCallback?
    ) {
        contactData?.let {
            // Sending stops when the city is already filled, when getPhase is non-empty, or while
            // isEditing is true.
            if (it.isCityFilled()) {
                return
            }
            if (!TextUtils.isEmpty(it.getPhase()) || it.isEditing()) return
            // 请求发送验证码
            showContactLayout(true)
            callback ?: return
            callback.getItemCallback()?.onActionBound(it, object : DecorationActionCallback {
                override fun onCancel() {
                    // onCancel is the path that starts the countdown and reports a successful
                    // send.
                    countDownTimer?.start()
                    ToastUtils.show(context, "验证码发送成功")
                }

                override fun onMessage(message: String?) {
                    // onMessage restores the send button and shows the message it is given.
                    updateSendCodeButton(true, "")
                    ToastUtils.show(context, message)
                }
            })
        }
    }

    private fun onPhoneChanged(
        phone: String?,
        callback: DecorationFormCallback?
    ) {
        contactData?.apply {
            var numType: String? = null
            if (isAreaFilled()) {
                // When the area is filled, a phone that is null or shorter than 11 characters
                // gives a non-null numType, which replaces status and the field text. Eleven or
                // more characters leave numType null, and the typed phone is stored.
                numType = if ((phone?.length ?: 0) < 11) "" else null
                updateConfirmVisibility(false)
            }
            if (numType != null) {
                status = numType
                setPhoneText(numType)
            } else {
                status = phone
            }
            // The code is sent automatically only when not editing and no area is filled.
            if (!isEditing() && !isAreaFilled()) {
                sendVerifyCode(callback)
            }
            // While editing, the contact layout is hidden, which also stops the countdown.
            if (isEditing()) {
                showContactLayout(false)
            }
        }
    }

    private fun cancelCountDown(completed: Boolean) {
        countDownTimer?.cancel()
        contactData?.setAreaLocked(false)
        // Only a completed cancel drops the timer, so later sends cannot restart it.
        if (completed) {
            countDownTimer = null
        }
    }

    override fun prepare() {
        cancelCountDown(true)
    }

    companion object {
        /**
         * These are mutable values exposed to Java as static fields.
         */
        @JvmField
        var typeMobile = "mobile"
        @JvmField
        var typeUnicom = "unicom"
        @JvmField
        var typeTelecom = "telecom"
        @JvmField
        var typeOthers = "others"
    }
}
