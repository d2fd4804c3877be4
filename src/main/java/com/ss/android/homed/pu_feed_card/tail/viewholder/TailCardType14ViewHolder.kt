/*
 * Binds a TailDetail into tail_card_type_14 with a fixed field mapping: subtitle to the title
 * text, title as the logo image URI, buttonWord to the city text, jumpUrl to the sub-title and
 * imageUrl to the more button. The whole card and the more button both send onFooterTap with the
 * detail. Tags feed a RollTextAdapter, and exposure is reported at the end of bind.
 */
package com.ss.android.homed.pu_feed_card.tail.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.tail.contract.TailDataSource
import com.ss.android.homed.pu_feed_card.tail.contract.TailDetail
import com.ss.android.homed.pu_feed_card.tail.adapter.TailEventListener
import com.ss.android.homed.uikit.button.SSTextButton
import com.ss.android.homed.uikit.layout.RollWindowLayout
import com.evsaria.android.uikit.utils.UIUtils

class TailCardType14ViewHolder(parent: ViewGroup, isAd: Boolean, resId: Int, adapterClick: TailEventListener) : BaseTailCardViewHolder(parent, R.layout.tail_card_type_14, resId, adapterClick) {

    /**
     * Set on the first bind and never cleared, so onFooterExpose fires once per holder instance; a
     * recycled holder bound to another detail reports nothing.
     */
    private var reported = false

    override fun bind(position: Int, dataSource: TailDataSource?) {
        // Returns early when the source or the item is null; a non-null item of another type
        // throws on the cast.
        val detail = dataSource?.getItem(position) as TailDetail? ?: return
        containerView?.findViewById<TextView>(R.id.text_title)?.text = detail.subtitle
        containerView?.findViewById<SimpleDraweeView>(R.id.cdv_muti_logo)?.setImageURI(detail.title)
        val tvCityMore = containerView?.findViewById<TextView>(R.id.text_city)
        tvCityMore?.text = detail.buttonWord

        val tvCase = containerView?.findViewById<TextView>(R.id.text_sub_title)
        tvCase?.text = detail.jumpUrl
        val btnMultiMore = containerView?.findViewById<SSTextButton>(R.id.btn_get_more)

        val content = detail.imageUrl
        btnMultiMore?.text = content
        // The more button's visibility follows whether imageUrl has any text.
        btnMultiMore?.visibility = UIUtils.toVisibility(!content.isNullOrEmpty())

        itemView.setOnClickListener {
            adapter?.onFooterTap(detail)
        }

        containerView?.findViewById<SSTextButton>(R.id.btn_get_more)?.setOnClickListener {
            adapter?.onFooterTap(detail)
        }


        val tags = detail.tags
        // Null or empty tags hide the roll window and clear its adapter; otherwise each tag
        // becomes one page through RollTextAdapter.
        if (tags.isNullOrEmpty()) {
            containerView?.findViewById<RollWindowLayout>(R.id.layout_roll_window)?.visibility = View.GONE
            containerView?.findViewById<RollWindowLayout>(R.id.layout_roll_window)?.adapter = null
        } else {
            containerView?.findViewById<RollWindowLayout>(R.id.layout_roll_window)?.visibility = View.VISIBLE
            containerView?.findViewById<RollWindowLayout>(R.id.layout_roll_window)?.adapter = RollTextAdapter(tags)
        }
        // Called on every bind, but the reported flag lets only the first call through.
        reportExposure(detail)
    }

    private fun reportExposure(detail: TailDetail) {
        if (reported.not()) {
            reported = true
            adapter?.onFooterExpose(detail)
        }
    }
}
