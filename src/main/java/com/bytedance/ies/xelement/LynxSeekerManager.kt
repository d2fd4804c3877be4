/*
 * Backs a Lynx UI element with a PlaySeeker view. Seek state changes reported by the view are sent
 * out as custom events. The currentDuration and duration props are written onto the view's
 * progress and max. createView builds the view through createPlaySeeker, which installs the state
 * reporter, and the prop setters write to mView.
 */
package com.bytedance.ies.xelement

import android.content.Context
import com.bytedance.ies.xelement.view.PlaySeeker
import com.lynx.tasm.a.c
import com.lynx.tasm.behavior.LynxProp
import com.lynx.tasm.behavior.ui.LynxUI

class LynxSeekerManager protected constructor() : LynxUI<PlaySeeker>(null) {
    override fun createView(context: Context?): PlaySeeker? {
        return createPlaySeeker(context)
    }

    fun createPlaySeeker(context: Context?): PlaySeeker {
        val view = PlaySeeker(context)
        // Known seek states are sent as custom events with their data; any other state sends nothing.
        view.stateReporter =
            fun(state: String, data: Map<String, Any>, playSeeker: PlaySeeker) {
                // An empty event name marks an unrecognised state, so the emit below is skipped.
                var event = ""
                val newData = when (state) {
                    "seekbegin" -> {
                        event = "seekbegin"
                        data
                    }
                    "seekchanged" -> {
                        event = "seekchanged"
                        data
                    }
                    "seekend" -> {
                        event = "seekend"
                        data
                    }
                    else -> {
                        emptyMap<String, Any>()
                    }
                }
                // Emits only when a context is present and the state was recognised; each entry of
                // newData is handed to the detail built from sign and the event name.
                lynxContext?.j()?.takeIf { event.isNotEmpty() }?.also { emitter ->
                    val customDetail = c(sign, event).apply {
                        newData.forEach { (k, v) -> a(k, v) }
                    }
                    emitter.a(customDetail)
                }
            }
        return view
    }

    @LynxProp(name = "currentDuration")
    fun setProgress(progressRate: Int) {
        // Progress is on the same scale as duration, since setDuration sets max.
        mView.progress = progressRate
    }

    @LynxProp(name = "duration")
    fun setDuration(duration: Int) {
        // Setting a duration also enables the view.
        mView.isEnabled = true
        mView.max = duration
    }

    companion object
}
