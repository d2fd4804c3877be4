/*
 * Shows the "more experts" entry. Each bind notifies the callback through onBind and installs a
 * click listener that forwards taps to onMoreClick. The data source, position and payloads are
 * never read.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.homed.decoration.R
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.adapter.DiagnosisActionListener
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisDataSource
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper
import kotlinx.android.synthetic.main.card_diagnosis_expert_more.btn_more_expert

/**
 * 更多专家入口展示
 */
class DiagnosisExpertMoreViewHolder(diagnosisType: Int, parent: ViewGroup, clientShowHelper: ClientShowHelper)
    : BaseDiagnosisViewHolder(diagnosisType, parent, R.layout.card_diagnosis_expert_more, clientShowHelper) {

    override fun bindData(dataSource: DiagnosisDataSource?, position: Int, callback: DiagnosisActionListener?, payloads: List<Any>?) {
        // Fires on every bind, payload rebinds included, so onBind can run several times for one
        // card.
        callback?.onBind()
        // Each bind installs a new listener, replacing the old one, so taps always reach the
        // latest callback. The safe call skips this when the button view is absent.
        btn_more_expert?.setOnClickListener(MoreClickListener(callback))
    }

    /**
     * With a null callback, taps do nothing.
     */
    private class MoreClickListener(private val callback: DiagnosisActionListener?): View.OnClickListener {
        override fun onClick(view: View?) {
            callback?.onMoreClick()
        }

    }
}
