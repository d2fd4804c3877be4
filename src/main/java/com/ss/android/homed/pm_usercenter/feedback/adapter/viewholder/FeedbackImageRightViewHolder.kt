/*
 * Shows an image row of the feedback list that uses the feedback_item_image_right layout, after
 * the base bind has run. The avatar gets its URL and the received-image view is sized to the
 * ImageItem's width and height before FrescoImageLoader fills it. View lookups pass through a
 * lazily created id-to-view map, so the same holder does not search its item view twice for an id
 * it has already found.
 */
package com.ss.android.homed.pm_usercenter.feedback.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.feedback.FeedbackDataHelper
import com.ss.android.homed.pm_usercenter.feedback.adapter.FeedbackAdapterCallback
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.image.FrescoImageLoader
import kotlinx.android.extensions.LayoutContainer
import java.util.HashMap

class FeedbackImageRightViewHolder(viewGroup: ViewGroup, l: Int, adapterClick: FeedbackAdapterCallback) : BaseFeedbackViewHolder(viewGroup, R.layout.feedback_item_image_right, l, adapterClick), LayoutContainer {

    // views already looked up in the container, keyed by id
    private var viewCache: HashMap<Int, View?>? = null

    override val containerView: View?
        get() = itemView

    override fun bind(position: Int, dataHelper: FeedbackDataHelper, payloads: List<Any>) {
        super.bind(position, dataHelper, payloads)
        val data = dataHelper.getItem<FeedbackDataHelper.ImageItem>(position)
        (findItemView(R.id.avatar) as FixSimpleDraweeView).setImageURI(data.avatarUrl)
        (findItemView(R.id.image_receive) as FixSimpleDraweeView).layoutParams.width = data.width
        (findItemView(R.id.image_receive) as FixSimpleDraweeView).layoutParams.height = data.height
        (findItemView(R.id.image_receive) as FixSimpleDraweeView).requestLayout()
        // The view is resized first so the loaded image is shown at the item's dimensions, for
        // example 300 by 200 when the item stores those values.
        FrescoImageLoader.displayImage(findItemView(R.id.image_receive) as FixSimpleDraweeView, data.imageInfo)
    }

    fun findItemView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // The map is created on the first call. A null entry, whether missing or stored from an
        // earlier failed lookup, is searched again in the container. A null container returns null
        // without caching.
        if (view == null) {
            val container = containerView ?: return null
            view = container.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

}
