/*
 * Provides a contact form view that collects a phone number and a name, shows a privacy notice
 * with a clickable link, and runs a one-minute verification-code countdown. bind stores the editor
 * state taken from the helper's data source and attaches the click and text listeners. update
 * renders the notice, hands the phone to the item callback and fills the phone field, whose
 * watcher routes every change through onPhoneChanged. The handlers read and write the shared
 * DecorationFormState and return early while it is unset, so bind must run before they can act.
 * The timer locks the area in that state while it ticks, and finishing or cancelling it unlocks
 * the area.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.im

import android.content.Context
import android.graphics.Color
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
import com.ss.android.homed.pi_basemodel.listener.PlayerCallbacks
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationFormState
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationView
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
 * Inflates its layout into itself in init and fills the parent's width while wrapping its content
 * height.
 */
@Suppress("unused")
class DecorationContactView4IM constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DecorationView {

    companion object {
        @JvmField
        var typeMobile: String = "mobile"
        @JvmField
        var typeUnicom: String = "unicom"
        @JvmField
        var typeTelecom: String = "telecom"
        @JvmField
        var typeOthers: String = "others"
    }

    /**
     * Built once in init and only replaced here, by being set to null in cancelCountDown(true).
     */
    var countDownTimer: CountDownTimer? = null
        private set

    /**
     * Set by setShown; setLayoutVisible moves focus and the keyboard only while this is true.
     */
    private var focusEnabled = false
    /**
     * Holds the editor from bind; every private handler returns early or skips its work while this
     * is null.
     */
    private var contactState: DecorationFormState? = null

    init {
        // attachToRoot is true, so the layout's children are added directly to this view.
        LayoutInflater.from(context).inflate(R.layout.view_decoration_contact4_im, this, true)
        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        createCountDownTimer()
    }

    private fun createCountDownTimer() {
        // One minute countdown, ticking every second
        countDownTimer = object : CountDownTimer(60000L, 1000L) {

            // remind is in milliseconds and integer division truncates it, so 59,400 ms shows
            // "59". The button stays disabled and the area stays locked on each tick.
            override fun onTick(remind: Long) {
                setCountdownText(false, (remind / 1000).toString())
                contactState?.setAreaLocked(true)
            }

            // Re-enables the countdown button with empty text and releases the area lock.
            override fun onFinish() {
                setCountdownText(true, "")
                contactState?.setAreaLocked(false)
            }
        }
    }

    override fun getView(): View = this

