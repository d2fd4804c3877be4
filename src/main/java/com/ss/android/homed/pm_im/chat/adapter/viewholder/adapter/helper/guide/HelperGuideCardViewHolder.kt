/*
 * Renders one helper guide card: it sets the title text, picks an icon and container background
 * from the card's type string, and fills a nested vertical list of rows through
 * HorGuideRowListAdapter. The same listener given to the holder is passed to that row adapter, so
 * row clicks go back to the chat, and it also receives one exposure log per fill. A null card
 * leaves the views untouched.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIGuideCard
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.guide.adapter.HorGuideRowListAdapter

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.card_helper_row_item.*

class HelperGuideCardViewHolder(val mParent: ViewGroup,
                                private val adapterClick: ChatMessageListener?)
    : RecyclerView.ViewHolder(
    LayoutInflater.from(mParent.context).inflate(
        R.layout.card_helper_row_item, mParent, false
    )
), LayoutContainer {
    override val containerView: View = itemView

    // Built lazily on the first fill and kept for the holder's lifetime, so re-binding reuses one
    // manager for this holder's own list; the prefetch count lets up to 5 nested rows be laid out
    // ahead.
    private val mLayoutManager by lazy {
        LinearLayoutManager(mParent.context).apply {
            orientation = LinearLayoutManager.VERTICAL
            isItemPrefetchEnabled = true
            initialPrefetchItemCount = 5
        }
    }

    fun fill(uiGuideCard: UIGuideCard?) {
        if (uiGuideCard == null) return
        text_title.text = uiGuideCard.text
        // Sets the card's title icon and container background
        val applyCardStyle = { titleImageResource: Int, containerBgResource: Int ->
            rivIcon.setImageResource(titleImageResource)
            clContent.setBackgroundResource(containerBgResource)
        }
        // The type is matched by exact string; for example "welcome_zhuangxiu" gives the zx icon
        // on the blue container, and any other or unknown value falls through to the pink style.
        when (uiGuideCard.type) {
            FEN_GE -> {
                applyCardStyle(R.drawable.icon_chat_helper_welcome_card_fg, R.drawable.layout_guide_card_container_pink)
            }
            ZHUANG_XIU -> {
                applyCardStyle(R.drawable.icon_chat_helper_welcome_card_zx, R.drawable.layout_guide_card_container_blue)
            }
            GAN_HUO -> {
                applyCardStyle(R.drawable.icon_chat_helper_welcome_card_gh, R.drawable.layout_guide_card_container_yellow)
            }
            else -> {
                applyCardStyle(R.drawable.icon_chat_helper_welcome_card_fg, R.drawable.layout_guide_card_container_pink)
            }
        }
        // A fresh adapter on every fill makes the nested list always show the current card's
        // rowList, not one left over from a recycled card.
        val adapter = HorGuideRowListAdapter(uiGuideCard.rowList, adapterClick)
        recycler_list.layoutManager = mLayoutManager
        recycler_list.adapter = adapter
        // The controls id comes from the row list's mChildNodeStr and the keyword from the card
        // title.
        val logParams = LogParamsUtils.wrapLogParams()
            .setSubId("content_guide_card")
            .setControlsName("content_guide_card")
            .setControlsId(uiGuideCard.rowList.mChildNodeStr)
            .setKeyWord(uiGuideCard.text)
        // Skipped when the listener is null; since it runs on every fill, re-binding the same card
        // logs it again.
        adapterClick?.logExposure(logParams)
    }

    // Values compared against UIGuideCard.type to choose the card style.
    companion object {
        private const val GAN_HUO = "welcome_ganhuo"
        private const val ZHUANG_XIU = "welcome_zhuangxiu"
        private const val FEN_GE = "welcome_fengge"
    }
}
