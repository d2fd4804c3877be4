/*
 * Runs after layout and keeps the preferred text only if it fits the measured width of the
 * TextView. Otherwise it shows the default text from AdvisoryButtons.
 */
package com.ss.android.homed.pu_base_ui.interact

import android.widget.TextView
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryButtons
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryDetail

class ImageGatherAdvisoryTextRunnable(
    private var textView: TextView,
    private val text: String,
    private val initButton: ImageGatherAdvisoryButtonInitializer,
    private val advisoryDetail: AdvisoryDetail

) :
    Runnable {
    override fun run() {
        // The width is truncated to whole pixels before the comparison. For example, 120.7 becomes
        // 120, so it fits a 120-pixel view and the preferred text is kept.
        val textWidth = textView.paint.measureText(text).toInt()
        if (textWidth > textView.measuredWidth) {
            textView.text = AdvisoryButtons.getDefaultButtonText(advisoryDetail!!)
        } else {
            textView.text = text
        }
    }
}
