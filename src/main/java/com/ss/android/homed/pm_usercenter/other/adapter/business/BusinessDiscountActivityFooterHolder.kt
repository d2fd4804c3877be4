/*
 * Fills the discount footer row from a CardPageState. When only a fixed number of cards is shown
 * and some are hidden, it shows a count of the hidden ones and makes the whole row call the
 * RefreshListener. Otherwise the count text is hidden, and a null state hides the entire item
 * view.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.View
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.activitycard.CardPageState
import com.ss.android.homed.uikit.textview.SSTextView

class BusinessDiscountActivityFooterHolder(
        override val containerView: View,
        val footerClicker: RefreshListener,
        clientShowHelper: ClientShowManager?) : BaseViewHolder(containerView, clientShowHelper) {

    fun bindActivityCount(data: CardPageState?) {
        data?.run {
            // For example, isOnlyShowFixedCount true with invisibleCount 4 shows the text with 4
            // filled in, while invisibleCount 0 takes the hiding branch.
            if (isOnlyShowFixedCount && (invisibleCount > 0)) {
                containerView.findViewById<SSTextView>(R.id.text_rest_discount_activity_count)?.run {
                    visibility = View.VISIBLE
                    text = String.format("查看其他%d个优惠", invisibleCount)
                }
                // The listener is set on the whole item view, not only on the text, so a tap
                // anywhere on the row triggers the refresh.
                itemView.setOnClickListener {
                    footerClicker.refresh()
                }
            } else {
                containerView.findViewById<SSTextView>(R.id.text_rest_discount_activity_count)?.run {
                    visibility = View.GONE
                }
            }
        } ?: run {
            // Only the null state hides the whole row; a non-null state only toggles the text.
            itemView.visibility = View.GONE
        }
    }
}
