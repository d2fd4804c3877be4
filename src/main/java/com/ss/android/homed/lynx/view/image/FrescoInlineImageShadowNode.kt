/*
 * Extends the library's inline image shadow node so sources pass through GeckoResourceResolver,
 * and a null or empty source becomes a fixed data URI. Both updateAttributes and
 * onAfterUpdateTransaction check mHasSource and first set that fallback if no source has arrived
 * yet, so whichever of the two runs first fills it in.
 */
package com.ss.android.homed.lynx.view.image

import com.lynx.tasm.behavior.r
import com.ss.android.homed.lynx.gecko.GeckoResourceResolver

class FrescoInlineImageShadowNode : com.lynx.tasm.ui.image.FrescoInlineImageShadowNode() {
    private var mHasSource = false

    init {
        setSkipRedirection(true)
    }

    override fun setSource(sources: String?) {
        mHasSource = true
        val res = if (sources.isNullOrEmpty()) "data:image/gif;base64,R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7" else GeckoResourceResolver.resolveGeckoUri(sources)
        super.setSource(res)
    }

    override fun updateAttributes(attr: r) {
        if (!mHasSource) {
            setSource("data:image/gif;base64,R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7")
        }
        super.updateAttributes(attr)
    }


    override fun onAfterUpdateTransaction() {
        if (!mHasSource) {
            // 未设置过 source 时使用默认图片
            setSource("data:image/gif;base64,R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7")
        }
        super.onAfterUpdateTransaction()
    }
}
