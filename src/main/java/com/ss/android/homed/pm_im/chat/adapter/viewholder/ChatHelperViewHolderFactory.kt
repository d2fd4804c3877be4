/*
 * Chooses the view holder for a message type in the helper conversation list. A when compares type
 * with the ViewHolderFactory constants by equality and builds the matching holder from the same
 * parent, viewType and adapterClick. Anything unmatched gets ChatErrorViewHolder, so a holder is
 * always returned. Unlike the chat factory, there is no range check, so type values in the Lynx
 * ranges get no special handling here. JvmName lets Java call the function as a static method of
 * ChatHelperViewHolderFactory.
 */
@file:JvmName("ChatHelperViewHolderFactory")

package com.ss.android.homed.pm_im.chat.adapter.viewholder

import android.view.ViewGroup

import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.ChatLinearViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.ChatMultiCardViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.ChatSingleCardViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.Helper390ViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.recommend.HelperRecommendBusinessViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.guide.HelperGuideViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.kickoff.HelperKickOff320ViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.text.HelperTextLeftViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.text.HelperTextRightViewHolder

fun createHelperViewHolder(type: Int, parent: ViewGroup, viewType: Int, adapterClick: ChatMessageListener): BaseChatViewHolder {
    return when (type) {
        ViewHolderFactory.TYPE_TIME -> ChatTimeViewHolder(
            parent,
            viewType,
            adapterClick
        )
        // Text rows use the helper-specific HelperText holders instead of the chat factory's
        // ChatText holders, so the same type constant builds a different class depending on which
        // factory the adapter calls.
        ViewHolderFactory.TYPE_TEXT_LEFT -> HelperTextLeftViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_TEXT_RIGHT -> HelperTextRightViewHolder(
            parent,
            viewType,
            adapterClick
        )
        // The linear, single-card and multi-card types have no branch in the chat factory, which
        // would give them ChatErrorViewHolder instead.
        ViewHolderFactory.TYPE_LINEAR -> ChatLinearViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_SINGLE_CARD -> ChatSingleCardViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_MULTI_CARD -> ChatMultiCardViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_HELPER_GUIDE -> HelperGuideViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_HELPER_RECOMMEND_BUSINESS -> HelperRecommendBusinessViewHolder(
            parent,
            viewType,
            adapterClick
        )
        ViewHolderFactory.TYPE_HELPER_390 -> Helper390ViewHolder(
            parent,
            viewType,
            adapterClick
        )
        // Last explicit branch; any type not listed, such as the image or coupon types handled by
        // the chat factory, falls to ChatErrorViewHolder.
        ViewHolderFactory.TYPE_HELPER_KICK_OFF_320 -> HelperKickOff320ViewHolder(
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
