/*
 * Fills one company card from the card at the given position of a guide message. It sizes the card
 * to the message's width, shows either a score with rating bar or an empty-score hint, and sets
 * tags, description, price and up to three demo images. It then wires select and click callbacks
 * and tells the listener about each successful bind through onTextUpdate. Child views come from
 * the base class's id cache.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.local_business.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.adapter.callback.TextMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UILocalBusinessGuideMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UILocalCompanyMessage
import com.ss.android.homed.pm_im.image.ImageDisplayHelper
import com.ss.android.homed.uikit.tags.TagsTextView
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.utils.toVisibility

class LocalCompanyViewHolder(parent: ViewGroup, listener: TextMessageListener?) :
        LocalBusinessBaseViewHolder(parent, R.layout.local_company_card_item_layout, listener) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun bindData(message: UILocalBusinessGuideMessage?, position: Int) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(message, position), this, changeQuickRedirect, false, 45679)
        if (patchProxyResult.isSupported) {
            return
        }
        // Null when the message or its cards are null, the position is out of range, or the card
        // is not a company card; then nothing is bound and the views keep whatever they showed
        // before.
        val info = message?.cards?.getOrNull(position) as? UILocalCompanyMessage
        if (message != null && info != null) {
            // Resize only when the width differs, so an already sized recycled card is not laid
            // out again.
            if (itemView.width != message.cardWidth) {
                itemView.layoutParams.width = message.cardWidth
                itemView.requestLayout()
            }
            (findCachedView(R.id.company_avator) as FixSimpleDraweeView?)?.setImageURI(info.phone)
            (findCachedView(R.id.company_name) as SSTextView?)?.text = info.address
            // A score of 0 or below counts as unrated: the score text and rating bar are hidden
            // and the hint is shown instead. Each branch sets both sides because the holder may be
            // recycled from a card in the other state.
            if (info.score > 0) {
                (findCachedView(R.id.empty_score_hint) as SSTextView?)?.visibility = View.GONE
                (findCachedView(R.id.company_score_text) as SSTextView?)?.let {
                    it.visibility = View.VISIBLE
                    it.text = info.scoreText
                }

                (findCachedView(R.id.company_rating_bar) as RatingBar?)?.let {
                    it.visibility = View.VISIBLE
                    it.rating = info.score
                }
            } else {
                (findCachedView(R.id.company_score_text) as SSTextView?)?.visibility = View.GONE
                (findCachedView(R.id.company_rating_bar) as RatingBar?)?.visibility = View.GONE
                (findCachedView(R.id.empty_score_hint) as SSTextView?)?.let {
                    it.visibility = View.VISIBLE
                    it.text = info.emptyScoreHint
                }
            }

            (findCachedView(R.id.company_tags) as TagsTextView?)?.setTags(info.tags)

            (findCachedView(R.id.customer_group_description) as SSTextView?)?.let {
                it.text = info.rating
                // Hidden when the text is null, empty or blank.
                it.visibility = info.rating.isNullOrBlank().not().toVisibility()
            }

            (findCachedView(R.id.customer_average_price) as SSTextView?)?.text = info.priceText
            var demoImages = arrayOf(
                    findCachedView(R.id.demo_img_1) as FixSimpleDraweeView?,
                    findCachedView(R.id.demo_img_2) as FixSimpleDraweeView?,
                    findCachedView(R.id.demo_img_3) as FixSimpleDraweeView?)
            // Reset all three first so slots left over from a previous card don't stay visible;
            // INVISIBLE keeps their space in the row.
            demoImages.forEach { it?.visibility = View.INVISIBLE }
            // For example, 5 images show 3, 2 images show the first two, and a null list shows
            // none.
            val imageCount = (info.images?.size ?: 0).coerceAtMost(3)
            for (i in 0 until imageCount) {
                demoImages[i]?.visibility = View.VISIBLE
                ImageDisplayHelper.displayImage(demoImages[i] as SimpleDraweeView?, info.images?.getOrNull(i))
            }

            (findCachedView(R.id.btn_select) as ImageView?)?.setOnClickListener {
                listener?.onTextSelect(message,info)
            }
            itemView.setOnClickListener {
                listener?.onTextBind(message,info)
            }
            listener?.onTextUpdate(message, info)
        }
    }
}
