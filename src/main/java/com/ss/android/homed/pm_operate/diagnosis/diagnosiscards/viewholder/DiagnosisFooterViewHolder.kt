/*
 * Binds the list footer from a FooterModel fetched by position, showing either the loading group
 * or the end group, then hands the item's itemInfo to ClientShowHelper. Payloads and the action
 * listener are ignored.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.View
import android.view.ViewGroup

import com.bytedance.android.homed.decoration.R
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.adapter.DiagnosisActionListener
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisDataSource
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.FooterModel
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper
import kotlinx.android.synthetic.main.card_diagnosis_footer.*

class DiagnosisFooterViewHolder(
    viewType: Int,
    parent: ViewGroup,
    clientShowHelper: ClientShowHelper
) : BaseDiagnosisViewHolder(
    viewType,
    parent,
    R.layout.card_diagnosis_footer,
    clientShowHelper
) {

    override fun bindData(
        dataSource: DiagnosisDataSource?,
        position: Int,
        actionListener: DiagnosisActionListener?,
        payloads: List<Any>?
    ) {
        val item = dataSource?.getItem(position, FooterModel::class)
        // Only a true isLoading shows the loading group, while false or a missing item shows the
        // end group.
        if (item?.isLoading() == true) {
            group_end.visibility = View.GONE
            group_load.visibility = View.VISIBLE
        } else {
            group_end.visibility = View.VISIBLE
            group_load.visibility = View.GONE
        }
        getClientShowHelper().bindItem(itemView, item?.itemInfo)
    }
}
