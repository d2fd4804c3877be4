/*
 * Static entry points, callable from Java, that return a new LegacyImageTplBuilder or
 * WatermarkTplBuilder on each call.
 */
package com.evsaria.android.utils.image

import com.evsaria.android.utils.image.template.LegacyImageTplBuilder
import com.evsaria.android.utils.image.template.WatermarkTplBuilder

object ImageTplFactory {
    @JvmStatic
    fun createFirstTpl(): LegacyImageTplBuilder {
        return LegacyImageTplBuilder()
    }

    @JvmStatic
    fun createSecondTpl(): WatermarkTplBuilder {
        return WatermarkTplBuilder()
    }
}
