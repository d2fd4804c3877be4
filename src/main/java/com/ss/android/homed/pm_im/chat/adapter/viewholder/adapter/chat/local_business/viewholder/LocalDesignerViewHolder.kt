/*
 * Fills one designer card from the card at the given position of a guide message, in the same
 * order as the company card: width, avatar with its vip image, title, tags, specialty and price
 * text, and up to three demo images. It then sets select and click callbacks and sends an
 * onTextUpdate notice to the listener.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.local_business.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.adapter.callback.TextMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UILocalBusinessGuideMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UILocalDesignerMessage
import com.ss.android.homed.pm_im.image.ImageDisplayHelper
import com.ss.android.homed.uikit.tags.TagsTextView
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.view.AvatarView

class LocalDesignerViewHolder(parent: ViewGroup, listener: TextMessageListener?) :
        LocalBusinessBaseViewHolder(parent, R.layout.house_service_decorate_card_design, listener) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun bindData(message: UILocalBusinessGuideMessage?, position: Int) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(message, position), this, changeQuickRedirect, false, 45684)
        if (patchProxyResult.isSupported) {
            return
        }
        // A null message, an out-of-range position or a card of another type leaves the holder
        // unbound, showing its previous content.
        val info = message?.cards?.getOrNull(position) as? UILocalDesignerMessage
        if (message != null && info != null) {
            // Applies the message's shared card width only when it differs, avoiding a needless
            // layout pass.
            if (itemView.width != message.cardWidth) {
                itemView.layoutParams.width = message.cardWidth
                itemView.requestLayout()
            }
            (findCachedView(R.id.company_avator) as AvatarView?)?.let {
                it.setAvatarImage(info.city)
                it.setVipImage(info.phone)
            }

            (findCachedView(R.id.company_name) as SSTextView?)?.text = info.title

            (findCachedView(R.id.company_tags) as TagsTextView?)?.setTags(info.tagViews)

            (findCachedView(R.id.condition_card_speciality_text_view) as SSTextView?)?.text = info.specialtyText

            (findCachedView(R.id.customer_average_price) as SSTextView?)?.text = info.priceText
            var demoImages = arrayOf(
                    findCachedView(R.id.demo_img_1) as FixSimpleDraweeView?,
                    findCachedView(R.id.demo_img_2) as FixSimpleDraweeView?,
                    findCachedView(R.id.demo_img_3) as FixSimpleDraweeView?)
            // All three slots are hidden before the loop because a recycled card may have shown
            // more images than this one.
            demoImages.forEach { it?.visibility = View.INVISIBLE }
            // Capped at three slots, so 4 images show 3 and an empty or null list shows none.
            val imageCount = (info.images?.size ?: 0).coerceAtMost(3)
            for (i in 0 until imageCount) {
                demoImages[i]?.visibility = View.VISIBLE
                ImageDisplayHelper.displayImage(demoImages[i] as SimpleDraweeView?, info.images?.getOrNull(i))
            }

            (findCachedView(R.id.btn_select) as ImageView?)?.setOnClickListener {
                listener?.onTextSelect(message, info)
            }
            // Both callbacks receive the whole message and this card, fixed at bind time.
            itemView.setOnClickListener {
                listener?.onTextBind(message, info)
            }
            listener?.onTextUpdate(message, info)
        }
    }
}
