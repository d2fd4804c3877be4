/*
 * Matches TextView instances and gives type 1 when they show text, else 0.
 */
package com.bytedance.ugc.viewmap

import android.view.View
import android.widget.TextView
import com.bytedance.ugc.glue.UGCTools
import com.bytedance.ugc.exposure.ExposureManager.ViewHandler

object TextViewMapper : ViewHandler<TextView>() {

    override fun mapType(view: TextView): Int {
        // The safe call passes null to UGCTools.isEmpty when the text is null.
        return if (UGCTools.isEmpty(view.text?.toString())) {
            0
        } else {
            1
        }
    }

    override fun findTarget(view: View): TextView? {
        return if (view is TextView) {
            view
        } else {
            null
        }
    }

}
