/*
 * Bottom-anchored dialog that collects either a phone number or a WeChat ID, chosen by the
 * constructor's type, and passes a validated value to a ContactListener. onCreate places the
 * window, then setupViews sets the hint, title, input type and length limit for that type and
 * focuses the field. The submit button validates according to type and calls listener.sendContact
 * with the same type code. Invalid input shows a toast and leaves the dialog open. Closing by the
 * close button or the back key goes through the overridden dismiss, so the keyboard is hidden
 * first.
 */
package com.ss.android.homed.pm_im.chat.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.uikit.toast.ToastUtils
import kotlinx.android.synthetic.main.dialog_add_vx.*

class ContactInputDialog(context: Context, private val type: Int) : Dialog(context, R.style.Theme_Dialog_Custom),
    View.OnClickListener {
    // Assigned by the caller after construction; while it is null, valid submissions go nowhere
    // and the dialog stays open.
    var listener: ContactListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_add_vx)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Bottom gravity with MATCH_PARENT width makes a full-width sheet at the screen bottom,
        // and the height follows the layout.
        window?.run {
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
        setupViews()
    }

    // A type other than 1 or 2 keeps the layout's default texts and input settings, and submit
    // then does nothing.
    private fun setupViews() {
        // 2: phone number, 1: WeChat ID
        if (type == 2) {
            text_hint.text = "“我的-服务信息”可修改联系电话"
            text_edit_contact_title.text = "填写联系电话"
            edit_contact.inputType = InputType.TYPE_CLASS_NUMBER
            // The 11-character cap matches the exact length that submit requires for a phone
            // number.
            edit_contact.filters = arrayOf(InputFilter.LengthFilter(11))
            edit_contact.hint = "请输入常用的手机号"
        } else if (type == 1) {
            text_hint.text = "“我的-服务信息”可修改联系微信"
            text_edit_contact_title.text = "填写联系微信"
            edit_contact.inputType = InputType.TYPE_CLASS_TEXT
            edit_contact.filters = arrayOf(InputFilter.LengthFilter(30))
            edit_contact.hint = "请输入微信号"
        }
        edit_contact.run {
            isFocusable = true
            requestFocus()
        }
        iv_close.setOnClickListener(this)
        tv_submit.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v) {
            iv_close -> dismiss()
            tv_submit -> submit()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    // For type 2, empty text gets the empty-input toast, "1380013" (7 digits) gets the
    // wrong-number toast, and only an 11-digit string is sent. For type 1, whitespace-only text is
    // not empty but is blank, so it gets the wrong-ID toast. Accepted text is sent untrimmed.
    private fun submit() {
        val content = edit_contact?.text?.toString()
        if (type == 2) {
            if (content != null && content.length == 11) {
                listener?.sendContact(2, content)
            } else if (content?.isEmpty() == true) {
                ToastUtils.showToast(context, "请输入内容")
            } else {
                ToastUtils.showToast(context, "请填写正确的手机号")
            }
        } else if (type == 1) {
            if (content != null && content.isNotBlank()) {
                listener?.sendContact(1, content)
            } else if (content?.isEmpty() == true) {
                ToastUtils.showToast(context, "请输入内容")
            } else {
                ToastUtils.showToast(context, "请填写正确的微信号")
            }
        }
    }

    // The keyboard is hidden before super.dismiss(), while the EditText still holds focus and a
    // window token.
    override fun dismiss() {
        hideKeyboard()
        super.dismiss()
    }

    private fun hideKeyboard() {
        val focus = this.currentFocus
        if (focus is EditText) {
            val im = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(focus.getWindowToken(), 0)
        }
    }

    interface ContactListener {
        fun sendContact(type: Int, text: String)
    }
}
