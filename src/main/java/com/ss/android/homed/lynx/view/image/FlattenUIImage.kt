/*
 * Extends the library's flattened image so a source string is resolved through
 * GeckoResourceResolver before display, and a null or empty source becomes a fixed data URI.
 * mHasSource records whether setSource has run, and onPropsUpdated uses it to apply that fallback
 * before the parent handles the update.
 */
package com.ss.android.homed.lynx.view.image

import android.content.Context
import com.lynx.tasm.behavior.j
import com.ss.android.homed.lynx.gecko.GeckoResourceResolver

class FlattenUIImage(lynxContext: j) : com.lynx.tasm.ui.image.FlattenUIImage(lynxContext) {

    /**
     * Only setSource sets this, and nothing here clears it.
     */
    private var mHasSource = false

    @Deprecated("")
    constructor(context: Context) : this(context as j)

    init {
        setSkipRedirection(true)
        setPlaceholder("data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAAAXNSR0IArs4c6QAAAA1JREFUGFdj+PDp938ACZAD3Swt+NkAAAAASUVORK5CYII=")
    }

    override fun setSource(sources: String?) {
        mHasSource = true
        // Null and "" both take the fallback URI, so resolveGeckoUri only receives non-empty
        // strings.
        val res = if (sources.isNullOrEmpty()) "data:image/gif;base64,R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7" else GeckoResourceResolver.resolveGeckoUri(sources)
        super.setSource(res)
    }

    override fun onPropsUpdated() {
        if (!mHasSource) {
            // 未设置过 source 时使用默认图片
            setSource("data:image/gif;base64,R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7")
        }
        super.onPropsUpdated()
    }
}
