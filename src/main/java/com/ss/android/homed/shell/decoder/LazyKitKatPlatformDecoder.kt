/*
 * Implements the platform decoder interface by forwarding each call to a KitKat purgeable decoder
 * built on first use with the byte array pool given at construction. Each decode method consults
 * the patch proxy, then calls ensureDecoder, then forwards its arguments unchanged. Creation waits
 * until Fresco reports it has been initialized; before that, calls return null and creation is
 * tried again next time.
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
import com.facebook.imagepipeline.memory.FlexByteArrayPool
import com.facebook.imagepipeline.platform.KitKatPurgeableDecoder
import com.facebook.imagepipeline.platform.PlatformDecoder

/**
 * The pool is held only to construct the delegate and may be null; it is passed on as given.
 */
class LazyKitKatPlatformDecoder(private val byteArrayPool: FlexByteArrayPool?) : PlatformDecoder {

    /**
     * Serializes creation of the delegate; steady-state reads do not take it.
     */
    private val lock = Any()

    /**
     * Volatile, so a thread reading it outside the lock sees either null or a fully constructed
     * decoder.
     */
    @Volatile
    private var kitKatDecoder: KitKatPurgeableDecoder? = null

    /**
     * Double-checked creation: the unlocked check keeps the common case cheap, and the second
     * check inside the lock stops two racing threads from each building a decoder.
     */
    private fun ensureDecoder() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 69008).isSupported) {
            return
        }
        if (kitKatDecoder == null) {
            synchronized(lock) {
                // Example: while Fresco is not yet initialized, the field stays null and every
                // decode returns null; once it is, the next call creates the decoder exactly once.
                if (kitKatDecoder == null && Fresco.hasBeenInitialized()) {
                    kitKatDecoder = KitKatPurgeableDecoder(byteArrayPool)
                }
            }
        }
    }

    override fun decodeJPEGFromEncodedImageWithColorSpace(encodedImage: EncodedImage?, bitmapConfig: Bitmap.Config?, regionFormEncodedImage: Rect?, length: Int, colorSpace: ColorSpace?): CloseableReference<Bitmap>? {
        // The boolean argument is handed to the patch proxy as a byte.
        val result = PatchProxy.proxy(arrayOf<Any?>(encodedImage, bitmapConfig, regionFormEncodedImage, length, colorSpace), this, changeQuickRedirect, false, 69006)
        if (result.isSupported) {
            return result.result as CloseableReference<Bitmap>?
        }
        ensureDecoder()
        // Null until the delegate exists.
        return kitKatDecoder?.decodeJPEGFromEncodedImageWithColorSpace(encodedImage, bitmapConfig, regionFormEncodedImage, length, colorSpace)
    }

    override fun decodeFromEncodedImage(encodedImage: EncodedImage?, bitmapConfig: Bitmap.Config?, regionFormEncodedImage: Rect?): CloseableReference<Bitmap>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(encodedImage, bitmapConfig, regionFormEncodedImage), this, changeQuickRedirect, false, 69005)
        if (result.isSupported) {
            return result.result as CloseableReference<Bitmap>?
        }
        ensureDecoder()
        // Region and config pass through unchanged to the delegate.
        return kitKatDecoder?.decodeFromEncodedImage(encodedImage, bitmapConfig, regionFormEncodedImage)
    }

    override fun decodeFromEncodedImageWithColorSpace(encodedImage: EncodedImage?, bitmapConfig: Bitmap.Config?, regionFormEncodedImage: Rect?, colorSpace: ColorSpace?): CloseableReference<Bitmap>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(encodedImage, bitmapConfig, regionFormEncodedImage, colorSpace), this, changeQuickRedirect, false, 69007)
        if (result.isSupported) {
            return result.result as CloseableReference<Bitmap>?
        }
        ensureDecoder()
        // Color space is forwarded as given, including null.
        return kitKatDecoder?.decodeFromEncodedImageWithColorSpace(encodedImage, bitmapConfig, regionFormEncodedImage, colorSpace)
    }

    override fun decodeJPEGFromEncodedImage(encodedImage: EncodedImage?, bitmapConfig: Bitmap.Config?, regionFormEncodedImage: Rect?, length: Int): CloseableReference<Bitmap>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(encodedImage, bitmapConfig, regionFormEncodedImage, length), this, changeQuickRedirect, false, 69004)
        if (result.isSupported) {
            return result.result as CloseableReference<Bitmap>?
        }
        ensureDecoder()
        // Length is forwarded untouched to the delegate's JPEG decode.
        return kitKatDecoder?.decodeJPEGFromEncodedImage(encodedImage, bitmapConfig, regionFormEncodedImage, length)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
