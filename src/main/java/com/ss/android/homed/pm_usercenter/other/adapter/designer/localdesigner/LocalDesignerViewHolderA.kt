/*
 * Shows one local-designer card. bind takes the item at the given position from a
 * LocalDesignerStreamA and writes its title, subtitle, images and label into the inflated card;
 * when there is no item, it reveals the empty placeholder instead. Holders are recycled, so
 * visibility and the click listener are set explicitly rather than left from the previous bind.
 * Views are looked up with findViewById on every call, and each access is null-safe, so a view
 * missing from the layout is skipped.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.drawee.generic.RoundingParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerStreamA
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.image.FrescoImageLoader
import com.evsaria.android.uikit.utils.UIUtils

/**
 * Inflates homed_me_item_local_designer_style_a against the parent without attaching it, then
 * hands the view and the ClientShowManager to BaseViewHolder.
 */
class LocalDesignerViewHolderA(
        mParent: ViewGroup,
        clientShowManager: ClientShowManager?,
        val mLocalDesignerAdapterClick: LocalDesignerAClickListener
) : BaseViewHolder(LayoutInflater.from(mParent.context).inflate(R.layout.homed_me_item_local_designer_style_a, mParent, false), clientShowManager){
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    fun bind(stream: LocalDesignerStreamA?, i: Int) {
        if(PatchProxy.proxy(arrayOf<Any?>(stream, i), this, changeQuickRedirect, false, 57813).isSupported) {
            return
        }
        // A null stream and an out-of-range i both give a null item; the padding slot that adapter
        // A adds for an odd count is one such out-of-range i.
        val item = stream?.getOrNull(i)
        if (item != null) {
            itemView.findViewById<View>(R.id.tv_empty)?.visibility = View.GONE
            itemView.findViewById<SSTextView>(R.id.tv_name)?.text = item.title
            itemView.findViewById<SSTextView>(R.id.tv_subtitle)?.text = item.subtitle
            itemView.findViewById<FixSimpleDraweeView>(R.id.image)?.setImageURI(item.imageUrl)
            // The badge is shown only for a non-blank badgeUrl; otherwise it is hidden, so a
            // recycled badge does not linger.
            if (item.badgeUrl.isNullOrBlank()) {
                itemView.findViewById<FixSimpleDraweeView>(R.id.image_badge)?.visibility = View.GONE
            } else {
                itemView.findViewById<FixSimpleDraweeView>(R.id.image_badge)?.visibility =
                    View.VISIBLE
                itemView.findViewById<FixSimpleDraweeView>(R.id.image_badge)
                    ?.setImageURI(item.badgeUrl)
            }

            // A non-blank label goes into tv_url. A null or blank label hides tv_url and shows
            // fallbackLabel in tv_empty_label instead.
            if (item.label.isNullOrBlank()) {
                itemView.findViewById<SSTextView>(R.id.tv_url)?.visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_empty_label)?.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_empty_label)?.text = item.fallbackLabel
            } else {
                itemView.findViewById<TextView>(R.id.tv_empty_label)?.visibility = View.GONE
                itemView.findViewById<SSTextView>(R.id.tv_url)?.visibility = View.VISIBLE
                itemView.findViewById<SSTextView>(R.id.tv_url)?.text = item.label
            }

            FrescoImageLoader.displayImage(
                itemView.findViewById<FixSimpleDraweeView>(R.id.iv_poster),
                item.coverUrl
            )
            // Fresco takes the corners in the order top-left, top-right, bottom-right,
            // bottom-left, so the top corners are 2dp and the bottom corners 8dp.
            itemView.findViewById<FixSimpleDraweeView>(R.id.iv_poster)?.hierarchy?.roundingParams =
                RoundingParams.fromCornersRadii(
                    UIUtils.dpToPx(2).toFloat(),
                    UIUtils.dpToPx(2).toFloat(),
                    UIUtils.dpToPx(8).toFloat(),
                    UIUtils.dpToPx(8).toFloat()
                )

            // The listener captures this bind's item, so a click reports the item shown at bind
            // time.
            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    if(PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 57812).isSupported) {
                        return
                    }
                    mLocalDesignerAdapterClick.onItemClick(item)
                }
            })
        } else {
            itemView.findViewById<View>(R.id.tv_empty)?.visibility = View.VISIBLE
            // Clearing the listener stops a recycled holder from reporting the item from its last
            // bind.
            itemView.setOnClickListener(null)
        }
    }
}
