/*
 * Handles a tap on the second button: it calls the dialog's second listener, if set, passing the
 * button's view id as the which value, then always dismisses the dialog.
 */
package com.ss.android.homed.pu_base_ui.dialog

import android.view.View
import android.widget.TextView

class SecondButtonClickListener(private val view: TextView, private val dialog: SSBottomTipDialog, private val text: String?) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.secondListener?.apply {
            this.onClick(dialog, view.id)
            dialog.dismiss()
        } ?: dialog.dismiss()
    }
}
