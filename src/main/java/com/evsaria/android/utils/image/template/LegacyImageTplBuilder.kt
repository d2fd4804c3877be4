/*
 * Builds an ImageTpl for a sized image from chained setter calls. build() scales the width, snaps
 * it to one of the display levels and derives the height from ratio. It then joins width, height,
 * crop mode and quality into a template string after the shared urlPrefix. The thumb format comes
 * from the adaptive flag and the low-memory state held by TemplateConfig. setDisplayLevels and
 * build first ask PatchProxy and return its result when it reports support.
 */
package com.evsaria.android.utils.image.template

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.utils.image.ImageTpl

/**
 * 老方式，不建议使用
 */
@Deprecated("老模板, 不建议使用")
class LegacyImageTplBuilder : TemplateConfig() {

    private var width: Int = 0
    private var ratio: Float = 0f
    private var adaptiveWebp: Boolean = false
    private var roundBorder: Boolean = false
    private var cropMode: Int = 0
    private var maxWidth: Int = 0
    /**
     * Checked in array order: the first level the width reaches wins, and the last entry is the
     * fallback.
     */
    private var displayLevels = intArrayOf(450, 300, 200)
    private var quality = 75
    private var centerCrop = true

    fun setWidth(width: Int): LegacyImageTplBuilder {
        this.width = width
        return this
    }

    fun setDisplayLevels(displayLevels: IntArray): LegacyImageTplBuilder {
        val result = PatchProxy.proxy(
            arrayOf(displayLevels),
            this,
            changeQuickRedirect,
            false,
            82235
        )
        if (result.isSupported) {
            return result.result as LegacyImageTplBuilder
        }
        this.displayLevels = displayLevels
        return this
    }

    fun setQuality(quality: Int): LegacyImageTplBuilder {
        this.quality = quality
        return this
    }

    fun setRatio(ratio: Float): LegacyImageTplBuilder {
        this.ratio = ratio
        return this
    }

    fun setAdaptive(adaptiveWebp: Boolean): LegacyImageTplBuilder {
        this.adaptiveWebp = adaptiveWebp
        return this
    }

    fun setRoundBorder(roundBorder: Boolean): LegacyImageTplBuilder {
        this.roundBorder = roundBorder
        return this
    }

    fun build(): ImageTpl {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 82234)
        if (result.isSupported) {
            return result.result as ImageTpl
        }
        var h = width
        // Height is width over ratio in float math, so a width of 600 with ratio 1.5 gives 400.
        var v = (h / ratio).toInt()
        if (maxWidth > 0) {
            // Both sides shrink by the same factor, so 900x600 with maxWidth 450 becomes 450x300.
            if (h > maxWidth) {
                v = (1.0f * v * maxWidth / h).toInt()
                h = maxWidth
            }
            if (v > maxWidth) {
                h = (1.0f * h * maxWidth / v).toInt()
            }
        }
        // Snap the width to the first display level it reaches, else the smallest one.
        if (displayLevels.isNotEmpty()) {
            val lastLevel = displayLevels[displayLevels.size - 1]
            val length = displayLevels.size
            var index = 0
            // With levels 450, 300, 200, a width of 600 becomes 450 and 350 becomes 300, while 150
            // matches none and takes the last entry, 200.
            while (true) {
                if (index >= length) {
                    h = lastLevel
                    break
                }
                val level = displayLevels[index]
                if (h >= level) {
                    h = level
                    break
                }
                index++
            }
        }
        // Height is recomputed from the snapped width, so 450 with ratio 1.5 gives 300.
        v = (h / ratio).toInt()
        val q = quality

        val sb = StringBuilder()
        // Round border wins over center crop, giving for example urlPrefix + "rb:450:300:0:q75";
        // with neither flag the template stays empty.
        if (roundBorder) {
            sb.append(urlPrefix).append("rb").append(":").append(h).append(":").append(v)
                .append(":").append(cropMode)
                .append(":q").append(q)
        } else if (centerCrop) {
            sb.append(urlPrefix).append("ccb").append(":").append(h).append(":").append(v)
                .append(":").append(cropMode)
                    .append(":q").append(q)
        }

        var thumbPrefix = "webp"
        // Adaptive WebP is chosen only when requested and the device is not flagged as low-memory.
        if (!getLowMemory() && adaptiveWebp) {
            thumbPrefix = "awebp"
        }

        return ImageTpl(sb.toString(), thumbPrefix)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
