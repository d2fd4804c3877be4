/*
 * Gives an EditText focus, moves the cursor to the end of its text and forces the soft keyboard
 * open, all inside a task posted to the view with a 100 ms delay.
 */
package com.ss.android.homed.pm_im.clue.demand

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object EditTextFocusHelper {

    @JvmStatic
    fun requestFocusAndShowKeyboard(
        editText: EditText?
    ) {
        showKeyboardDelayed(editText)
    }

    //延迟获取焦点、光标移到末尾并弹出软键盘
    private fun showKeyboardDelayed(editText: EditText?) {
        // When editText is null, nothing is posted.
        editText?.postDelayed({
            editText.isFocusable = true
            editText.requestFocus()
            editText.setSelection(editText.text.toString().length)
            // If the service is not an InputMethodManager, the keyboard is not shown.
            val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
        }, 100L)
    }



}
