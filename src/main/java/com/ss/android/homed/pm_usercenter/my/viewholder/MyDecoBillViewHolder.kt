/*
 * Binds a decoration-bill row from the page data helper: billType 1 shows the pay text, while any
 * other type shows the detail layout, and subtitle and amount fill the shared texts. Tapping opens
 * the item's date value as a scheme through the adapter and logs which control was tapped. Binding
 * also reports a click event, gated by the item's saved state, which is set just before reporting.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder

import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.my.adapter.FavorActionListener
import com.ss.android.homed.pm_usercenter.my.datahelper.MyPageDataHelper
import com.ss.android.homed.pm_usercenter.my.datahelper.UIDecoBill
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.um_ys_my_item_deco_bill.*

class MyDecoBillViewHolder(
    parent: ViewGroup,
    position: Int,
    listener: FavorActionListener?
) : BaseMyViewHolder(parent, R.layout.um_ys_my_item_deco_bill, position, listener), LayoutContainer {
    override val containerView: View? = itemView

    override fun bindData(position: Int, dataHelper: MyPageDataHelper?) {
        super.bindData(position, dataHelper)
        // A null helper makes item null, so nothing below runs beyond the base bind.
        val item = dataHelper?.getItem(position) as UIDecoBill?
        if (item != null) {
            if (item.billType == 1) {
                text_pay.visibility = View.VISIBLE
                layout_detail.visibility = View.GONE
                // A blank title leaves whatever text the view already shows.
                if (!item.title.isNullOrBlank()) {
                    text_pay.text = item.title
                }
            } else {
                layout_detail.visibility = View.VISIBLE
                text_pay.visibility = View.GONE
                if (!item.title.isNullOrBlank()) {
                    text_detail.text = item.title
                }
            }

            if (!item.subtitle.isNullOrBlank()) {
                text_title.text = item.subtitle
            }
            if (!item.amount.isNullOrBlank()) {
                text_desc.text = item.amount
            }
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Without a scheme the tap does nothing and nothing is logged.
                    if (item.date.isNullOrBlank()) {
                        return
                    }
                    adapter?.openSchemeWithLog(item.date, null)

                    val params = LogParams.create().setControlsName("my_deco_bill")
                        .setControlsId(if (item.billType == 1) "go_to_pay" else "see_pay_detail")
                    adapter?.reportLog(params)
                }
            })

            // Marking the item before reporting stops later rebinds of the same item from
            // reporting again.
            if (!item.isSaved()) {
                item.saveState(true)
                val clickParams = LogParams.create().setControlsName("my_deco_bill")
                    .setControlsId(if (item.billType == 1) "go_to_pay" else "see_pay_detail")
                adapter?.reportClick(clickParams)
            }
        }
    }
}
