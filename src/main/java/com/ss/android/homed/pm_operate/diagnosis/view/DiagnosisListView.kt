package com.ss.android.homed.pm_operate.diagnosis.view

import com.ss.android.homed.pi_basemodel.reddot.IconInfo

/** What the home list's header data tells its page. */
interface DiagnosisListView {
    fun setRedDot(redDot: IconInfo)
}
