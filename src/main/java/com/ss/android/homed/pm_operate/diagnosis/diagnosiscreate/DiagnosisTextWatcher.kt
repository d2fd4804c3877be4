package com.ss.android.homed.pm_operate.diagnosis.diagnosiscreate

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher whose users only follow onTextChanged. */
interface DiagnosisTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
