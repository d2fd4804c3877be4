/*
 * Shows a single count text per card. On each bind it registers the card's item info with the
 * shared exposure helper so its display can be tracked.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.ViewGroup
import com.bytedance.android.homed.decoration.R
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.adapter.DiagnosisActionListener
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisCountData
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisDataSource
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper
import kotlinx.android.synthetic.main.card_diagnosis_count.text_count

/**
 * 计数展示Holder
 */
class DiagnosisCountViewHolder
        (diagnosisType: Int, parent: ViewGroup, clientShowHelper: ClientShowHelper)
    : BaseDiagnosisViewHolder(diagnosisType, parent, R.layout.card_diagnosis_count, clientShowHelper) {

    override fun bindData(dataSource: DiagnosisDataSource?, position: Int, callback: DiagnosisActionListener?, payloads: List<Any>?) {
        // Null when no data source is set. In that case the text is cleared and bindItem receives
        // null info.
        val item = dataSource?.getItem(position, DiagnosisCountData::class)
        text_count.text = item?.getText()
        // Runs on every bind, including payload rebinds, so a recycled view is re-registered with
        // the info of its current item.
        getClientShowHelper().bindItem(itemView, item?.itemInfo)
    }
}
