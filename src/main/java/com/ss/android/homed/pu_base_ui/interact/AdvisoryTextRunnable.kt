/*
 * Runs after layout and picks the button text by width. If the measured pixel width of the
 * preferred text exceeds the view's measured width, the default text from AdvisoryButtons replaces
 * it.
 */
package com.ss.android.homed.pu_base_ui.interact

import android.widget.TextView
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryButtons
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryDetail

class AdvisoryTextRunnable(
    private var textView: TextView,
    private val text: String,
    private val initButton: AdvisoryButtonInitializer,
    private val advisoryDetail: AdvisoryDetail

) :
    Runnable {
    override fun run() {
        val textWidth = textView.paint.measureText(text).toInt()
        // Before the first measure pass measuredWidth is 0, so any text with a positive width
        // falls back to the default.
        if (textWidth > textView.measuredWidth) {
            textView.text = AdvisoryButtons.getDefaultButtonText(advisoryDetail!!)
        } else {
            textView.text = text
        }
    }
}
