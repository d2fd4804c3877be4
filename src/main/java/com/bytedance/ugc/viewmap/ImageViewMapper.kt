/*
 * Matches ImageView instances and classifies each by the drawable it currently shows, using
 * ViewMapper.getColorType.
 */
package com.bytedance.ugc.viewmap

import android.view.View
import android.widget.ImageView
import com.bytedance.ugc.exposure.ExposureManager.ViewHandler
import com.bytedance.ugc.exposure.ExposureManager.ViewMapper

object ImageViewMapper : ViewHandler<ImageView>() {

    override fun mapType(view: ImageView): Int {
        val drawable = view.drawable
        return ViewMapper.getColorType(drawable)
    }

    /**
     * Non-ImageView views give null, so this handler is not applied to them.
     */
    override fun findTarget(view: View): ImageView? {
        return if (view is ImageView) {
            view
        } else {
            null
        }
    }

}
