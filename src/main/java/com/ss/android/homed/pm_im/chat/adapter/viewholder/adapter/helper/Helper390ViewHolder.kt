/*
 * Shows a helper tip card in the chat list. bind reads the message at its position as
 * UIHelperMessage390, and bindTipData fills the optional title and subtitle, loads the cover
 * image, attaches a TipClickListener and logs an exposure. Both methods first consult PatchProxy
 * and return early when it reports the call as handled. Because holders are recycled, every view
 * this card shows is reset on each bind, except when the message is null.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIHelperMessage390
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.pm_im.image.ImageDisplayHelper
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.view.adapter.AdapterItem
import kotlinx.android.extensions.LayoutContainer

class Helper390ViewHolder(
    private val mParent: ViewGroup,
    viewType: Int,
    adapterClick: ChatMessageListener
) : BaseChatViewHolder(mParent, R.layout.im_helper_390_layout, viewType, adapterClick),
    LayoutContainer {

    override val containerView: View
        get() = itemView;

    override fun bind(
        position: Int,
        dataHelper: ChatMessageListBuilder,
        payloads: MutableList<Any>,
        adapterItem: AdapterItem?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(position, dataHelper, payloads, adapterItem), this, changeQuickRedirect, false, 45763).isSupported) {
            return
        }
        // The base bind runs first. The cast throws if the item at this position is non-null but
        // of another type.
        super.bind(position, dataHelper, payloads, adapterItem)
        bindTipData(dataHelper.getItemGeneric(position) as UIHelperMessage390?)
    }


    private fun bindTipData(tipData: UIHelperMessage390?) {
        if (PatchProxy.proxy(arrayOf<Any?>(tipData), this, changeQuickRedirect, false, 45764).isSupported) {
            return
        }
        // A null message leaves every view as the previous bind left it.
        if (tipData != null) {
            //ui
            if (tipData.title.isNullOrBlank()) {
                containerView.findViewById<LinearLayout>(R.id.layout_pre_tip).apply {
                    visibility = View.GONE
                }
            } else {
                containerView.findViewById<TextView>(R.id.text_pre_tip).apply {
                    text = tipData.title
                }
                containerView.findViewById<LinearLayout>(R.id.layout_pre_tip).apply {
                    visibility = View.VISIBLE
                }
            }

            // The subtitle drives text_title's own visibility, independent of the title branch
            // above.
            if (tipData.subtitle.isNullOrBlank()) {
                containerView.findViewById<TextView>(R.id.text_title).apply {
                    visibility = View.GONE
                }
            } else {
                containerView.findViewById<TextView>(R.id.text_title).apply {
                    text = tipData.subtitle
                    visibility = View.VISIBLE
                }
            }

            //cover
            val cover = containerView.findViewById<FixSimpleDraweeView>(R.id.helper_card_cover)
            ImageDisplayHelper.displayImage(cover, tipData.image)
            // A new listener replaces the previous one on each bind, so a click always uses the
            // message bound last. The exposure log after it also fires on every such bind,
            // including rebinds of the same position.
            itemView.setOnClickListener(TipClickListener(tipData, this))

            //log
            listener?.logExposure(LogParams.create(tipData.json))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
