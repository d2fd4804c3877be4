/*
 * Binds a result-content card with its text, an optional good tag, and a click on the whole item
 * view that reports onCardClick. A "just_data" first payload only rebinds the click listener,
 * while anything else rebinds the text, the tag and the listener. Both paths then pass the item
 * view and itemInfo to the ClientShowHelper.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.adapter.DiagnosisActionListener
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisCard
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisDataSource
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper
import kotlinx.android.synthetic.main.card_diagnosis_result_content_style_card.*

class DiagnosisResultContentViewHolderStyleCard(position: Int, parent: ViewGroup, clientShowHelper: ClientShowHelper)
    : BaseDiagnosisViewHolder(position, parent, R.layout.card_diagnosis_result_content_style_card, clientShowHelper) {
    override fun bindData(dataSource: DiagnosisDataSource?, position: Int, actionListener: DiagnosisActionListener?, payloads: List<Any>?) {

        if (PatchProxy.proxy(arrayOf(dataSource, (position), actionListener, payloads), this, changeQuickRedirect, false, 49989).isSupported) {
            return
        }
        // The item is read as a DiagnosisCard; a null data source gives a null card, which clears
        // the text and hides the tag.
        val card =  dataSource?.getItem(position, DiagnosisCard::class)

        val payload = payloads?.takeIf { it.isNotEmpty() }?.get(0)
        if (payload == "just_data") {
            //只绑onClickListener, 其他不变
            itemView.setOnClickListener(ResultContentCardClickListener(card, actionListener, position))
        } else {
            text_content.text = card?.content
            // The tag needs both flags: isShowGoodTag true with isGood true shows it;
            // isShowGoodTag true with isGood false, or a null card, gives GONE, which also
            // collapses its space.
            view_good.visibility = if (card?.isShowGoodTag == true && card.isGood)  View.VISIBLE else View.GONE
            itemView.setOnClickListener(ResultContentCardClickListener(card, actionListener, position))
        }
        getClientShowHelper().bindItem(this.itemView, card?.itemInfo)
    }

    // Holds the card and position from bind time, which is why each branch creates a new one; it
    // does nothing if either card or actionListener is null.
    private class ResultContentCardClickListener (private val card: DiagnosisCard?, private val actionListener: DiagnosisActionListener?, private val position: Int) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 49986).isSupported) {
                return
            }
            if (card != null && actionListener != null) {
                actionListener.onCardClick(card, position)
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
