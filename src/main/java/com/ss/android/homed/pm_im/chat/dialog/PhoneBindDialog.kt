/*
 * Shows a bottom-anchored dialog where the user enters a phone number and a verification code, and
 * then hands the collected form state to a listener for submission. All input and fetched values
 * go into one shared DecorationFormState. Phone edits go through onPhoneInput, which can request a
 * verification code. Starting that request reveals the code panel and runs a 60-second resend
 * countdown. A phone-mask fetch runs at creation, and an auth-token fetch runs on demand; both
 * write into the shared state and toggle the code-type view. show and dismiss report to the
 * listener, with dismiss passing the elapsed time since show.
 */
package com.ss.android.homed.pm_im.chat.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.text.SimpleTextWatcher
import com.ss.android.homed.pi_basemodel.callback.MaskCallback
import com.ss.android.homed.pi_basemodel.callback.TokenCallback
import com.ss.android.homed.pm_im.IMService
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.clue.parser.DecorationRequests
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationFormState
import com.ss.android.homed.pu_feed_card.decoration.datahelper.PhoneInputState
import com.ss.android.homed.uikit.toast.ToastUtils
import com.ss.android.homed.uikit.textview.SSEditText
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.richtext.SpanUtils
import com.evsaria.android.uikit.richtext.SpannableBuilder
import com.evsaria.android.uikit.span.LinkSpan
import com.evsaria.android.uikit.span.TextSpanHelper
import com.evsaria.android.uikit.utils.UIUtils

/**
 * The listener is nullable, and every call on it uses a safe call, so the dialog still works with
 * no listener.
 */
