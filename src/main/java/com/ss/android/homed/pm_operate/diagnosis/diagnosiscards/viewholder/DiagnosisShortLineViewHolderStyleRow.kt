/*
 * Row-style short-line holder that passes only its layout to BaseDiagnosisViewHolder and defines
 * no binding.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.ViewGroup

import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper

class DiagnosisShortLineViewHolderStyleRow(diagnosisType: Int, parent: ViewGroup, clientShowHelper: ClientShowHelper) :
    BaseDiagnosisViewHolder(diagnosisType, parent, R.layout.card_diagnosis_short_line_style_row, clientShowHelper)
{
    /**
     * patchRedirect for this class; no code in this class uses it.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
