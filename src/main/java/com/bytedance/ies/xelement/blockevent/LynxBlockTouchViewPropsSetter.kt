/*
 * A props setter for LynxBlockTouchView that adds no props of its own. Every name goes unchanged
 * to the UISimpleView setter.
 */
package com.bytedance.ies.xelement.blockevent

import com.lynx.tasm.behavior.r
import com.lynx.tasm.behavior.ui.LynxBaseUI
import com.lynx.tasm.behavior.ui.view.`UISimpleView$$PropsSetter`
import java.lang.reflect.InvocationTargetException

open class `LynxBlockTouchView$$PropsSetter` : `UISimpleView$$PropsSetter`() {
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun a(ui: LynxBaseUI, name: String, props: r) {
        super.a(ui, name, props)
    }
}
