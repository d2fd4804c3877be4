/*
 * Binds the trailing "more" row backed by a DiagnosisCardR. A full bind sets the row text from
 * moreText and makes the whole row clickable. A "just_data" payload only replaces the row's click
 * listener and leaves the text as it was. Both paths finish by registering the row with
 * ClientShowHelper.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.adapter.DiagnosisActionListener
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisCardR
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisDataSource
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper

class DiagnosisResultMoreViewHolderStyleCard(viewType: Int, parent: ViewGroup, clientShowHelper: ClientShowHelper) : BaseDiagnosisViewHolder(viewType, parent, R.layout.card_diagnosis_result_more_style_card, clientShowHelper) {
    override fun bindData(dataSource: DiagnosisDataSource?, position: Int, listener: DiagnosisActionListener?, payloads: List<Any>?) {
        if (PatchProxy.proxy(arrayOf(dataSource, position, listener, payloads), this, quickRedirect, false, 50018).isSupported) {
            return
        }

        // A null dataSource gives null data: the text is set to null and the click listener does
        // nothing.
        val data = dataSource?.getItem(position, DiagnosisCardR::class) as DiagnosisCardR?

        val payload = payloads?.takeIf { it.isNotEmpty() }?.get(0)
        // a "just_data" payload only rebinds the click listener
        if (payload == "just_data") {
            // The click target is the whole itemView rather than a child view.
            itemView.setOnClickListener(MoreClickListener(data, listener, position))
        } else {
            val textView = itemView.findViewById<TextView>(R.id.text_more)
            textView.text = data?.moreText
            itemView.setOnClickListener(MoreClickListener(data, listener, position))
        }

        getClientShowHelper().bindItem(itemView, data?.itemInfo)
    }

    class MoreClickListener(private val data: DiagnosisCardR?, private val listener: DiagnosisActionListener?, private val position: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, quickRedirect, false, 50015).isSupported) {
                return
            }

            // Forwards the card and the position captured at bind time only when both the card and
            // the listener are present.
            data?.let { listener?.onMoreClick(it, position) }
        }

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
