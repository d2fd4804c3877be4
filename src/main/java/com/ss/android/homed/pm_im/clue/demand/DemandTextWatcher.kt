/*
 * Lets implementers override only onTextChanged, because the other two TextWatcher callbacks
 * default to doing nothing.
 */
package com.ss.android.homed.pm_im.clue.demand

import android.text.Editable
import android.text.TextWatcher

interface DemandTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }

}
