/*
 * Matches ProgressBar instances and classifies each by its progress drawable via
 * ViewMapper.getColorType.
 */
package com.bytedance.ugc.viewmap

import android.view.View
import android.widget.ProgressBar
import com.bytedance.ugc.exposure.ExposureManager.ViewHandler
import com.bytedance.ugc.exposure.ExposureManager.ViewMapper

object ProgressBarMapper : ViewHandler<ProgressBar>() {

    override fun mapType(view: ProgressBar): Int {
        // Uses progressDrawable, not the background or the indeterminate drawable.
        return ViewMapper.getColorType(view.progressDrawable)
    }

    override fun findTarget(view: View): ProgressBar? {
        return if (view is ProgressBar) {
            view
        } else {
            null
        }
    }

}
