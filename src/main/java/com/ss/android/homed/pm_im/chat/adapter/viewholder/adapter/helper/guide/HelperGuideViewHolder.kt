/*
 * Shows a helper guide chat message: either a robot header when the message is the first one, or a
 * normal left bubble, followed by a horizontal list of guide cards. The base class bind runs
 * first, then the message at this position is read and drawn. The list padding is computed so one
 * card sits 20dp from the left edge.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.guide

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIHelperGuideMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.guide.adapter.HorGuideCardListAdapter
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.adapter.AdapterItem

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.card_helper_guide_item.*

class HelperGuideViewHolder(val mParent: ViewGroup,
                            viewType: Int,
                            adapterClick: ChatMessageListener
)
    : BaseChatViewHolder(mParent, R.layout.card_helper_guide_item, viewType, adapterClick), LayoutContainer {
    override val containerView: View = itemView

    private val mScreenWidth by lazy {
        DimenUtils.getScreenWidth(mParent.context)
    }

    private val mCardWidth by lazy {
        UIUtils.dpToPx(230)
    }

    // Screen width minus the 230dp card, the 20dp left inset and 10dp more; for example 1080px at
    // density 3 gives 1080 - 690 - 60 - 30 = 300px.
    private val mRightPadding by lazy { mScreenWidth - mCardWidth - UIUtils.dpToPx(20) - UIUtils.dpToPx(10) }

    private val mLeftPadding by lazy { UIUtils.dpToPx(20) }

    private val mLayoutManager by lazy {
        LinearLayoutManager(mParent.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
            isItemPrefetchEnabled = true
            initialPrefetchItemCount = 5
        }
    }

    override fun bind(position: Int, dataHelper: ChatMessageListBuilder, payloads: MutableList<Any>, adapterItem: AdapterItem?) {
        super.bind(position, dataHelper, payloads, adapterItem)
        // The item type is inferred from bindRow's parameter as UIHelperGuideMessage.
        bindRow(dataHelper.getItemGeneric(position))
    }

    /**
     * 绑定数据
     */
    private fun bindRow(data: UIHelperGuideMessage?) {
        if (data == null) return
        // Both branches set both views' visibility, because a recycled holder may still show the
        // other layout.
        if (data.first) {
            group_robot.visibility = View.VISIBLE
            layout_chat_left.visibility = View.GONE
            text_robot_title.text = data.text
        } else {
            layout_chat_left.visibility = View.VISIBLE
            group_robot.visibility = View.GONE
            text_content.text = data.text
        }
        recycler_list.setPadding(mLeftPadding, 0, mRightPadding, 0)
        // listener is the one inherited from BaseChatViewHolder; a new adapter per bind keeps the
        // cards in line with this message's cardList.
        val adapter = HorGuideCardListAdapter(data.cardList, listener)
        recycler_list.layoutManager = mLayoutManager
        recycler_list.adapter = adapter
    }

}
