/*
 * Fills one row, inflated from item_local_designer_style_c, with the entry at a given position of
 * a LocalDesignerStreamC: name, avatar, two label groups and up to three work covers. Row taps are
 * passed to a LocalDesignerBinder. bindItem reaches every child through findChildView, which
 * memoizes views by id in viewCache, and hands each cover slot to bindCoverImage. When no entry
 * exists at the position, bindItem changes nothing.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerStreamC
import com.ss.android.homed.uikit.textview.SSTextView
import com.ss.android.image.ImageInfo
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.image.FrescoImageLoader
import com.evsaria.android.uikit.view.LabelsLayout

class LocalDesignerViewHolderC(
    mParent: ViewGroup,
    clientShowManager: ClientShowManager?,
    mLocalDesignerAdapterClick: LocalDesignerBinder
) : BaseViewHolder(
    LayoutInflater.from(mParent.context).inflate(R.layout.item_local_designer_style_c, mParent, false),
    clientShowManager
) {
    private var viewCache: HashMap<Int, View?>? = null
    private val clickListener = mLocalDesignerAdapterClick

    fun bindItem(stream: LocalDesignerStreamC?, position: Int) {
        val item = stream?.getOrNull(position)
        if (item != null) {
            (findChildView(R.id.tv_name) as? SSTextView)?.text = item.name
            (findChildView(R.id.sd_avatar) as? FixSimpleDraweeView)?.setImageURI(item.avatarUrl)
            // Each label group is hidden when its list is null or empty; otherwise null entries
            // are dropped before setLabels receives the list.
            if (item.serviceInfo.isNullOrEmpty()) {
                (findChildView(R.id.layout_labels) as? LabelsLayout)?.visibility = View.GONE
            } else {
                (findChildView(R.id.layout_labels) as? LabelsLayout)?.visibility = View.VISIBLE
                (findChildView(R.id.layout_labels) as? LabelsLayout)?.setLabels(item.serviceInfo.filterNotNull())
            }
            if (item.labels.isNullOrEmpty()) {
                (findChildView(R.id.layout_check_tags) as? LabelsLayout)?.visibility = View.GONE
            } else {
                (findChildView(R.id.layout_check_tags) as? LabelsLayout)?.visibility = View.VISIBLE
                (findChildView(R.id.layout_check_tags) as? LabelsLayout)?.setLabels(item.labels?.filterNotNull())
            }

            // A null or empty list hides all three slots with GONE. Otherwise the slots take
            // indexes 0, 1 and 2, and any slot past the end of the list turns INVISIBLE. For
            // example, two images fill a and b and leave c blank while it keeps its space. Images
            // past index 2 are not shown.
            if (item.coverImages.isNullOrEmpty()) {
                (findChildView(R.id.sdv_work_a) as? FixSimpleDraweeView)?.visibility = View.GONE
                (findChildView(R.id.sdv_work_b) as? FixSimpleDraweeView)?.visibility = View.GONE
                (findChildView(R.id.sdv_work_c) as? FixSimpleDraweeView)?.visibility = View.GONE
            } else {
                bindCoverImage(findChildView(R.id.sdv_work_a) as? FixSimpleDraweeView, item.coverImages.getOrNull(0))
                bindCoverImage(findChildView(R.id.sdv_work_b) as? FixSimpleDraweeView, item.coverImages.getOrNull(1))
                bindCoverImage(findChildView(R.id.sdv_work_c) as? FixSimpleDraweeView, item.coverImages.getOrNull(2))
            }

            // The listener captures this item, so each rebind replaces it and a tap reports the
            // entry bound last.
            itemView.setOnClickListener {
                clickListener.onItemClick(item)
            }
        }
    }

    /**
     * A null view is skipped. A null image makes the view INVISIBLE rather than GONE, so the three
     * slots keep their positions.
     */
    private fun bindCoverImage(view: FixSimpleDraweeView?, image: ImageInfo?) {
        if (view != null) {
            if (image != null) {
                view.visibility = View.VISIBLE
                FrescoImageLoader.displayImage(view, image)
            } else {
                view.visibility = View.INVISIBLE
            }
        }
    }

    // Looks up child views once and caches them by id
    override fun findChildView(resId: Int): View? {
        if (this.viewCache == null) this.viewCache = HashMap()
        var result = this.viewCache?.get(resId)
        if (result == null) {
            // Without a container view the lookup gives null and nothing is cached, so the next
            // call tries again.
            val container = containerView ?: return null
            result = container.findViewById(resId)
            this.viewCache?.put(resId, result)
        }
        return result
    }
}
