/*
 * Binds the push-guide card by attaching two click listeners, each capturing the PushGuideModel
 * fetched by position, the action listener and the position. The open text reports onItemClick and
 * the close image reports onCloseClick. No text or visibility is set here, and payloads are
 * ignored.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.View
import android.view.ViewGroup

import com.bytedance.android.homed.decoration.R
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.adapter.DiagnosisActionListener
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisDataSource
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.PushGuideModel
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper
import kotlinx.android.synthetic.main.card_diagnosis_push_guide.*

class DiagnosisPushGuideViewHolder(
    viewType: Int,
    parent: ViewGroup,
    clientShowHelper: ClientShowHelper
) : BaseDiagnosisViewHolder(
    viewType,
    parent,
    R.layout.card_diagnosis_push_guide,
    clientShowHelper
) {

    override fun bindData(
        dataSource: DiagnosisDataSource?,
        position: Int,
        actionListener: DiagnosisActionListener?,
        payloads: List<Any>?
    ) {
        // Listeners are rebuilt on each bind, so taps always report the item and position from the
        // latest bind.
        val item = dataSource?.getItem(position, PushGuideModel::class)
        text_open
            .setOnClickListener(OpenClickListener(item, actionListener, position))
        image_close
            .setOnClickListener(CloseClickListener(item, actionListener, position))
    }

    // Forwards a tap to onItemClick only when both the item and the listener were non-null at bind
    // time.
    private class OpenClickListener(
        private val item: PushGuideModel?,
        private val actionListener: DiagnosisActionListener?,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            item?.let { actionListener?.onItemClick(it, position) }
        }
    }

    // Same null rule as OpenClickListener, but reports a close instead.
    private class CloseClickListener(
        private val item: PushGuideModel?,
        private val actionListener: DiagnosisActionListener?,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            item?.let { actionListener?.onCloseClick(it, position) }
        }
    }
}
