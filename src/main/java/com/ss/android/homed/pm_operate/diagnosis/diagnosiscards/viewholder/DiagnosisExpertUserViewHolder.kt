/*
 * Binds one expert-user card in the diagnosis list from an ExpertUserModel fetched by position,
 * then hands the item's itemInfo to the shared ClientShowHelper. The first update payload decides
 * how much is rebound: "just_data" only replaces the click listeners, "light_ui" also refreshes
 * the name, count, badges and approve text, and anything else also sets the avatar and VIP images.
 * The two listener classes capture the item and position at bind time, so every branch recreates
 * them to keep taps pointing at current data.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.View
import android.view.ViewGroup

import com.bytedance.android.homed.decoration.R
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.adapter.DiagnosisActionListener
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisDataSource
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.ExpertUserModel
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper
import kotlinx.android.synthetic.main.card_diagnosis_expert_user.*

class DiagnosisExpertUserViewHolder(
    viewType: Int,
    parent: ViewGroup,
    clientShowHelper: ClientShowHelper
) : BaseDiagnosisViewHolder(
    viewType,
    parent,
    R.layout.card_diagnosis_expert_user,
    clientShowHelper
) {

    override fun bindData(
        dataSource: DiagnosisDataSource?,
        position: Int,
        actionListener: DiagnosisActionListener?,
        payloads: List<Any>?
    ) {
        val item = dataSource?.getItem(position, ExpertUserModel::class)
        // Only the first payload counts, and a null or empty list falls through to the full bind
        // with the avatar.
        val payload = if (payloads.isNullOrEmpty()) null else payloads[0]
        // Compared by equality against Any, so only a payload equal to the string "just_data"
        // takes this path, and all views keep what was last bound.
        if (payload == "just_data") {
            itemView.setOnClickListener(ItemClickListener(item, actionListener, position))
            button_consultation
                .setOnClickListener(ConsultationClickListener(item, actionListener, position))
        } else {
            // Same as the full bind below, except the avatar view keeps its previous images.
            if (payload == "light_ui") {
                text_author_name
                    .text = item?.authorName()
                text_count.apply {
                    text = item?.countText()
                    // A null item gives a null count text, which isNullOrBlank treats as blank, so
                    // the count is hidden.
                    visibility = if (item?.countText().isNullOrBlank()) View.GONE else View.VISIBLE
                }
                // Only an explicit true shows the badge, while false or a null item hides it.
                text_guarantee.visibility = if (item?.isGuaranteed() == true) View.VISIBLE else View.GONE
                text_rank.visibility = if (item?.isRanked() == true) View.VISIBLE else View.GONE
                text_approve.apply {
                    visibility = if (item?.approveText().isNullOrBlank()) View.GONE else View.VISIBLE
                    text = item?.approveText()
                }
                itemView.setOnClickListener(ItemClickListener(item, actionListener, position))
                button_consultation
                    .setOnClickListener(ConsultationClickListener(item, actionListener, position))
            } else {
                // Full bind, reached for any payload other than the two strings, including no
                // payload.
                avatar_view
                    .setAvatarImage(item?.avatarUrl())
                avatar_view
                    .setVipImage(item?.vipImageUrl())
                text_author_name
                    .text = item?.authorName()
                text_count.apply {
                    text = item?.countText()
                    visibility = if (item?.countText().isNullOrBlank()) View.GONE else View.VISIBLE
                }
                text_guarantee.visibility = if (item?.isGuaranteed() == true) View.VISIBLE else View.GONE
                text_rank.visibility = if (item?.isRanked() == true) View.VISIBLE else View.GONE
                text_approve.apply {
                    visibility = if (item?.approveText().isNullOrBlank()) View.GONE else View.VISIBLE
                    text = item?.approveText()
                }
                itemView.setOnClickListener(ItemClickListener(item, actionListener, position))
                button_consultation
                    .setOnClickListener(ConsultationClickListener(item, actionListener, position))
            }
        }
        // Runs after every branch, and passes null when the item could not be resolved.
        getClientShowHelper().bindItem(itemView, item?.itemInfo)
    }

    // Forwards a tap on the whole card, and does nothing if the item or listener was null at bind
    // time.
    private class ItemClickListener(
        private val item: ExpertUserModel?,
        private val actionListener: DiagnosisActionListener?,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            item?.let { actionListener?.onItemClick(it, position) }
        }
    }

    private class ConsultationClickListener(
        private val item: ExpertUserModel?,
        private val actionListener: DiagnosisActionListener?,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            item?.let { actionListener?.onConsultationClick(it, position) }
        }
    }
}
