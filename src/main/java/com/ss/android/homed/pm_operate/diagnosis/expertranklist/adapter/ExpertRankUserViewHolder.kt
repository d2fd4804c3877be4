/*
 * Binds one expert-rank row from the provider's item at the adapter position, and the first
 * payload decides how much of the card is refreshed. A full bind sets the avatar, VIP badge,
 * texts, number color and view visibilities. The payload paths do a subset of that work. Every
 * path ends by attaching new ItemClickListener and ConsultClickListener objects that capture the
 * item and position, so a tap reports the values from the latest bind to the
 * ExpertRankActionListener.
 */
package com.ss.android.homed.pm_operate.diagnosis.expertranklist.adapter

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_operate.diagnosis.expertranklist.data.ExpertRankDataProvider
import com.ss.android.homed.pm_operate.diagnosis.expertranklist.data.ExpertRankItem
import kotlinx.android.synthetic.main.card_expert_rank_user.*

class ExpertRankUserViewHolder(parent: ViewGroup) : ExpertRankBaseViewHolder(parent, R.layout.card_expert_rank_user) {

    override fun bind(dataProvider: ExpertRankDataProvider?, position: Int, listener: ExpertRankActionListener?, payloads: List<Any>?) {
        // When PatchProxy.proxy reports the call as supported, the method returns before any view
        // is touched.
        if (PatchProxy.proxy(arrayOf(dataProvider, position, listener, payloads), this, changeQuickRedirect, false, 50513).isSupported) {
            return
        }
        // A null provider gives a null item, and every branch still runs: texts become null,
        // number color becomes blue3, optional views become GONE or INVISIBLE, and the listeners
        // ignore clicks.
        val item = dataProvider?.getItem(position, ExpertRankItem::class)
        // Only the first payload counts. A null or empty list, or any payload other than the two
        // strings checked below, falls through to the full bind in the else branch.
        val payloadItem = if (payloads.isNullOrEmpty().not()) payloads?.get(0) else null
        // "just_data" only rebinds the click listeners, "light_ui" refreshes everything but the avatar
        if (payloadItem == "just_data") {
            // Views keep their previous content on this path. Only the listeners are replaced, so
            // later clicks report the current item and position.
            itemView.setOnClickListener(ItemClickListener(item, listener, position))
            button_consultation.setOnClickListener(
                ConsultClickListener(item, listener, position)
            )
        } else if (payloadItem == "light_ui") {
            text_author_name.text = item?.authorName
            text_count.text = item?.countText
            text_number.apply {
                text = item?.numberText
                // Ranks of 3 or less get blue5 and the rest get blue3. For example, rank 3 is
                // blue5 and rank 4 is blue3. A null item also gets blue3.
                setTextColor(
                    if (item != null && item.rank <= 3) {
                        resources.getColor(R.color.blue5)
                    } else {
                        resources.getColor(R.color.blue3)
                    }
                )
            }
            text_guarantee.visibility = if (item?.showGuarantee == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text_rank.visibility = if (item?.showRank == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text_approve.apply {
                // The view is shown only when approveText has a non-whitespace character, so null,
                // "" and "  " all hide it.
                visibility = if (item?.approveText.isNullOrBlank().not()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                text = item?.approveText
            }
            // INVISIBLE is used instead of GONE, so the button's space stays reserved in the
            // layout when consultation is off.
            button_consultation.visibility = if (item?.consultable == true) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            itemView.setOnClickListener(ItemClickListener(item, listener, position))
            button_consultation.setOnClickListener(
                ConsultClickListener(item, listener, position)
            )
        } else {
            // Only the full bind sets the avatar and VIP images, so the payload paths never touch
            // them.
            avatar_view.setAvatarImage(item?.avatarImage)
            avatar_view.setVipImage(item?.vipImage)
            text_author_name.text = item?.authorName
            text_count.text = item?.countText
            text_number.apply {
                text = item?.numberText
                setTextColor(
                    if (item != null && item.rank <= 3) {
                        resources.getColor(R.color.blue5)
                    } else {
                        resources.getColor(R.color.blue3)
                    }
                )
            }
            text_guarantee.visibility = if (item?.showGuarantee == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text_rank.visibility = if (item?.showRank == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text_approve.apply {
                visibility = if (item?.approveText.isNullOrBlank().not()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                text = item?.approveText
            }
            button_consultation.visibility = if (item?.consultable == true) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            itemView.setOnClickListener(ItemClickListener(item, listener, position))
            button_consultation.setOnClickListener(
                ConsultClickListener(item, listener, position)
            )
        }
    }

    // Holds the item and position from bind time. A click is dropped when the item is null or no
    // listener is set.
    class ItemClickListener(val item: ExpertRankItem?, val listener: ExpertRankActionListener?, val position: Int): View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 50510).isSupported) {
                return
            }
            if (item != null) {
                listener?.onItemClick(item, position)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    // Works the same way as ItemClickListener but calls onConsultClick instead of onItemClick.
    class ConsultClickListener(val item: ExpertRankItem?, val listener: ExpertRankActionListener?, val position: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 50511).isSupported) {
                return
            }
            if (item != null) {
                listener?.onConsultClick(item, position)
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
