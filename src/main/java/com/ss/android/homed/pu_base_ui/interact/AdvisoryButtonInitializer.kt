/*
 * Fills an advisory button from an AdvisoryDetail. A null detail makes the button invisible but
 * keeps its space. Otherwise the button is shown and gets the detail's text, with longer texts
 * handed to AdvisoryTextRunnable.
 */
package com.ss.android.homed.pu_base_ui.interact

import android.view.View
import android.widget.TextView
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryDetail

class AdvisoryButtonInitializer(private val detail: SSInteractBarForDetail) :
    Function2<TextView?, AdvisoryDetail?, Unit> {
    override fun invoke(button: TextView?, advisoryInfo: AdvisoryDetail?) {
        if (advisoryInfo != null) {
            button?.run {
                visibility = View.VISIBLE
                val text = detail.getAdvisoryText(advisoryInfo)
                // Texts of one or two characters are set at once. A three-character text is
                // posted, so the width check runs after the button has been measured.
                if (text.length > 2) {
                    post(AdvisoryTextRunnable(this, text, this@AdvisoryButtonInitializer, advisoryInfo))
                } else {
                    this.text = text
                }
            }
        } else {
            button?.run {
                visibility = View.INVISIBLE
            }
        }
    }
}
