/*
 * Implements the platform decoder interface by forwarding each call to a Gingerbread purgeable
 * decoder that is created on first use. Each decode method first consults the patch proxy, then
 * calls ensureDecoder, then passes its arguments unchanged to the inner decoder. The inner decoder
 * is created only after Fresco reports it has been initialized. Until then each call tries
 * creation again and returns null because the delegate is still absent.
 */
package com.ss.android.homed.shell.decoder

import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.graphics.Rect
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.common.references.CloseableReference
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.platform.GingerbreadPurgeableDecoder
import com.facebook.imagepipeline.platform.PlatformDecoder

class LazyGingerbreadPlatformDecoder : PlatformDecoder {

    /**
     * Guards creation only; reads of the delegate after creation take no lock.
     */
    private val lock = Any()

    /**
     * Stays null until ensureDecoder succeeds and is never reset afterwards.
     */
    @Volatile
    private var gingerbreadDecoder: GingerbreadPurgeableDecoder? = null

    /**
     * Double-checked creation under the lock, so concurrent callers make at most one decoder. The
     * field is volatile, so readers outside the lock see a fully constructed decoder.
     */
    private fun ensureDecoder() {
        // A supported patch result skips creation entirely, leaving the delegate as it was.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 69003).isSupported) {
            return
        }
        if (gingerbreadDecoder == null) {
            synchronized(lock) {
                // Example: a call before Fresco is initialized leaves the field null and returns
                // null; the first call after initialization creates the decoder and later calls
                // skip the lock.
                if (gingerbreadDecoder == null && Fresco.hasBeenInitialized()) {
                    gingerbreadDecoder = GingerbreadPurgeableDecoder()
                }
            }
        }
    }

    override fun decodeJPEGFromEncodedImageWithColorSpace(encodedImage: EncodedImage?, bitmapConfig: Bitmap.Config?, regionFormEncodedImage: Rect?, length: Int, colorSpace: ColorSpace?): CloseableReference<Bitmap>? {
        // The boolean argument is handed to the patch proxy as a byte.
        val result = PatchProxy.proxy(arrayOf<Any?>(encodedImage, bitmapConfig, regionFormEncodedImage, length, colorSpace), this, changeQuickRedirect, false, 69001)
        if (result.isSupported) {
            return result.result as CloseableReference<Bitmap>?
        }
        ensureDecoder()
        // Returns null whenever the delegate could not be created yet.
        return gingerbreadDecoder?.decodeJPEGFromEncodedImageWithColorSpace(encodedImage, bitmapConfig, regionFormEncodedImage, length, colorSpace)
    }

    override fun decodeFromEncodedImage(encodedImage: EncodedImage?, bitmapConfig: Bitmap.Config?, regionFormEncodedImage: Rect?): CloseableReference<Bitmap>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(encodedImage, bitmapConfig, regionFormEncodedImage), this, changeQuickRedirect, false, 69000)
        if (result.isSupported) {
            return result.result as CloseableReference<Bitmap>?
        }
        ensureDecoder()
        // Region, config and encoded image pass through unchanged; the delegate does the actual
        // decode.
        return gingerbreadDecoder?.decodeFromEncodedImage(encodedImage, bitmapConfig, regionFormEncodedImage)
    }

    override fun decodeFromEncodedImageWithColorSpace(encodedImage: EncodedImage?, bitmapConfig: Bitmap.Config?, regionFormEncodedImage: Rect?, colorSpace: ColorSpace?): CloseableReference<Bitmap>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(encodedImage, bitmapConfig, regionFormEncodedImage, colorSpace), this, changeQuickRedirect, false, 69002)
        if (result.isSupported) {
            return result.result as CloseableReference<Bitmap>?
        }
        ensureDecoder()
        // Color space is forwarded as given, including null.
        return gingerbreadDecoder?.decodeFromEncodedImageWithColorSpace(encodedImage, bitmapConfig, regionFormEncodedImage, colorSpace)
    }

    override fun decodeJPEGFromEncodedImage(encodedImage: EncodedImage?, bitmapConfig: Bitmap.Config?, regionFormEncodedImage: Rect?, length: Int): CloseableReference<Bitmap>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(encodedImage, bitmapConfig, regionFormEncodedImage, length), this, changeQuickRedirect, false, 68999)
        if (result.isSupported) {
            return result.result as CloseableReference<Bitmap>?
        }
        ensureDecoder()
        // Length is forwarded untouched so the delegate decides how much of the JPEG to read.
        return gingerbreadDecoder?.decodeJPEGFromEncodedImage(encodedImage, bitmapConfig, regionFormEncodedImage, length)
    }

    companion object {
        /**
         * Shared by all instances; each PatchProxy call in this class receives it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
