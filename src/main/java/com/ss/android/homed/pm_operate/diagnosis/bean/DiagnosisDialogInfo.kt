package com.ss.android.homed.pm_operate.diagnosis.bean

/**
 * The dialog shown when the user may not diagnose: its texts and, per button, the link it opens
 * (null opens nothing).
 */
class DiagnosisDialogInfo(
    val title: String?,
    val content: String?,
    val leftButtonText: String?,
    val rightButtonText: String?,
    val leftButtonAction: String?,
    val rightButtonAction: String?
)
