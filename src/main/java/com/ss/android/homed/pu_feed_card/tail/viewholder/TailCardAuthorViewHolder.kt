/*
 * Fills one author card from TailDataSource: title, avatar and VIP image, name, description, an
 * optional button, the cover, label tags shown two per page, and up to three comment images. Taps
 * on the item or the button call onCardClick, and a tap on a label calls onCardClickWithItem with
 * that label. The show listener set at the end of bind calls reportExposure. reportExposure uses
 * the exposed flag, which bind clears, so each bind sends at most one onCardExpose. Every view is
 * looked up by id on each bind, so views the current card does not cover are reset or hidden
 * explicitly.
 */
package com.ss.android.homed.pu_feed_card.tail.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.tail.adapter.TailEventListener
import com.ss.android.homed.pu_feed_card.tail.contract.TailAuthorCard
import com.ss.android.homed.pu_feed_card.tail.contract.TailDataSource
import com.ss.android.homed.uikit.layout.RollWindowLayout
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.AvatarView
import com.evsaria.android.uikit.view.ShowConstraintLayout

/**
 * 终点卡片，作者信息
 */
class TailCardAuthorViewHolder(parent:ViewGroup, isRightAdapter: Boolean, viewType: Int,
                               adapterClick: TailEventListener) : BaseTailCardViewHolder(parent, R.layout.pu_feed_card_tail_item_author,
    viewType, adapterClick) {

    /**
     * Per bound card; reset on each bind so a recycled holder reports its new card.
     */
    private var exposed = false

    /**
     * If the data source or the item is null, bind returns early and the views keep whatever the
     * previous bind put there.
     */
    override fun bind(position: Int, dataSource: TailDataSource?) {
        if (PatchProxy.proxy(arrayOf<Any?>(position, dataSource), this, changeQuickRedirect, false, 68536).isSupported) {
            return
        }
        val card = dataSource?.getItem(position) as TailAuthorCard? ?: return
        exposed = false
        containerView?.findViewById<SSTextView>(R.id.text_title)?.text = card.title
        containerView?.findViewById<AvatarView>(R.id.mAvatarView)?.setAvatarImage(card.avatarImage)
        containerView?.findViewById<AvatarView>(R.id.mAvatarView)?.setVipImage(card.vipImage)
        containerView?.findViewById<SSTextView>(R.id.text_name)?.text = card.name
        containerView?.findViewById<SSTextView>(R.id.text_desc)?.text = card.descPrefix + card.descSuffix
        containerView?.findViewById<SSTextView>(R.id.mBtnText)?.let {
            it.text = card.buttonText
            // The button is shown only when buttonText is neither null nor empty. Its text is set
            // either way.
            it.visibility = UIUtils.toVisibility(!card.buttonText.isNullOrEmpty())
        }
        containerView?.findViewById<SimpleDraweeView>(R.id.mCoverView)?.setImageURI(card.coverImage)

        // Listeners are replaced on each bind and capture this bind's card, so a reused holder
        // reports the card it now shows.
        itemView.setOnClickListener {
            adapter?.onCardClick(card)
        }
        // The button tap is routed to onCardClick.
        containerView?.findViewById<SSTextView>(R.id.mBtnText)?.setOnClickListener {
            adapter?.onCardClick(card)
        }

        val labels = card.labels
        val tagLayout = containerView?.findViewById<LinearLayout>(R.id.layout_ask)
        // With no labels, the tag area is hidden and the roll adapter is cleared, so tags from an
        // earlier bind are not kept.
        if (labels.isNullOrEmpty()) {
            tagLayout?.visibility = View.GONE
            containerView?.findViewById<RollWindowLayout>(R.id.mRollWindowLayout)?.adapter = null
        } else {
            tagLayout?.visibility = View.VISIBLE
            containerView?.findViewById<RollWindowLayout>(R.id.mRollWindowLayout)?.adapter = (object : RollWindowLayout.RollAdapter {

                // 每页显示两个标签
                override fun getCount(): Int {
                    // Rounds up: 5 labels give (5+1)/2 = 3 pages, and the last page holds one
                    // label.
                    return (labels.size + 1) / 2
                }

                override fun createView(parent: ViewGroup, index: Int): View {
                    val result = PatchProxy.proxy(arrayOf<Any>(parent, index), this, changeQuickRedirect, false, 68531)
                    if (result.isSupported) {
                        return result.result as View
                    }
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.pu_feed_card_item_tail_item_tag, parent,
                        false)
                    val hotWord1 = view.findViewById<TextView>(R.id.tvHotWord1)
                    val hotWord2 = view.findViewById<TextView>(R.id.tvHotWord2)
                    // Page index i shows labels 2i and 2i+1, and getOrNull returns null past the
                    // end. With 5 labels, page 2 shows labels[4], and its second slot is null and
                    // hidden.
                    val tag1 = labels.getOrNull(index * 2)
                    val tag2 = labels.getOrNull(index * 2 + 1)
                    hotWord1?.visibility = if (tag1 == null) View.GONE else View.VISIBLE
                    hotWord1?.text = tag1?.label
                    hotWord1?.setOnClickListener {
                        // tag1 may be null here, but in that case the view was set to GONE just
                        // above.
                        adapter?.onCardClickWithItem(card, tag1)
                    }
                    hotWord2?.visibility = if (tag2 == null) View.GONE else View.VISIBLE
                    hotWord2?.text = tag2?.label
                    hotWord2?.setOnClickListener {
                        adapter?.onCardClickWithItem(card, tag2)
                    }
                    return view
                }
            })
        }

        val messages = card.messages
        val commentLayout = containerView?.findViewById<LinearLayout>(R.id.layout_coverage_image)
        // With fewer than three messages the whole row is hidden. With more than three, only the
        // first three are shown. Each message string is used as an image URI.
        if (messages != null && messages.size >= 3) {
            commentLayout?.visibility = View.VISIBLE
            containerView?.findViewById<FixSimpleDraweeView>(R.id.mComment1)?.setImageURI(
                messages[0].message)
            containerView?.findViewById<FixSimpleDraweeView>(R.id.mComment2)?.setImageURI(
                messages[1].message)
            containerView?.findViewById<FixSimpleDraweeView>(R.id.mComment3)?.setImageURI(
                messages[2].message)
        } else {
            commentLayout?.visibility = View.GONE
        }

        // The listener is replaced on each bind. Together with the reset of exposed, the first
        // show after this bind is the one that reports.
        containerView?.findViewById<ShowConstraintLayout>(R.id.constraintLayout)?.setShowListener {
            reportExposure(card)
        }
    }

    /**
     * 上报卡片的展示，只上报一次
     */
    private fun reportExposure(card: TailAuthorCard) {
        if (PatchProxy.proxy(arrayOf<Any>(card), this, changeQuickRedirect, false, 68537).isSupported) {
            return
        }
        // Only the first show after each bind reports; later shows are ignored.
        if (!exposed) {
            // The flag is set before the callback, so a show that comes in during onCardExpose
            // does not report a second time.
            exposed = true
            // The one-time show report goes to onCardExpose.
            adapter?.onCardExpose(card)
        }
    }

    companion object {

        /**
         * One shared value for the class. It is passed to every proxy check here, including the
         * ones inside the anonymous roll adapter.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
