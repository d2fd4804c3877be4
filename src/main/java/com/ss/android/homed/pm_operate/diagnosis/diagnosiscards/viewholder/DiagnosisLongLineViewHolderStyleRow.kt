/*
 * Row-styled long-line holder that only supplies its layout to BaseDiagnosisViewHolder and adds no
 * binding of its own.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.ViewGroup

import com.bytedance.android.homed.decoration.R
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper

class DiagnosisLongLineViewHolderStyleRow(
    viewType: Int,
    parent: ViewGroup,
    clientShowHelper: ClientShowHelper
) : BaseDiagnosisViewHolder(
    viewType,
    parent,
    R.layout.card_diagnosis_long_line_style_row,
    clientShowHelper
)
