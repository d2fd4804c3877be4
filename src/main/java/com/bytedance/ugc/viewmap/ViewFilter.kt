/*
 * Returns true only for GridOverlayView instances, without recording anything in mapInfo, and
 * false for every other view.
 */
package com.bytedance.ugc.viewmap

import android.view.View
import com.bytedance.ugc.exposure.ExposureGrid
import com.bytedance.ugc.exposure.ExposureGrid.GridOverlayView
import com.bytedance.ugc.exposure.ExposureManager.ViewMapper

object ViewFilter : ViewMapper() {

    override fun mapView(
        mapInfo: ExposureGrid, view: View, offsetX: Int, offsetY: Int,
        left: Int, top: Int, right: Int, bottom: Int, mapper: ViewMapper?
    ): Boolean {
        // The offsets, bounds and mapper arguments are ignored.
        return view is GridOverlayView
    }
}
