/*
 * Adjusts the Oreo decoder's bitmap-size estimate for wide-gamut images. getBitmapSize asks
 * usesWideGamut whether the decode reported a wide-gamut color space while the requested config is
 * not RGBA_F16. If so, it counts eight bytes per pixel; otherwise it uses the library's size for
 * the requested config.
 */
package com.ss.android.homed.shell.decoder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import androidx.core.util.Pools
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.imagepipeline.memory.BitmapPool
import com.facebook.imagepipeline.platform.OreoDecoder
import com.facebook.imageutils.BitmapUtil

class BitmapSizeEstimatingDecoder(
    bitmapPool: BitmapPool?,
    maxNumThreads: Int,
    decodeBuffers: Pools.SynchronizedPool<Any>
) : OreoDecoder(bitmapPool, maxNumThreads, decodeBuffers) {

    override fun getBitmapSize(width: Int, height: Int, options: BitmapFactory.Options): Int {
        // A supported patch result replaces the computed size; otherwise the estimate below is
        // used.
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(width, height, options), this, changeQuickRedirect, false, 69009)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Int
        } else {
            // Example: a 100x50 wide-gamut image gives 100 * 50 * 8 = 40,000 bytes whatever
            // inPreferredConfig says.
            if (usesWideGamut(options)) width * height * 8 /*FP16*/ else BitmapUtil.getSizeInByteForBitmap(width, height, options.inPreferredConfig)
        }
    }

    private fun usesWideGamut(options: BitmapFactory.Options): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(options), this, changeQuickRedirect, false, 69010)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        val rgbSpace: ColorSpace? = options.outColorSpace
        // A null outColorSpace counts as not wide gamut.
        return rgbSpace != null && rgbSpace.isWideGamut && options.inPreferredConfig != Bitmap.Config.RGBA_F16
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
