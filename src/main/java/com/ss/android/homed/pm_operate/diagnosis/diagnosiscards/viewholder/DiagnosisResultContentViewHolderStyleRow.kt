/*
 * Binds a result-content row whose text is set through setTextWithStyle with a line limit that
 * depends on whether the card is expanded. Clicks on the text view are forwarded as
 * onSecondaryClick. A "just_data" first payload rebinds only that listener, and any other payload
 * re-applies the styled text as well. Each path finishes by passing the item view and itemInfo to
 * the ClientShowHelper.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.graphics.Color
import android.text.SpannedString
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.adapter.DiagnosisActionListener
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisCard
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisDataSource
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper
import kotlinx.android.synthetic.main.card_diagnosis_result_content_style_row.*

class DiagnosisResultContentViewHolderStyleRow (position: Int, parent: ViewGroup, clientShowHelper: ClientShowHelper)
    : BaseDiagnosisViewHolder(position, parent, R.layout.card_diagnosis_result_content_style_row, clientShowHelper) {
    override fun bindData(dataSource: DiagnosisDataSource?, position: Int, actionListener: DiagnosisActionListener?, payloads: List<Any>?) {

        if (PatchProxy.proxy(arrayOf(dataSource, (position), actionListener, payloads), this, changeQuickRedirect, false, 49999).isSupported) {
            return
        }
        val card =  dataSource?.getItem(position, DiagnosisCard::class)

        // A null or empty payload list gives null, which takes the full-bind branch.
        val payload = payloads?.takeIf { it.isNotEmpty() }?.get(0)
        if (payload == "just_data") {
            //只绑onClickListener, 其他不变
            text_content.setOnClickListener(ResultContentRowClickListener(card, actionListener, position))
        } else {
            // isExpanded true lifts the limit to Int.MAX_VALUE, while false or a null card gives
            // 3; for example, an unexpanded card passes maxLines = 3 along with the "...展开"
            // suffix.
            val maxLines = if (card?.isExpanded == true) Int.MAX_VALUE else 3
            // A null card or null content is bound as an empty string; the suffix, its colour
            // and the flags are passed as given.
            text_content.setTextWithStyle(SpannedString.valueOf(card?.content ?: ""), "...展开", Color.parseColor("#FF222222"), true, false, maxLines)
            // Clicks are taken on the text view rather than the whole item and report
            // onSecondaryClick, whereas the card-style holder reports onCardClick from itemView.
            text_content.setOnClickListener(ResultContentRowClickListener(card, actionListener, position))
        }
        getClientShowHelper().bindItem(this.itemView, card?.itemInfo)
    }

    // Captures the card and position at bind time, so both branches create a new instance; a null
    // card or a null listener makes the click do nothing.
    private class ResultContentRowClickListener(private val card: DiagnosisCard?, private val actionListener: DiagnosisActionListener?, private val position: Int)
        : View.OnClickListener {
        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 49995).isSupported) {
                return
            }
            if (card != null && actionListener != null) {
                actionListener.onSecondaryClick(card, position)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
