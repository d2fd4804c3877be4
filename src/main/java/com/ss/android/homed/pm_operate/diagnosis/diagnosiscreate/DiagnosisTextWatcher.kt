package com.ss.android.homed.pm_operate.diagnosis.diagnosiscreate

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher whose users follow only the calls they need (the others do nothing). */
interface DiagnosisTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
