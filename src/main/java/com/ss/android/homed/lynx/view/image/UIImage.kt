/*
 * Extends the library's UIImage so a source is resolved through GeckoResourceResolver, with a null
 * or empty source replaced by a fixed data URI. The resolved URL goes first to
 * LynxInitializer.fetchImage; only when that returns false does the parent get it at once,
 * otherwise onImageConverted later passes the converted URL to the parent and reruns
 * onPropsUpdated. mHasSource makes onPropsUpdated supply the fallback until a source is set.
 */
package com.ss.android.homed.lynx.view.image

import android.content.Context
import com.lynx.tasm.behavior.j
import com.lynx.tasm.ui.image.FrescoFilterImageView
import com.ss.android.homed.lynx.LynxInitializer
import com.ss.android.homed.lynx.gecko.GeckoResourceResolver

/**
 * 用于显示图片的 UIImage
 */
class UIImage(lynxContext: j) : com.lynx.tasm.ui.image.UIImage<FrescoFilterImageView>(lynxContext) {
    private var mHasSource = false

    @Deprecated("")
    constructor(context: Context) : this(context as j)

    init {
        setSkipRedirection(true)
        setPlaceholder("data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAAAXNSR0IArs4c6QAAAA1JREFUGFdj+PDp938ACZAD3Swt+NkAAAAASUVORK5CYII=")
    }

    /**
     * The argument is ignored: once a view exists, local cache is set to false, and before that
     * the call does nothing.
     */
    override fun setLocalCache(useLocalCache: Boolean?) {
        if (mView == null) return
        super.setLocalCache(false)
    }

    override fun setSource(sources: String?) {
        mHasSource = true
        val res = if (sources.isNullOrEmpty()) "data:image/gif;base64,R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7" else GeckoResourceResolver.resolveGeckoUri(sources)
        if (!LynxInitializer.fetchImage(res.orEmpty(), ::onImageConverted)) {
            super.setSource(res)
        }
    }

    override fun onPropsUpdated() {
        if (!mHasSource) {
            // 未设置过 source 时使用默认图片
            setSource("data:image/gif;base64,R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7")
        }
        super.onPropsUpdated()
    }

    private fun onImageConverted(convertedImageUrl: String) {
        // Calls super.setSource directly, so the converted URL is not sent back through fetchImage
        // again.
        super.setSource(convertedImageUrl)
        onPropsUpdated()
    }
}
