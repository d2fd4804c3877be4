/*
 * Inflates the card_diagnosis_end_style_card layout through BaseDiagnosisViewHolder and adds no
 * binding of its own.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.ViewGroup
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper

class DiagnosisResultEndViewHolderStyleCard(position: Int, parent: ViewGroup, clientShowHelper: ClientShowHelper)
    : BaseDiagnosisViewHolder(position, parent, R.layout.card_diagnosis_end_style_card, clientShowHelper) {
    /**
     * Declared as in the other holders, though no PatchProxy call in this class reads it.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
