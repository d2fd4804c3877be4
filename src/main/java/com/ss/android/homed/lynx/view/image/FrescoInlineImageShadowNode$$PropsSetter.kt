/*
 * Forwards each property assignment for this inline image shadow node unchanged to the library
 * setter of the same name.
 */
package com.ss.android.homed.lynx.view.image

import com.lynx.tasm.behavior.r
import com.lynx.tasm.behavior.shadow.ShadowNode

open class `FrescoInlineImageShadowNode$$PropsSetter` : com.lynx.tasm.ui.image.`FrescoInlineImageShadowNode$$PropsSetter`() {

    override fun a(node: ShadowNode?, name: String?, value: r?) {
        super.a(node, name, value)
    }
}
