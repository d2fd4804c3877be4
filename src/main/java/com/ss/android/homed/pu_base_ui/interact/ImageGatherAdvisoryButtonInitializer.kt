/*
 * Does the same work as the plain advisory initializer for the image-gather bar. A null detail
 * makes the button invisible. Otherwise the button is shown and its text is set directly or
 * through ImageGatherAdvisoryTextRunnable. Its background and text colour are then chosen by the
 * detail's type.
 */
package com.ss.android.homed.pu_base_ui.interact

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryDetail

class ImageGatherAdvisoryButtonInitializer(private val detail: SSInteractBarForDetail) :
    Function2<TextView?, AdvisoryDetail?, Unit> {
    override fun invoke(button: TextView?, advisoryInfo: AdvisoryDetail?) {
        if (advisoryInfo != null) {
            button?.run {
                visibility = View.VISIBLE
                val text = detail.getAdvisoryText(advisoryInfo)
                if (text.length > 2) {
                    post(ImageGatherAdvisoryTextRunnable(this, text, this@ImageGatherAdvisoryButtonInitializer, advisoryInfo))
                } else {
                    this.text = text
                }
                // Type 6 gets the attention background and color_FF3100 text. Every other type
                // gets the underscore-suffixed background and color_222222. This styling runs
                // synchronously, before any posted text update lands.
                if (advisoryInfo.type == 6) {
                    setBackgroundResource(R.drawable.buttonadvisory_bg_attention)
                    setTextColor(ContextCompat.getColor(context, R.color.color_FF3100))
                } else {
                    setBackgroundResource(R.drawable.buttonadvisory_bg_attention_)
                    setTextColor(ContextCompat.getColor(context, R.color.color_222222))
                }
            }
        } else {
            button?.run {
                visibility = View.INVISIBLE
            }
        }
    }
}
