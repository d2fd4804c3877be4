/*
 * A props setter for LynxSwiperItemView that adds no props of its own. Every name goes unchanged
 * to the UIView setter.
 */
package com.bytedance.ies.xelement.banner

import com.lynx.tasm.behavior.r
import com.lynx.tasm.behavior.ui.LynxBaseUI
import com.lynx.tasm.behavior.ui.view.`UIView$$PropsSetter`
import java.lang.reflect.InvocationTargetException

open class `LynxSwiperItemView$$PropsSetter` : `UIView$$PropsSetter`() {
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun a(ui: LynxBaseUI, name: String, props: r) {
        super.a(ui, name, props)
    }
}
