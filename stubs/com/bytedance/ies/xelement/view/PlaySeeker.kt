// Stand-in for the XElement SDK's play seeker (outside code): a seek bar that reports its seek states
package com.bytedance.ies.xelement.view

import android.content.Context
import android.widget.SeekBar

class PlaySeeker(context: Context?) : SeekBar(context) {
    var stateReporter: ((String, Map<String, Any>, PlaySeeker) -> Unit)? = null

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) = report("seekbegin")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) report("seekchanged")
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) = report("seekend")
        })
    }

    private fun report(state: String) {
        stateReporter?.invoke(state, mapOf("currentDuration" to progress), this)
    }
}
