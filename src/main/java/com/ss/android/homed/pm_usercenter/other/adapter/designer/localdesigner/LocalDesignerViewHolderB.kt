/*
 * Fills one row, inflated from item_local_designer_style_b, with the entry at a given position of
 * a LocalDesignerStreamB, and forwards row taps to a LocalDesignerBClickListener. bindItem reaches
 * every child through findChildView, which memoizes views by id in viewCache for the holder's
 * lifetime, so rebinding a recycled holder skips repeated findViewById calls. When no entry exists
 * at the position, bindItem only shows the empty placeholder.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.generic.RoundingParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerStreamB
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.image.FrescoImageLoader
import com.evsaria.android.uikit.utils.UIUtils

class LocalDesignerViewHolderB(
    mParent: ViewGroup,
    clientShowManager: ClientShowManager?,
    mLocalDesignerAdapterClick: LocalDesignerBClickListener
) : BaseViewHolder(
    LayoutInflater.from(mParent.context).inflate(R.layout.item_local_designer_style_b, mParent, false),
    clientShowManager
) {
    /**
     * Created on the first lookup and maps a view id to the found view; a null entry counts as a
     * miss, so ids absent from the layout are searched again on every call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private val clickListener = mLocalDesignerAdapterClick

    /**
     * Shows the row's content when stream has an entry at position, otherwise reveals view_empty;
     * every field is set again on each call, so the holder can be rebound to any position.
     */
    fun bindItem(stream: LocalDesignerStreamB?, position: Int) {
        val item = stream?.getOrNull(position)
        if (item != null) {
            findChildView(R.id.view_empty)?.visibility = View.GONE
            val title = findChildView(R.id.tv_name) as? SSTextView
            title?.text = item.title
            val description = findChildView(R.id.tv_description) as? SSTextView
            description?.text = item.description
            val headTag = findChildView(R.id.sd_avatar) as? FixSimpleDraweeView
            headTag?.setImageURI(item.imageUrl)
            // Blank means null, empty or whitespace only; in that case the tag badge is hidden and
            // no image is requested for it.
            if (item.tagImageUrl.isNullOrBlank()) {
                (findChildView(R.id.sd_tip) as? FixSimpleDraweeView)?.visibility = View.GONE
            } else {
                (findChildView(R.id.sd_tip) as? FixSimpleDraweeView)?.visibility = View.VISIBLE
                (findChildView(R.id.sd_tip) as? FixSimpleDraweeView)?.setImageURI(item.tagImageUrl)
            }


            // tv_tip and tv_sub_title share one slot: a non-blank subText shows tv_sub_title and
            // hides tv_tip, otherwise tagText appears in tv_tip.
            if (item.subText.isNullOrBlank()) {
                (findChildView(R.id.tv_sub_title) as? SSTextView)?.visibility = View.GONE
                (findChildView(R.id.tv_tip) as? TextView)?.visibility = View.VISIBLE
                (findChildView(R.id.tv_tip) as? TextView)?.text = item.tagText
            } else {
                (findChildView(R.id.tv_tip) as? TextView)?.visibility = View.GONE
                (findChildView(R.id.tv_sub_title) as? SSTextView)?.visibility = View.VISIBLE
                (findChildView(R.id.tv_sub_title) as? SSTextView)?.text = item.subText
            }
            val coverImage = findChildView(R.id.sdv_cover) as? FixSimpleDraweeView
            FrescoImageLoader.displayImage(coverImage, item.coverImage)
            (findChildView(R.id.sdv_cover) as? FixSimpleDraweeView)?.let {
                // Fresco takes the radii as top-left, top-right, bottom-right, bottom-left, so the
                // cover gets 8dp top corners and 2dp bottom corners, converted to pixels for the
                // display.
                it.hierarchy?.roundingParams = RoundingParams.fromCornersRadii(UIUtils.dpToPx(8).toFloat(), UIUtils.dpToPx(8).toFloat(), UIUtils.dpToPx(2).toFloat(), UIUtils.dpToPx(2).toFloat())
            }
            // The listener captures this item, so each rebind replaces it and a tap reports the
            // entry bound last.
            itemView.setOnClickListener {
                clickListener.onItemClick(item)
            }
        } else {
            findChildView(R.id.view_empty)?.visibility = View.VISIBLE
        }
    }

    // Looks up child views once and caches them by id
    override fun findChildView(resId: Int): View? {
        if (this.viewCache == null) this.viewCache = HashMap()
        var result = this.viewCache?.get(resId)
        if (result == null) {
            // Without a container view the lookup gives null and nothing is cached.
            val container = containerView ?: return null
            result = container.findViewById(resId)
            this.viewCache?.put(resId, result)
        }
        return result
    }
}
