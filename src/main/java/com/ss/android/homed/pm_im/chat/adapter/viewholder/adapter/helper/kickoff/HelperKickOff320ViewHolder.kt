/*
 * Renders a helper kickoff chat message: bind fetches the message at its position from the list
 * builder, and bindContent fills the views from it. Blank content hides the background image;
 * otherwise the content is loaded into it as an image URI. The id goes to the title, and the card
 * info's meta list becomes tags in a flow layout. Tapping a tag reports its position and meta item
 * to the holder's listener, and every bound non-null message also calls the listener's onDismiss.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.kickoff

import android.view.View
import android.view.ViewGroup

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIHelperKickOffMessage320
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.pu_feed_card.decoration.bean.ChooseGroup
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.view.adapter.AdapterItem
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.extensions.LayoutContainer

class HelperKickOff320ViewHolder(mParent: ViewGroup,
                                 viewType: Int,
                                 adapterClick: ChatMessageListener) : BaseChatViewHolder(mParent, R.layout.item_message_helper_kickoff_320, viewType, adapterClick), LayoutContainer {

    override val containerView: View?
        get() = rootView

    private val rootView: View = itemView
    private val parent: ViewGroup = mParent

    /**
     * Runs the base binding first, then reads the message. An item of another type at this
     * position would fail the cast.
     */
    override fun bind(position: Int, dataHelper: ChatMessageListBuilder, payloads: MutableList<Any>, item: AdapterItem?) {
        if (PatchProxy.proxy(arrayOf<Any?>(position, dataHelper, payloads, item), this, changeQuickRedirect, false, 45897).isSupported) {
            return
        }

        super.bind(position, dataHelper, payloads, item)
        bindContent(dataHelper.getItemGeneric(position) as UIHelperKickOffMessage320?)
    }

    private fun bindContent(message: UIHelperKickOffMessage320?) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 45898).isSupported) {
            return
        }

        // A null message leaves every view as it was from the previous bind.
        message?.let {
            // Null, empty or whitespace-only content hides the image; for example, "  " counts as
            // blank.
            if (it.content.isNullOrBlank()) {
                ((containerView?.findViewById(R.id.iv_kickoff_bg) as? FixSimpleDraweeView))?.visibility = View.GONE
            } else {
                ((containerView?.findViewById(R.id.iv_kickoff_bg) as? FixSimpleDraweeView))?.visibility = View.VISIBLE
                ((containerView?.findViewById(R.id.iv_kickoff_bg) as? FixSimpleDraweeView))?.setImageURI(it.content)
            }

            (containerView?.findViewById(R.id.tv_kickoff_title) as? SSTextView)?.text = it.id
            (containerView?.findViewById(R.id.tl_kickoff_detail) as? TagFlowLayout)?.let { tagLayout ->
                it.cardInfo?.let { chooseGroup ->
                    tagLayout.setAdapter(KickOffTagAdapter(chooseGroup))
                    // A fresh adapter and listener are set on every bind, so the tags match this
                    // message's group. When cardInfo is null, the tag layout is left untouched.
                    tagLayout.setOnTagClickListener(TagClickListener(chooseGroup, tagLayout, it, this))
                }
            }

            // Called after the views are filled, and only for a non-null message.
            listener?.onDismiss()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the group its tags came from, so a tapped index can be mapped back to a meta item.
     */
    class TagClickListener(val chooseGroup: ChooseGroup, val tagLayout: TagFlowLayout, val message: UIHelperKickOffMessage320, val holder: HelperKickOff320ViewHolder): TagFlowLayout.OnTagClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(view, position, parent), this, changeQuickRedirect, false, 45895)
            if (result.isSupported) {
                return result.result as Boolean
            }

            // getOrNull turns an index past the meta list into null; for example, position 3 on a
            // three-item list reports null.
            holder.listener?.onDecorationChanged(position, chooseGroup.metaList.getOrNull(position))
            return false
        }
    }
}
