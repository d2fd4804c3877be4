/*
 * Passes each property assignment for this UIFilterImage unchanged to the library setter of the
 * same name.
 */
package com.ss.android.homed.lynx.view.image

import com.lynx.tasm.behavior.r
import com.lynx.tasm.behavior.ui.LynxBaseUI

open class `UIFilterImage$$PropsSetter` : com.lynx.tasm.ui.image.`UIFilterImage$$PropsSetter`() {

    override fun a(ui: LynxBaseUI?, name: String?, value: r?) {
        super.a(ui, name, value)
    }
}
