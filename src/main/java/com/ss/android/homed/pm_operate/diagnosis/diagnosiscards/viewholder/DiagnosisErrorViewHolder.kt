package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.ViewGroup
import com.bytedance.android.homed.decoration.R
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper

/**
 * 错误展示ViewHolder
 */
class DiagnosisErrorViewHolder
        (diagnosisType: Int, parent: ViewGroup, clientShowHelper: ClientShowHelper)
    : BaseDiagnosisViewHolder(diagnosisType, parent, R.layout.card_diagnosis_error, clientShowHelper)
