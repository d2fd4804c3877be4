/*
 * Binds one quote price entry to its row. The row's horizontal constraints depend on its position,
 * and the total, unit and item labels are filled from the entry. bindData is the only entry point,
 * and ChatQuoteDetailAdapter calls it for each position.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.quote.detail.adapter

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.bean.message.QuoteDetailMessage
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.utils.FontUtil
import kotlinx.android.extensions.LayoutContainer

class QuoteDetailViewHolder(private val view: View) : RecyclerView.ViewHolder(view),
    LayoutContainer {

    override val containerView: View
        get() = view

    fun bindData(position: Int, data: QuoteDetailMessage.DetailPrice) {
        if (PatchProxy.proxy(arrayOf<Any?>(
                Integer.valueOf(position),
                data
            ), this, changeQuickRedirect, false, 45732).isSupported
        ) {
            return
        }
        containerView.findViewById<ConstraintLayout>(R.id.quote_detail_item)?.run {
            (this.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                // items alternate between start, center and end alignment in rows of three
                when (position % 3) {
                    // 0 is ConstraintLayout's parent id and -1 means unset, so this case pins only
                    // the start edge. For example, position 4 gives 4 % 3 = 1, which pins both
                    // edges and centers the row.
                    0 -> {
                        it.startToStart = 0
                        it.endToEnd = -1
                    }
                    1 -> {
                        it.startToStart = 0
                        it.endToEnd = 0
                    }
                    else -> {
                        it.startToStart = -1
                        it.endToEnd = 0
                    }
                }
                // Layout params changed in place have no effect until a new layout pass is
                // requested.
                containerView.findViewById<ConstraintLayout>(R.id.quote_detail_item)?.requestLayout()
            }
        }

        containerView.findViewById<SSTextView>(R.id.quote_item_total)?.run {
            text = data.total
            // A unit that is present gets the larger 20dip total, and a null or blank unit falls
            // back to 18dip.
            val size = if (data.unit.isNullOrBlank()) 18F else 20F
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
        }

        containerView.findViewById<SSTextView>(R.id.quote_item_unit)?.run {
            text = data.unit
        }

        containerView.findViewById<SSTextView>(R.id.quote_item_item)?.run {
            text = data.item
        }

        // This runs after the text and size are set, on the same total view looked up again.
        FontUtil.applyDinBold(containerView.findViewById<SSTextView>(R.id.quote_item_total))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
