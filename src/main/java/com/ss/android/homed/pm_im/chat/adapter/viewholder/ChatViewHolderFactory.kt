/*
 * Chooses the chat-window view holder for a message type. Lynx messages are matched first by
 * numeric range: 200000..299999 builds ChatLynxLeftViewHolder and 100000..199999 builds
 * ChatLynxRightViewHolder, whatever the exact value. Every other type goes through a when on the
 * ViewHolderFactory constants. Anything unmatched falls back to ChatErrorViewHolder, so a holder
 * is always returned. Each holder gets the same parent, viewType and adapterClick, and only type
 * decides the class. JvmName lets Java call the top-level function as a static method of
 * ChatViewHolderFactory.
 */
@file:JvmName("ChatViewHolderFactory")

package com.ss.android.homed.pm_im.chat.adapter.viewholder

import android.view.ViewGroup

import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatArticleLeftViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatArticleRightViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatBGetPhoneGuideViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatBGetPhoneOrWechatViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatBGetPhoneViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatContactGetViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatContactWriteViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatContentGuideViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatContentLeftViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatContentRightViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatCouponLeftViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatCouponRightViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatDemandAskViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatDemandGuideViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatDemandLeftViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatDemandRightViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatDesignerInfoLeftViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatDesignerInfoRightViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatFakeDesignerRightViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatImageLeftViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatImageRightViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatLynxLeftViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatLynxRightViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatNewNewCouponLeftViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatNewNewCouponRightViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatSystemViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatTextLeftViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatTextRightViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.activity_list_card.ChatActivityCardListViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.housekeeper.ChatHouseKeeperGuideViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.housekeeper.ChatServiceScoreViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.local_business.ChatLocalBusinessGuideViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.quote.ChatQuoteFormViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.quote.detail.ChatQuoteDetailLeftViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.quote.detail.ChatQuoteDetailRightViewHolder

/**
 * Only type selects the class; viewType is handed unchanged to the constructor, so the two do not
 * need to be equal for the selection to work.
 */
