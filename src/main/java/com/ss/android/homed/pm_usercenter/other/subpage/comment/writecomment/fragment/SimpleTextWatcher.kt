/*
 * Lets a TextWatcher implementer override only onTextChanged, since the other two callbacks
 * default to empty bodies.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import android.text.Editable
import android.text.TextWatcher

interface SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}   //实现TextWatcher接口中未使用的方法
}
