/*
 * Routes a named prop to a LynxSeekerManager: currentDuration goes to setProgress, duration goes
 * to setDuration, and every other name falls through to the parent setter.
 */
package com.bytedance.ies.xelement

import com.lynx.tasm.behavior.r
import com.lynx.tasm.behavior.ui.LynxBaseUI
import com.lynx.tasm.behavior.ui.`LynxUI$$PropsSetter`
import java.lang.reflect.InvocationTargetException

open class `LynxSeekerManager$$PropsSetter` : `LynxUI$$PropsSetter`() {
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun a(ui: LynxBaseUI, name: String, props: r) {
        // The cast throws ClassCastException if ui is not a LynxSeekerManager.
        val self = ui as LynxSeekerManager
        when (name) {
            "currentDuration" -> self.setProgress(props.a(name, 0))
            "duration" -> self.setDuration(props.a(name, 0))
            else -> super.a(ui, name, props)
        }
    }
}
