/*
 * Binds one site card, chosen by position from a SiteCardList, into an inflated footer-style item
 * view and forwards taps to a SiteListAdapterClick. bind looks the site up first. The title,
 * subtitle, distance, tag list and view count are each shown with their value when present and set
 * GONE when null or blank. The gold flag alone decides the default tag, and isLast hides the
 * bottom divider. Every view is looked up again by id on each bind; the holder caches no view
 * references.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.SiteCardList
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.view.LabelsLayout

/**
 * desc   : 站点viewholder
 */
class SiteListViewHolder(mParent: ViewGroup, clientShowManager: ClientShowManager?, private val mSiteListAdapterClick: SiteListAdapterClick) : BaseViewHolder(LayoutInflater.from(mParent.context).inflate(R.layout.uc_item_goods_list_footer, mParent, false), clientShowManager) {

    /**
     * Static redirect handed to every PatchProxy.proxy call in this class; it starts as null.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Does nothing when uiFooterInfo is null or pos is outside it, so the view keeps whatever it
     * was bound with before.
     */
    fun bind(uiFooterInfo: SiteCardList?, pos: Int, isLast: Boolean) {
        // isLast goes into the argument array as the byte 1 or 0; when the proxy reports
        // isSupported, the normal binding is skipped entirely.
        if(PatchProxy.proxy(arrayOf(uiFooterInfo, pos, (if (isLast) 1 else 0).toByte()), this, patchRedirect, false, 57588).isSupported){
            return
        }
        uiFooterInfo?.getOrNull(pos)?.run r@{
            // When the image URL is null the icon is not touched and keeps whatever image it
            // already had.
            this@r.getSiteImageUrl()?.run {
                itemView.findViewById<FixSimpleDraweeView?>(R.id.iv_site_icon)?.setImageURI(this)
            }
            // The takeIf/run chain yields null when the name is null or blank, which sends control
            // to the otherwise block that hides the title.
            this@r.getCommunityName().takeIf { !it.isNullOrBlank() }?.run r1@{
                itemView.findViewById<TextView?>(R.id.tv_site_title)?.text = this@r1
                itemView.findViewById<TextView?>(R.id.tv_site_title)?.visibility = View.VISIBLE
            }.otherwise {
                itemView.findViewById<TextView?>(R.id.tv_site_title)?.visibility = View.GONE
            }
            this@r.getHouseType().takeIf { !it.isNullOrBlank() }?.run r2@{
                itemView.findViewById<TextView?>(R.id.tv_subtitle)?.text = this@r2
                itemView.findViewById<TextView?>(R.id.tv_subtitle)?.visibility = View.VISIBLE
            }.otherwise {
                itemView.findViewById<TextView?>(R.id.tv_subtitle)?.visibility = View.GONE
            }
            // No text is set on the default tag here; only the gold-site flag toggles its
            // visibility.
            if (this@r.isGoldSite()) {
                itemView.findViewById<TextView?>(R.id.tv_default_tag)?.visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView?>(R.id.tv_default_tag)?.visibility = View.GONE
            }

            this@r.getDistance().takeIf { !it.isNullOrBlank() }?.run r1@{
                itemView.findViewById<TextView?>(R.id.tv_site_desc)?.text = this@r1
                itemView.findViewById<TextView?>(R.id.tv_site_desc)?.visibility = View.VISIBLE
            }.otherwise {
                itemView.findViewById<TextView?>(R.id.tv_site_desc)?.visibility = View.GONE
            }
            // An empty tag list counts the same as a null one and hides the whole label layout.
            this@r.getTagList().takeIf { !it.isNullOrEmpty() }?.run r1@{
                itemView.findViewById<LabelsLayout?>(R.id.ll_site_label_layout)?.setLabels(this@r1)
                itemView.findViewById<LabelsLayout?>(R.id.ll_site_label_layout)?.visibility = View.VISIBLE
            }.otherwise {
                itemView.findViewById<LabelsLayout?>(R.id.ll_site_label_layout)?.visibility = View.GONE
            }
            this@r.getViewCount().takeIf { !it.isNullOrBlank() }?.run r1@{
                itemView.findViewById<TextView?>(R.id.tv_footer_text)?.text = this@r1
                itemView.findViewById<TextView?>(R.id.tv_footer_text)?.visibility = View.VISIBLE
            }.otherwise {
                itemView.findViewById<TextView?>(R.id.tv_footer_text)?.visibility = View.GONE
            }
            // INVISIBLE rather than GONE keeps the last row the same height as the others while
            // hiding its divider.
            itemView.findViewById<View?>(R.id.bottom_divider)?.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
            // The listener is replaced on each bind and passes only the bound site item, not the
            // whole list, to onSiteClick.
            itemView.setOnClickListener { mSiteListAdapterClick.onSiteClick(this) }
        }
    }

}
