/*
 * Fills a title and a subtitle from the DiagnosisExpertTitleData at the bound position. Unlike the
 * count card, it does not register with the exposure helper, and it ignores the callback and
 * payloads.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.ViewGroup
import com.bytedance.android.homed.decoration.R
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.adapter.DiagnosisActionListener
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisDataSource
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisExpertTitleData
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper
import kotlinx.android.synthetic.main.card_diagnosis_expert_title.text_sub_title
import kotlinx.android.synthetic.main.card_diagnosis_expert_title.text_title

/**
 * 家装专家列表标题Holder
 */
class DiagnosisExpertTitleViewHolder(diagnosisType: Int, parent: ViewGroup, clientShowHelper: ClientShowHelper)
    : BaseDiagnosisViewHolder(diagnosisType, parent, R.layout.card_diagnosis_expert_title, clientShowHelper) {

    override fun bindData(dataSource: DiagnosisDataSource?, position: Int, callback: DiagnosisActionListener?, payloads: List<Any>?) {
        // Null when no data source is set, which leaves both text views blank.
        val item = dataSource?.getItem(position, DiagnosisExpertTitleData::class)
        text_title.text = item?.getTitle()
        text_sub_title.text = item?.getSubTitle()
    }
}
