/*
 * Binds a coupon card message into the chat_item_new_coupon views; the class is open so subclasses
 * can supply a layout and extend the binding. bind casts the item to CouponCardMessage. With no
 * payloads it does a full bind through bindCoupon; otherwise it hands the payloads to
 * onPayloadsUpdated, which does nothing here. A full bind hides every activity-type view and lets
 * applyActivityType reveal the set for the message's type. It then fills the text and image fields
 * and sets the receive button and card click from canReceive.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat

import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pm_im.IMService
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.CouponCardMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIGenericMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.evsaria.android.uikit.view.adapter.AdapterItem
import com.evsaria.android.utils.FontUtil
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.chat_item_new_coupon.*

open class ChatNewCouponBaseViewHolder(
    parent: ViewGroup,
    viewType: Int,
    adapterClick: ChatMessageListener,
    resLayout: Int
) : BaseChatViewHolder(parent, resLayout, viewType, adapterClick), LayoutContainer {
    override val containerView: View
        get() = itemView

    override fun bind(
        position: Int,
        dataHelper: ChatMessageListBuilder,
        payloads: MutableList<Any>,
        item: AdapterItem?
    ) {
        // A null item leaves the row untouched, so it keeps whatever it showed before.
        val `object` = dataHelper.getItemGeneric(position) as CouponCardMessage?
        `object`?.let {
            if (payloads.isEmpty()) {
                bindCoupon(dataHelper, it)
            } else {
                onPayloadsUpdated(position, dataHelper, payloads, item);
            }
        }
    }

    open fun bindCoupon(dataHelper: ChatMessageListBuilder, uiNewMessage: CouponCardMessage) {
        bindCouponFields(uiNewMessage)
    }

    private fun bindCouponFields(CouponMessage: CouponCardMessage) {
        // 先隐藏所有活动类型相关的视图
        text_discount_desc.visibility = View.GONE
        image_discount_type.visibility = View.GONE
        text_discount_type.visibility = View.GONE
        layout_discount_rate.visibility = View.GONE
        layout_discount_with_symbol.visibility = View.GONE

        // Every type-specific view is hidden before this call, so a recycled row keeps none from
        // an earlier coupon type, and an unknown type leaves them all hidden.
        applyActivityType(CouponMessage)

        // Both description views and both price views get the same values; the activity type
        // decides which of them is visible.
        text_discount_desc.text = CouponMessage.discountText()
        text_discount_type.text = CouponMessage.discountText()
        text_discount_price.text = CouponMessage.price()
        text_discount_price_rate.text = CouponMessage.price()
        image_discount_type.setImageURI(CouponMessage.imageUrl())
        text_activity_title.text = CouponMessage.activityTitle()
        text_activity_date.text = CouponMessage.activityDate()

        // 判断用户身份是否可以一键领取
        val isCanSendVoucher = canReceive(CouponMessage)
        btn_discount_receive.setEnabled(isCanSendVoucher)
        if (isCanSendVoucher) {
            // The click listener is set only when receiving is allowed, and cleared otherwise so a
            // recycled row does not keep the listener from an earlier bind.
            coupon_card_group.setOnClickListener { v ->
                listener?.onGroupLongClick(CouponMessage as UIGenericMessage)
            }
        } else {
            coupon_card_group.setOnClickListener(null)
        }

        // onGroupSelected is reported on every full bind, whether or not receiving is allowed.
        listener?.onGroupSelected(CouponMessage as UIGenericMessage)
    }

    // Empty hook that subclasses override to apply partial updates; in this class a payload bind
    // changes nothing on screen.
    open fun onPayloadsUpdated(position: Int, dataHelper: ChatMessageListBuilder, payloads: MutableList<Any>, item: AdapterItem?) {
    }


    /**
     * 判断是否可以一键领取
     */
    private fun canReceive(CouponMessage: CouponCardMessage): Boolean {
        // When logged out the result is true. When logged in it is true only if the user id, as a
        // string, equals ownerId(); for example, user 42 matches only ownerId "42".
        val canSendVoucher: Boolean
        val instance = IMService.getInstance()
        if (instance.isLogin()) {
            val instance = IMService.getInstance()
            canSendVoucher = instance.getUserId().toString() == CouponMessage.ownerId()
        } else {
            canSendVoucher = true
        }

        return canSendVoucher
    }

    private fun applyActivityType(CouponMessage: CouponCardMessage?) {
        // Matches the string from activityType(); a null message or an unknown type falls to else
        // and changes nothing. Coupon and cash-reduce types show the description and the price
        // with its symbol in DIN bold, the discount type shows the rate layout, and the free and
        // gift-donate types show the type image and text.
        when (CouponMessage?.activityType()) {
//             可领取优惠卷活动样式
            "coupon_activity" -> ({
                text_discount_desc.visibility = View.VISIBLE
                layout_discount_with_symbol.visibility = View.VISIBLE
                FontUtil.applyDinBold(text_discount_price)
                FontUtil.applyDinBold(coupon_card__price_discount_symbol)

            })()
//              可领取折扣样式
            "discount_activity" -> ({
                layout_discount_rate.visibility = View.VISIBLE
                FontUtil.applyDinBold(text_discount_price_rate)
            })()
//             可领取标签赠品/免费样式
            "free_activity" -> {
                image_discount_type.visibility = View.VISIBLE
                text_discount_type.visibility = View.VISIBLE
            }
            "gift_donate_activity" -> {
                image_discount_type.visibility = View.VISIBLE
                text_discount_type.visibility = View.VISIBLE
            }
//            满减优惠券活动样式
            "cash_reduce_activity" -> {
                text_discount_desc.visibility = View.VISIBLE
                layout_discount_with_symbol.visibility = View.VISIBLE
                FontUtil.applyDinBold(text_discount_price)
                FontUtil.applyDinBold(coupon_card__price_discount_symbol)
            }
            else ->
                return

        }
    }
}