class PhoneBindDialog(context: Context,
                      private val listener: Callback2?)
    : Dialog(context, R.style.dialog_common) {

    /**
     * This holds the shared form state: status holds the current phone text, budget holds the code
     * field, city and area hold the mask result, and people holds the token phase. The same
     * instance is passed to onSubmit.
     */
    val dataHelper: DecorationFormState = PhoneInputState()
    /**
     * initViews creates this timer. resetCountDown(true) sets it to null, and after that
     * countDownTimer?.start() does nothing for the rest of this instance.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * setPanelVisible moves focus to the code field only when this flag is true.
     */
    private var needFocus = false
    /**
     * show sets this value, and dismiss subtracts it to report the visible duration in
     * milliseconds.
     */
    private var startTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_phone_bind)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // The window is pinned to the bottom of the screen, fills the full width and wraps its
        // height.
        window?.let {
            val lp = it.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = lp
        }

        // initViews must run first because it creates the countdown timer that later callbacks
        // start or cancel.
        initViews()
        loadPhoneMask()
    }

    private fun initViews() {
        createCountDownTimer()
        buildPrivacyText()

        // The submit button stays disabled until onPhoneInput sees exactly 11 characters.
        updateSubmitButton(false)

        findViewById<SSEditText>(R.id.et_code_phone)?.apply {
            addTextChangedListener(object : SimpleTextWatcher() {

                override fun afterTextChanged(editable: Editable?) {
                    val text = editable?.toString()
                    // Removing the leading zero edits the Editable in place, which runs this
                    // watcher again with the shortened text.
                    if (text?.startsWith("0") == true) {
                        editable?.replace(0, 1, "")
                    }
                    onPhoneInput(text)
                }

            })
            val builder = LinkSpan.Builder().setStrokeWidth(0f).setTextColor(ContextCompat.getColor(context, R.color.gray_5))
            hint = TextSpanHelper.buildSpan("", builder)

        }

        findViewById<SSEditText>(R.id.et_code_input)?.apply {
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    // The code field is stored raw on every change, and a null Editable stores
                    // null.
                    dataHelper.budget = editable?.toString()
                }

            })
            val builder = LinkSpan.Builder().setStrokeWidth(0f).setTextColor(ContextCompat.getColor(context, R.color.gray_5))
            hint = TextSpanHelper.buildSpan("", builder)

        }

        findViewById<SSTextView>(R.id.tv_code_type)?.setOnClickListener {
            requestAuthToken()
        }

        findViewById<SSTextView>(R.id.tv_countdown_resend)?.setOnClickListener {
            requestVerifyCode()
        }

        findViewById<ImageView>(R.id.iv_dialog_close).apply {
            setOnClickListener {
                dismiss()
            }
        }

        // onLoading with a blank message shows the spinner, and with any other message it only
        // shows a toast. Success hides the spinner and closes the dialog. Failure hides the
        // spinner and keeps the dialog open.
        findViewById<SSTextView>(R.id.tv_code_submit).setOnClickListener {
            val progressView = findViewById<ProgressBar>(R.id.pb_code_loading)
            listener?.onSubmit(dataHelper = dataHelper, callback = object : Callback2.SubmitCallback {
                override fun onSuccess() {
                    progressView?.visibility = View.GONE

                    dismiss()
                }

                override fun onFailure(message: String?) {
                    progressView?.visibility = View.GONE

                    ToastUtils.showToast(context, message)
                }

                override fun onLoading(message: String?) {
                    if (message.isNullOrBlank()) {
                        progressView?.visibility = View.VISIBLE
                    } else {
                        ToastUtils.showToast(context, message)
                    }
                }
            })
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()

        dismiss()
    }

    /**
     * Cleanup stops the countdown for good, unlocks the area and hides the keyboard before the
     * listener is told. If the listener or super.dismiss throws, the exception is swallowed, and a
     * throwing listener means super.dismiss is skipped.
     */
    override fun dismiss() {
        resetCountDown(true)
        hideKeyboard()
        try {
            listener?.onDismiss(context, System.currentTimeMillis() - startTime)
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    private fun hideKeyboard() {
        val focus = currentFocus
        // The keyboard is hidden only when an EditText has focus, using that view's window token.
        if (focus is EditText) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focus.windowToken, 0)
        }
    }

    private fun createCountDownTimer() {
        // The timer runs for 60000 ms and ticks every 1000 ms. Each tick shows whole seconds left,
        // so 42500 ms left shows "42". During the countdown the resend view is disabled and the
        // area is locked; onFinish enables it again with empty text.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                setCountdownState(false, "${millisUntilFinished / 1000}")
                dataHelper.setAreaLocked(true)
            }

            override fun onFinish() {
                setCountdownState(true, "")
                dataHelper.setAreaLocked(false)
            }
        }
    }

    private fun setCodeVisible(visible: Boolean) {
        // The argument only sets the city lock. The view's visibility depends on isCityFilled, not
        // on the argument.
        dataHelper.setCityLocked(visible)
        findViewById<SSTextView>(R.id.tv_code_type)?.visibility = UIUtils.toVisibility(dataHelper.isCityFilled())

    }

    private fun setPanelVisible(visible: Boolean) {
        // The timer is cancelled but kept, so a later start() restarts the full 60 seconds.
        resetCountDown(false)

        findViewById<ConstraintLayout>(R.id.cl_code_panel)?.visibility = UIUtils.toVisibility(visible)
        if (visible && needFocus) {
            hideKeyboard()
            // The 100 ms delay lets the keyboard finish hiding before focus moves to the code
            // field and the keyboard is shown again for it.
            findViewById<ConstraintLayout>(R.id.cl_code_panel)?.postDelayed(object : Runnable {
                override fun run() {
                    findViewById<SSEditText>(R.id.et_code_phone)?.clearFocus()
                    findViewById<SSEditText>(R.id.et_code_input)?.requestFocus()
                    findViewById<ConstraintLayout>(R.id.cl_code_panel)?.let {
                        UIUtils.showKeyboard(it, findViewById<SSEditText>(R.id.et_code_input))
                    }
                }
            }, 100)
        }
    }

    private fun setPhoneText(text: String?) {
        // Text that is null or longer than 11 characters is ignored. Setting the text fires the
        // phone watcher, so onPhoneInput runs again, and the cursor is then placed at the end.
        if (text == null || text.length > 11) {
            return
        }
        findViewById<SSEditText>(R.id.et_code_phone)?.apply {
            setText(text)
            setSelection(text.length)
        }
    }

    private fun setCountdownState(enabled: Boolean, info: String?) {
        findViewById<SSTextView>(R.id.tv_countdown_resend)?.apply {
            isEnabled = enabled
            text = info
        }
    }

    /**
     * On success, phase goes to city and status goes to area. Cancel and failure both clear the
     * two fields, because onCancel delegates to onFailure.
     */
    private fun loadPhoneMask() {
        IMService.getInstance().getPhoneMask(object : MaskCallback {
            override fun onSuccess(phase: String?, status: String?) {
                dataHelper.city = phase
                dataHelper.area = status

                setCodeVisible(false)
            }

            override fun onCancel() = onFailure(null, null, null)

            override fun onFailure(code: String?, from: String?, msg: String?) {
                dataHelper.city = null
                dataHelper.area = null

                setCodeVisible(false)
            }

        })
    }

    private fun buildPrivacyText() {
        val context = context
        val color: Int = context.resources.getColor(R.color.blue_1)
        val completedText = SpannableBuilder()
        // The privacy text is built as a plain prefix, then a clickable segment in blue_1 at size
        // 11 that opens the policy page, then a plain suffix.
        completedText.append("\u624b\u673a\u53f7\u5df2\u52a0\u5bc6\uff1b\u6388\u6743\u540e\uff0c\u5e73\u53f0\u5c06\u6309\u7167")
        SpanUtils.appendClickableStyledText(completedText, "", 11, color, false, object : View.OnClickListener {
            override fun onClick(v: View) {
                openPrivacyPolicy()
            }
        })
        completedText.append("\u4fdd\u62a4\u4f60\u7684\u4fe1\u606f")
        findViewById<SSTextView>(R.id.tv_code_privacy)?.apply {
            visibility = View.VISIBLE
            // LinkMovementMethod is needed for the clickable span to receive taps, and the
            // transparent highlight hides the press highlight.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            text = completedText
        }
    }

    private fun requestAuthToken() {
        // Hiding the panel also cancels any running countdown.
        setPanelVisible(false)

        IMService.getInstance().getAuthToken(object : TokenCallback {
            override fun onSuccess(phase: String?, status: String?) {
                dataHelper.people = phase
                // Only a non-blank phase fills the phone field from city and sets the city lock.
                // The people field is still updated when the phase is blank.
                if (!phase.isNullOrBlank()) {
                    setPhoneText(dataHelper.city)
                    setCodeVisible(true)
                }
            }

            override fun onCancel() = onFailure(null, null, null)

            // Cancel also ends up here, so the user gets a toast, people is cleared and the city
            // lock is released.
            override fun onFailure(code: String?, from: String?, msg: String?) {
                ToastUtils.showToast(context, "\u83b7\u53d6\u672c\u673a\u53f7\u7801\u5931\u8d25")
                dataHelper.people = null

                setCodeVisible(false)
            }
        })
    }

    private fun requestVerifyCode() {
        // The request is sent only when city is not filled, getPhase is null or empty, and the
        // state is not editing. It sends the current status value.
        if (dataHelper.isCityFilled()) {
            return
        }

        val status = dataHelper.getPhase()
        if (status.isNullOrEmpty() && !dataHelper.isEditing()) {
            DecorationRequests.requestVerifyCode(dataHelper.status, object : ResultCallback<Unit> {
                // Only onStart starts the countdown. onError and onSuccess show the panel and
                // re-enable the resend view immediately.
                override fun onStart(result: ApiResult<Unit>) {
                    setPanelVisible(true)
                    countDownTimer?.start()
                    ToastUtils.showToast(context, "\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f")
                }

                override fun onError(error: ApiResult<Unit>) {
                    setPanelVisible(true)
                    setCountdownState(true, "")
                    ToastUtils.showToast(context, status)
                }

                override fun onSuccess(error: ApiResult<Unit>) {
                    setPanelVisible(true)
                    setCountdownState(true, "")
                    ToastUtils.showToast(context, status)
                }

            })
        }
    }

    private fun onPhoneInput(phone: String?) {
        // Once the area is filled, an incomplete number clears the input
        var cleared: String? = null
        // When area is filled, any phone shorter than 11 characters is cleared. For example, a
        // 3-character input sets status to an empty string and empties the field, which runs this
        // method again through the watcher.
        if (dataHelper.isAreaFilled()) {
            if ((phone?.length ?: 0) < 11){
                cleared = ""
            }
            setCodeVisible(false)
        }
        if (cleared != null) {
            dataHelper.status = cleared

            setPhoneText(cleared)
        } else {
            dataHelper.status = phone
        }

        // Each edit can trigger requestVerifyCode, which applies its own guards.
        if (!dataHelper.isEditing() && !dataHelper.isAreaFilled()) {
            requestVerifyCode()
        }
        if (dataHelper.isEditing()) {
            setPanelVisible(false)
        }
        // Enabling uses the length of the incoming text, not the cleared value. For example, 11
        // characters enables submit and 10 disables it.
        updateSubmitButton((phone?.length ?: 0) == 11)
    }

    private fun updateSubmitButton(isEnable: Boolean) {
        findViewById<SSTextView>(R.id.tv_code_submit)?.let { button ->
            button.setTextColor(ContextCompat.getColor(button.context, if (isEnable) R.color.white else R.color.gray_2))
            button.setAlpha(if (isEnable) 1.0f else 0.4f)
            button.isEnabled = isEnable
        }
    }

    private fun openPrivacyPolicy() {
        val context = context

        // The page URL is looked up from the URL config, and a fixed fallback is used when the
        // lookup is empty.
        val link = IMService.getInstance().let {
            it.getUrlConfig()?.resolve("collect_info", "personal_information_protection")
        }

        IMService.getInstance().openWeb(context, "\u4e2a\u4eba\u4fe1\u606f\u4fdd\u62a4\u58f0\u660e",
            if (TextUtils.isEmpty(link)) "https://www.home-service.example/faas/ugc/app_message_protect.html" else link)
    }

    private fun resetCountDown(reset: Boolean) {
        countDownTimer?.cancel()
        // Unlocking the area here matches what onFinish does, so a cancelled countdown leaves the
        // state the same as a finished one.
        dataHelper.setAreaLocked(false)
        if (reset) {
            countDownTimer = null
        }
    }

    override fun show() {
        try {
            // startTime is recorded before the listener is told and before the window shows. Any
            // exception is swallowed, so a failed show leaves no trace.
            startTime = System.currentTimeMillis()
            listener?.onShow(context)
            super.show()
        } catch (e: Exception) {
        }
    }

    /**
     * The host receives onShow before display, onDismiss with the elapsed milliseconds, and
     * onSubmit with the shared form state. It reports progress back through SubmitCallback.
     */
    interface Callback2 {
        fun onShow(context: Context?)

        fun onDismiss(context: Context?, time: Long)

        fun onSubmit(dataHelper: DecorationFormState, callback: SubmitCallback)

        interface SubmitCallback {
            fun onSuccess()

            fun onFailure(message: String?)

            fun onLoading(message: String?)
        }
    }

}
