package com.ss.android.homed.pm_operate.diagnosis.interact.comment.detail

import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisResultEvaluation

/**
 * What the evaluation detail panel shows: whether the user found the diagnosis helpful and the
 * comment they wrote; no evaluation shows as not helpful with no comment.
 */
class EvaluationDisplayState(evaluation: DiagnosisResultEvaluation?) {
    val isHelpful: Boolean = evaluation?.mIsHelpful ?: false
    val comment: String? = evaluation?.mEvaluateDiagnoseAnswer
}
