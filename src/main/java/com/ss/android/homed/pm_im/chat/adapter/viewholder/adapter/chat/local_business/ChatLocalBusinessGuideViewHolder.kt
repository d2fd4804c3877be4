/*
 * Renders a chat message made of highlighted text, a horizontal list of cards and an action area
 * whose layout depends on the message's shown flag. A full bind sets the text, installs a new
 * LocalBusinessAdapter over the message and then draws the actions. A payload bind redraws only
 * the actions. Clicks and checkbox changes go to the listener's navigation callbacks and to the
 * message's uiController.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.local_business

import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UILocalBusinessGuideMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.local_business.adapter.LocalBusinessAdapter
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.evsaria.android.uikit.richtext.SpanUtils
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.adapter.AdapterItem
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.im_layout_chat_local_business_guide.*

class ChatLocalBusinessGuideViewHolder(
    parent: ViewGroup,
    viewType: Int,
    private val adapterClick: ChatMessageListener
) : BaseChatViewHolder(parent, R.layout.im_layout_chat_local_business_guide, viewType, adapterClick),
    LayoutContainer {

    // Created on first access, which is the init block's read of layoutManager, so each holder
    // gets one horizontal manager.
    private val layoutManagerLazy = lazy {
        LinearLayoutManager(itemView.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }

    // Property initializers and init blocks run in declaration order, so layoutManagerLazy already
    // exists here. The layoutManager getter below has no backing field, so reading it from this
    // block works.
    init {
        v_map_list?.apply {
            layoutManager = this@ChatLocalBusinessGuideViewHolder.layoutManager
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Adds an 8dp left gap before every card except the first. For example,
                    // positions 1 and 2 get 8dp and position 0 gets none, so the spacing appears
                    // only between cards.
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.set(UIUtils.dp2px(8), 0, 0, 0)
                    }
                }
            })
        }
    }

    private val layoutManager: LinearLayoutManager
        get() = layoutManagerLazy.value

    override val containerView: View?
        get() = itemView

    override fun bind(
        position: Int,
        dataHelper: ChatMessageListBuilder,
        payloads: List<Any>,
        adapterItem: AdapterItem?
    ) {
        // Returns without touching the views when the position holds no
        // UILocalBusinessGuideMessage.
        val item = dataHelper.getItemGeneric<UILocalBusinessGuideMessage>(position) ?: return
        if (payloads.isEmpty()) {
            bindGuide(dataHelper, item)
            // Called on every full bind, after the text, list and actions are filled.
            listener?.navigation?.onTextRetry(item)
        } else {
            // Partial refresh: only the action area is rebound
            when (payloads.getOrNull(0)) {
                "unAccountSupplement" -> {
                    // Only the first payload is checked. Any other value leaves the holder as it
                    // was.
                    updateActions(dataHelper, item)
                }
            }
        }
    }

    private fun bindGuide(dataHelper: ChatMessageListBuilder, item: UILocalBusinessGuideMessage) {
        v_text?.setText(item.highlightText)
        // A new adapter on each full bind, so a recycled holder never keeps the previous message's
        // cards.
        v_map_list?.adapter = LocalBusinessAdapter(item, listener?.navigation)
        updateActions(dataHelper, item)
    }

    private fun updateActions(dataHelper: ChatMessageListBuilder, item: UILocalBusinessGuideMessage) {
        // The shown flag picks between the two action layouts. After either branch, exactly one of
        // ll_complete and ll_not_complete is visible.
        if (item.shown) {
            ll_not_complete?.visibility = View.GONE
            ll_complete?.visibility = View.VISIBLE
            v_text2?.text = item.secondaryText
            ll_complete?.setOnClickListener {
                listener?.navigation?.onTextClick(item)
            }
        } else {
            ll_not_complete?.visibility = View.VISIBLE
            ll_complete?.visibility = View.GONE

            // Detach the old listener before setting the checked state, or a recycled holder's old
            // listener would write this state into the previous message.
            cb_select_all?.setOnCheckedChangeListener(null)
            // Restores the state from item.selected, so the checkbox follows the message rather
            // than the recycled view.
            cb_select_all?.isChecked = item.selected
            // Stores the new state on the item and passes it to setPinned, keyed by messageUuid.
            cb_select_all?.setOnCheckedChangeListener { _, isChecked ->
                item.selected = isChecked
                item.uiController.setPinned(item.messageUuid, isChecked)
            }
            // Appends three spans in order, all at size 12: grey text, a blue clickable span that
            // calls onTextLongClick, then grey text again.
            val sb = SpannableStringBuilder()
            SpanUtils.SpanOptions()
                .setText("发送").setColor(Color.parseColor("#999999")).setTextSize(12)
                .buildSpannable(sb)

            SpanUtils.SpanOptions()
                .setText("装修信息卡").setColor(Color.parseColor("#417AD9"))
                .setTextSize(12)
                .setClickListener(View.OnClickListener {
                    listener?.navigation?.onTextLongClick(item)
                })
                .buildSpannable(sb)
            SpanUtils.SpanOptions()
                .setText("，提升沟通效率(未填不发送)").setColor(Color.parseColor("#999999"))
                .setTextSize(12)
                .buildSpannable(sb)
            // Without LinkMovementMethod the clickable span would not receive touches.
            tv_realtime_map_link?.movementMethod = LinkMovementMethod.getInstance()
            tv_realtime_map_link?.text = sb

            v_text3?.text = item.primaryText
            // Both this text and ll_complete in the shown branch route clicks to onTextClick.
            v_text3?.setOnClickListener {
                listener?.navigation?.onTextClick(item)
            }
        }

    }
}
