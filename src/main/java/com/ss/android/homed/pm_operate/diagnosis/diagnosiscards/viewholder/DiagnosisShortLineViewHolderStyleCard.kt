/*
 * Card-style short-line holder that only supplies its layout to BaseDiagnosisViewHolder and adds
 * no binding logic of its own.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.ViewGroup

import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper

class DiagnosisShortLineViewHolderStyleCard(diagnosisType: Int, parent: ViewGroup, clientShowHelper: ClientShowHelper) :
    BaseDiagnosisViewHolder(diagnosisType, parent, R.layout.card_diagnosis_short_line_style_card, clientShowHelper)
{
    /**
     * Holds patchRedirect for this class; nothing in this class reads it.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
