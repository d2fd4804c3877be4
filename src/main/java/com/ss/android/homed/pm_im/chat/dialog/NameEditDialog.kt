/*
 * Bottom sheet dialog for entering a name of at most six characters, with a live character count.
 * On submit it hands the name, together with a NameResultCallbackImpl wrapping this dialog, to a
 * NameSubmitListener. submit shows the loading bar and leaves closing to that callback, which
 * hides the bar and then dismisses on success or keeps the dialog open on failure. Exceptions
 * thrown by show or dismiss are caught and ignored.
 */
package com.ss.android.homed.pm_im.chat.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.uikit.toast.ToastUtils
import kotlinx.android.synthetic.main.dialog_name_edit.*

class NameEditDialog(context: Context, private val listener: NameSubmitListener?) : Dialog(context, R.style.Theme_Dialog_Custom), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_name_edit)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.run {
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            // Also hides the navigation bar for this dialog's window.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        setupViews()
    }

    private fun setupViews() {
        edit_call_name.run {
            isFocusable = true
            requestFocus()
        }
        edit_call_name.inputType = InputType.TYPE_CLASS_TEXT
        // Typing is capped at six characters, and afterTextChanged keeps tv_name_count equal to
        // the current length; typing three characters shows 3.
        edit_call_name.filters = arrayOf(InputFilter.LengthFilter(6))
        edit_call_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tv_name_count.text = s?.length.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })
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

    // Blank input, including whitespace only, is rejected with a toast; otherwise the loading bar
    // stays visible until the callback's onSuccess or onFailure hides it.
    private fun submit() {
        val name = edit_call_name?.text?.toString()
        if (name.isNullOrBlank()) {
            ToastUtils.showToast(context, "输入不能为空哦")
            return
        }
        pb_loading?.visibility = View.VISIBLE
        // The isNullOrBlank check lets name pass as a non-null String, untrimmed.
        listener?.onSubmit(name, NameResultCallbackImpl(this))
    }

    // The keyboard is hidden before the window goes away; an exception from either step is
    // swallowed.
    override fun dismiss() {
        try {
            hideKeyboard()
            super.dismiss()
        } catch (ignore: Exception) {
        }
    }

    override fun show() {
        try {
            super.show()
        } catch (ignore: Exception) {

        }
    }

    private fun hideKeyboard() {
        val focus = this.currentFocus
        if (focus is EditText) {
            val im = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(focus.getWindowToken(), 0)
        }
    }

    interface ResultCallback {
        fun onSuccess()
        fun onFailure()
    }

    interface NameSubmitListener {
        fun onSubmit(name: String, callback: ResultCallback)
    }
}
