package com.ss.android.homed.pm_operate.diagnosis.diagnosislist

import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisList

/**
 * What a diagnosis list screen hands its list fragment: how to load a page of diagnoses.
 * load returns true when it answered at once (from a cache); otherwise the page arrives later
 * through the callback.
 */
abstract class DiagnosisListLoader {

    interface DiagnosisListCallback {
        fun onSuccess(list: DiagnosisList?)

        fun onError(code: Int, message: String)
    }

    abstract fun load(fromCache: Boolean, cursor: String?, callback: DiagnosisListCallback): Boolean
}
