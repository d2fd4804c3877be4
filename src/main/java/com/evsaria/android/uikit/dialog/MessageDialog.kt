/*
 * Shows a title-less dialog with one message that back presses and outside taps cannot close.
 * Window styling and binding of the text and close action run in onCreate, after the content view
 * is set.
 */
package com.evsaria.android.uikit.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.evsaria.android.uikit.R

class MessageDialog(context:Context, private val message:String) : AlertDialog(context) {

    init {
        // Window features must be requested before content is set, so this sits in init rather
        // than onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.uikit_dialog_message)
        window?.setBackgroundDrawableResource(R.drawable.message_dialog_bg)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        // With both cancel routes off, the close view is the only way out that this class
        // provides.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        bindMessage()
    }

    private fun bindMessage(){
        // Null-checked lookups: if the layout lacks the close id, nothing in this class dismisses
        // the dialog.
        findViewById<TextView>(R.id.text_message)?.text = message
        findViewById<RelativeLayout>(R.id.close)?.setOnClickListener {
            dismiss()
        }
    }
}
