/*
 * Activity-level view model with no state or behaviour of its own.
 */
package com.ss.android.homed.pm_operate.diagnosis.interact.comment.detail

import com.evsaria.android.uikit.base.BaseViewModel

class DiagnosisResultEvaluationDetailViewModel4Activity : BaseViewModel() {
}
