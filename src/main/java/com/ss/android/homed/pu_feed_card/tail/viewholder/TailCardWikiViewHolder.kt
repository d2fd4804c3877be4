/*
 * Binds a TailImageInfo into the large or small wiki layout, chosen once by largeCover at
 * construction. Title and url fill the two texts. The image view is hidden when the image's
 * mUrlList is blank, and the image is loaded through FrescoImageLoader. Card taps go to
 * onActionClick, and every bind reports onActionExpose.
 */
package com.ss.android.homed.pu_feed_card.tail.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.tail.contract.TailDataSource
import com.ss.android.homed.pu_feed_card.tail.contract.TailImageInfo
import com.ss.android.homed.pu_feed_card.tail.adapter.TailEventListener
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.image.FrescoImageLoader

class TailCardWikiViewHolder(parent: ViewGroup, largeCover: Boolean, resId: Int, adapterClick: TailEventListener) : BaseTailCardViewHolder(parent, if (largeCover) R.layout.tail_card_wiki_large else R.layout.tail_card_wiki_small, resId, adapterClick) {

    override fun bind(position: Int, dataSource: TailDataSource?) {
        // There is no early return here: a null item leaves the texts null and hands null to both
        // callbacks, while a non-null item of another type throws on the cast.
        val imageInfo = dataSource?.getItem(position) as TailImageInfo?
        containerView?.findViewById<TextView>(R.id.text_title)?.text = imageInfo?.title
        containerView?.findViewById<TextView>(R.id.text_sub_title)?.text = imageInfo?.url

        containerView?.findViewById<FixSimpleDraweeView>(R.id.cdv_muti_logo)?.run {
            // The image is still passed to displayImage when the view is hidden.
            visibility = if (imageInfo?.image?.mUrlList.isNullOrBlank()) View.GONE else View.VISIBLE
            FrescoImageLoader.displayImage(this, imageInfo?.image)
        }
        itemView.setOnClickListener {
            adapter?.onActionClick(imageInfo)
        }
        // Fires on every bind with no guard, so rebinding the same holder reports again.
        adapter?.onActionExpose(imageInfo)
    }
}
