/*
 * Empty ViewModel with no members beyond those of BaseViewModel.
 */
package com.ss.android.homed.pm_operate.diagnosis.interact.comment.create

import com.evsaria.android.uikit.base.BaseViewModel

class CreateDiagnosisResultEvaluationViewModel4Activity : BaseViewModel() {
}