    override fun bind(helper: DecorationDataHelper, callback: DecorationFormCallback?) {
        contactState = helper.getDataSource().getEditor()
        // Tapping submit fetches the local number, with a toast if that fails.
        findViewById<SSTextView>(R.id.stv_submit)?.setOnClickListener {
            fetchLocalNumber(callback, true)
        }
        findViewById<SSTextView>(R.id.stv_countdown)?.setOnClickListener {
            requestVerifyCode(callback, true)
        }
        findViewById<SSEditText>(R.id.etv_code)?.run {
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    val result = editable?.toString()
                    // Drop a leading zero from the input
                    if (result?.startsWith("0") == true) editable?.replace(0, 1, "")
                    onPhoneChanged(result, callback)
                }
            })
            // The hint is an empty string styled with the a_t_2 colour and a zero stroke width.
            hint = TextSpanHelper.buildSpan("", LinkSpan.Builder().setStrokeWidth(0.0f).setTextColor(ContextCompat.getColor(context, R.color.a_t_2)))
        }
        findViewById<SSEditText>(R.id.etv_name)?.run {
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    val result = editable?.toString()
                    // The name field only mirrors its text into people and triggers no other
                    // logic.
                    contactState?.people = result
                }
            })
            hint = TextSpanHelper.buildSpan("", LinkSpan.Builder().setStrokeWidth(0.0f).setTextColor(ContextCompat.getColor(context, R.color.a_t_2)))
        }
    }

    /**
     * setPhoneText runs last and fires the phone watcher, so onPhoneChanged sees the state after
     * submitPhoneNumber has stored the type.
     */
    override fun update(helper: DecorationDataHelper, callback: DecorationFormCallback?) {
        val state = helper.getDataSource()
        showPrivacyStatement(callback)
        submitPhoneNumber(state.getPhone(), callback)
        setPhoneText(state.getPhone())
    }

    override fun setShown(shown: Boolean) {
        focusEnabled = shown
        // Hiding the view drops focus from both inputs.
        if (!shown) {
            findViewById<SSEditText>(R.id.etv_name)?.clearFocus()
            findViewById<SSEditText>(R.id.etv_code)?.clearFocus()
        }
    }

    private fun updateSubmitVisibility(type: Boolean) {
        val state = contactState ?: return
        // Writes the city lock flag first. The submit button then shows only when isTypeFilled
        // holds, which depends on the type stored by submitPhoneNumber.
        state.setCityLocked(type)
        findViewById<SSTextView>(R.id.stv_submit)?.visibility = UIUtils.toVisibility(state.isTypeFilled())
    }

    private fun setLayoutVisible(visible: Boolean) {
        // Always stops the countdown and unlocks the area but keeps the timer, even when nothing
        // is shown.
        cancelCountDown(false)
        findViewById<ConstraintLayout>(R.id.clv_city)?.visibility = UIUtils.toVisibility(visible)
        if (!visible || !focusEnabled) return
        UIUtils.closeKeyboard(this)
        // Runs 100 ms later on the UI thread and moves focus from the phone field to the name
        // field with the keyboard open.
        postDelayed({
            findViewById<SSEditText>(R.id.etv_code)?.clearFocus()
            findViewById<SSEditText>(R.id.etv_name)?.requestFocus()
            UIUtils.showKeyboard(this, findViewById(R.id.etv_name))
        }, 100L)
    }

    private fun setPhoneText(phone: String?) {
        // null or text longer than 11 characters is ignored. An empty string clears the field, and
        // 11 digits fill it with the cursor at the end. setText fires the phone watcher.
        if (phone == null || phone.length > 11) return
        findViewById<SSEditText>(R.id.etv_code)?.run {
            setText(phone)
            setSelection(phone.length)
        }
    }

    private fun setCountdownText(enabled: Boolean, text: String) {
        findViewById<SSTextView>(R.id.stv_countdown)?.run {
            // The button is disabled with the seconds while ticking, and enabled with empty text
            // otherwise.
            setEnabled(enabled)
            setText(text)
        }
    }

    private fun submitPhoneNumber(phone: String?, callback: DecorationFormCallback?) {
        val state = contactState ?: return
        // Stores the phone as the state's type before the item callback binds the data.
        state.type = phone
        callback?.getItemCallback()?.onDataBound(state, object : DecorationValueCallback {
            override fun onFieldChanged(city: String?, area: String?) {
                contactState?.city = city
                contactState?.area = area
                updateSubmitVisibility(false)
                // With no phone, it asks the item callback with 50 and fetches the local number
                // silently once it reports visible.
                if (phone.isNullOrEmpty()) {
                    callback?.getItemCallback()?.onItemChanged(50, object : PlayerCallbacks.PlayerCallback {
                        override fun onStateChanged(visible: Boolean) {
                            if (visible) fetchLocalNumber(callback, false)
                        }
                        override fun onComplete() {  }
                    })
                }
            }
            // On error the toast shows the message and city and area are cleared, so the submit
            // visibility is recomputed without them.
            override fun onError(message: String?) {
                ToastUtils.showToast(context, message)
                contactState?.city = null
                contactState?.area = null
                updateSubmitVisibility(false)
            }
        })
    }

    private fun showPrivacyStatement(callback: DecorationFormCallback?) {
        val color = ContextCompat.getColor(AppContext2.getApplication2(), R.color._773)
        val builder = SpannableBuilder()
        builder.append("仅用于商家/设计师与你沟通装修事宜；电话将加密处理，平台不会透露你的真实电话，请放心填写，平台将按照")
        val options = SpanUtils.SpanOptions()
        options.setText("《个人信息保护声明》").setColor(color).setClickListener(PrivacyClickListener(callback)).buildSpannable(builder)
        builder.append("保护您的个人信息")
        findViewById<SSTextView>(R.id.stv_privacy)?.run {
            visibility = View.VISIBLE
            // LinkMovementMethod makes the linked span respond to taps, and the transparent
            // highlight removes the pressed background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            text = builder
        }
    }

    /**
     * Nested rather than inner, so it holds only the callback and no reference to the view. A tap
     * sends an empty type string.
     */
    private class PrivacyClickListener(val callback: DecorationFormCallback?) : View.OnClickListener {

        override fun onClick(view: View?) {
            callback?.getItemCallback()?.onItemTypeChanged("")
        }
    }

    private fun fetchLocalNumber(callback: DecorationFormCallback?, toast: Boolean) {
        val state = contactState ?: return
        // Hides the city layout, which also cancels a running countdown, before the request
        // starts.
        setLayoutVisible(false)
        callback?.getItemCallback()?.onMessageBound(state, object : DecorationMessageCallback {
            override fun onSuccess(message: String?) {
                contactState?.people = message
                // A blank or null result still overwrites people, but only a non-blank one updates
                // the field and sets the city lock.
                if (!message.isNullOrBlank()) {
                    setPhoneText(contactState?.city)
                    updateSubmitVisibility(true)
                }
            }

            override fun onFailure(message: String?) {
                // The toast appears only for the user-initiated submit tap. The automatic path in
                // submitPhoneNumber passes false.
                if (toast) ToastUtils.showToast(context, "获取本机号码失败")
                contactState?.people = null
                updateSubmitVisibility(false)
            }
        })
    }

    private fun requestVerifyCode(callback: DecorationFormCallback?, toast: Boolean) {
        val state = contactState ?: return
        // Does nothing once the city is filled.
        if (state.isCityFilled()) return
        if (TextUtils.isEmpty(state.getPhase())) {
            if (state.isEditing()) return
            // Shows the city layout before the request, which resets any running countdown.
            setLayoutVisible(true)
            callback?.getItemCallback()?.onActionBound(state, object : DecorationActionCallback {
                override fun onCancel() {
                    // The timer starts only on onCancel. After prepare it is null and the safe
                    // call skips the start.
                    countDownTimer?.start()
                    ToastUtils.showToast(context, "验证码发送成功")
                }
                override fun onMessage(message: String?) {
                    setCountdownText(true, "")
                    ToastUtils.showToast(context, message)
                }
            })
        } else if (toast) {
            // If getPhase is non-empty, no request is sent, and the phase text is shown only when
            // toast is true.
            ToastUtils.showToast(context, state.getPhase())
        }
    }

    private fun onPhoneChanged(phone: String?, callback: DecorationFormCallback?) {
        val state = contactState ?: return
        var result = null as String?
        if (state.isAreaFilled()) {
            // With the area filled, "1381234" (7 characters) becomes "" and clears the field,
            // while an 11-character value is kept as the status.
            if (phone == null || phone.length < 11) result = ""
            updateSubmitVisibility(false)
        }
        if (result != null) {
            state.status = result
            setPhoneText(result)
        } else {
            state.status = phone
        }
        // Text changes request a code silently when the state is neither editing nor area-filled.
        // While editing, the city layout is hidden instead.
        if (!state.isEditing() && !state.isAreaFilled()) requestVerifyCode(callback, false)
        if (state.isEditing()) setLayoutVisible(false)
    }

    private fun cancelCountDown(hierarchy: Boolean) {
        // CountDownTimer.cancel does not run onFinish, so the area lock is released here directly.
        countDownTimer?.cancel()
        contactState?.setAreaLocked(false)
        if (hierarchy) countDownTimer = null
    }

    /**
     * Drops the timer entirely, so later countdown starts do nothing.
     */
    override fun prepare() {
        cancelCountDown(true)
    }

    fun getType(): String {
        return "type_contact"
    }
}