fun createViewHolder(type: Int, parent: ViewGroup, viewType: Int, adapterClick: ChatMessageListener): BaseChatViewHolder {

    // 这里是聊天窗口展示的Lynx消息
    // 该类型消息按类型区间统一由 ChatLynxLeftViewHolder 和 ChatLynxRightViewHolder 处理
    if (type in 200000..299999) {
        return ChatLynxLeftViewHolder(
            parent,
            viewType,
            adapterClick
        )
    }
    // The two ranges do not overlap, so their order does not matter. For example, 150000 gives a
    // right holder and 250000 a left one, while 99999 or 300000 pass both checks and reach the
    // when below.
    if (type in 100000..199999) {
        return ChatLynxRightViewHolder(
            parent,
            viewType,
            adapterClick
        )
    }

    // A constant whose value lies in 100000..299999 can never reach its branch here, because the
    // range checks above return first. The when takes the first branch that matches, so if two
    // constants shared a value, only the earlier holder would ever be built.
    return when (type) {
        // The time row uses the same ChatTimeViewHolder as the helper factory, while the text
        // types below map to chat-specific holders.
        ViewHolderFactory.TYPE_TIME -> ChatTimeViewHolder(
            parent,
            viewType,
            adapterClick
        )
        // Text, image, designer info, article, demand, coupon, content and quote detail types come
        // as left and right pairs, each side with its own holder class, so both branches are
        // needed for a paired type.
        ViewHolderFactory.TYPE_TEXT_LEFT -> ChatTextLeftViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_TEXT_RIGHT -> ChatTextRightViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_IMAGE_LEFT -> ChatImageLeftViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_IMAGE_RIGHT -> ChatImageRightViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_DESIGNER_INFO_LEFT -> ChatDesignerInfoLeftViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_DESIGNER_INFO_RIGHT -> ChatDesignerInfoRightViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_ARTICLE_LEFT -> ChatArticleLeftViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_ARTICLE_RIGHT -> ChatArticleRightViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_DEMAND_LEFT -> ChatDemandLeftViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_DEMAND_RIGHT -> ChatDemandRightViewHolder(
            parent,
            viewType,
            adapterClick
        )
        // The demand guide and demand ask types have no left or right split; each has a single
        // holder.
        ViewHolderFactory.TYPE_DEMAND_GUIDE -> ChatDemandGuideViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_DEMAND_ASK -> ChatDemandAskViewHolder(
            parent,
            viewType,
            adapterClick
        )
        // Contact write and contact get are separate constants with separate holders, not a left
        // and right pair.
        ViewHolderFactory.TYPE_CONTACT_WRITE -> ChatContactWriteViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_CONTACT_GET -> ChatContactGetViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_SYSTEM -> ChatSystemViewHolder(
            parent,
            viewType,
            adapterClick
        )
        // Two coupon families exist side by side: TYPE_COUPON_* and TYPE_NEW_NEW_COUPON_* map to
        // different holder classes, so a message gets whichever holder its constant selects.
        ViewHolderFactory.TYPE_COUPON_LEFT -> ChatCouponLeftViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_COUPON_RIGHT -> ChatCouponRightViewHolder(
            parent,
            viewType,
            adapterClick
        )
        //new new coupon left
        ViewHolderFactory.TYPE_NEW_NEW_COUPON_LEFT -> ChatNewNewCouponLeftViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_NEW_NEW_COUPON_RIGHT -> ChatNewNewCouponRightViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_CONTENT_LEFT -> ChatContentLeftViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_CONTENT_RIGHT -> ChatContentRightViewHolder(
            parent,
            viewType,
            adapterClick
        )
        // Guide types for content, local business and, further down, house keeper and B phone each
        // have one holder without a side.
        ViewHolderFactory.TYPE_CONTENT_GUIDE -> ChatContentGuideViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_LOCAL_BUSINESS_GUIDE -> ChatLocalBusinessGuideViewHolder(
            parent,
            viewType,
            adapterClick
        )
        // Only the right side of the fake designer type is mapped; no left fake designer branch
        // exists here.
        ViewHolderFactory.TYPE_FAKE_DESIGNER_RIGHT -> ChatFakeDesignerRightViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_ACTIVITY_CARD_LIST -> ChatActivityCardListViewHolder(
            parent,
            viewType,
            adapterClick
        )
        // The three B phone types are distinct constants, each matched on its own rather than by a
        // range like the Lynx types.
        ViewHolderFactory.TYPE_B_GET_PHONE_GUIDE -> ChatBGetPhoneGuideViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_B_GET_PHONE -> ChatBGetPhoneViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_B_GET_PHONE_OR_WECHAT -> ChatBGetPhoneOrWechatViewHolder(
            parent,
            viewType,
            adapterClick
        )
        // The quote form has a single holder, while the quote detail types below split into left
        // and right.
        ViewHolderFactory.TYPE_QUOTE_FORM -> ChatQuoteFormViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_QUOTE_DETAIL_LEFT -> ChatQuoteDetailLeftViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_QUOTE_DETAIL_RIGHT -> ChatQuoteDetailRightViewHolder(
            parent,
            viewType,
            adapterClick
        )
        // The house keeper guide and service score holders share a package, but each is matched by
        // its own constant.
        ViewHolderFactory.TYPE_HOUSE_KEEPER_GUIDE -> ChatHouseKeeperGuideViewHolder(
            parent,
            viewType,
            adapterClick
        )
        // Last explicit branch; any type not listed above is sent to ChatErrorViewHolder by the
        // else branch.
        ViewHolderFactory.TYPE_SERVICE_SCORE -> ChatServiceScoreViewHolder(
            parent,
            viewType,
            adapterClick
        )
        else -> ChatErrorViewHolder(
            parent,
            viewType,
            adapterClick
        )
    }
}
