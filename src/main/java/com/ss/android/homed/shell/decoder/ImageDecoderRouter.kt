/*
 * Routes each encoded image to a decoder chosen by its format, using decoders and factories
 * injected through setters before decoding. decode first defers to a custom decoder from the
 * options and detects the format when it is missing or unknown. It then hands off to the inner
 * dispatch object, which calls the companion bridges that forward to the private decode methods.
 * JPEG goes to the platform JPEG path, GIF to the animated decoder, animated WebP to the other
 * decoder, static WebP through a transcoding path, and any other known format to the platform
 * decoder. The static paths close the encoded image and their local bitmap reference.
 */
package com.ss.android.homed.shell.decoder

import android.graphics.Bitmap
import android.os.Build
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.common.memory.PooledByteBufferFactory
import com.facebook.common.memory.PooledByteBufferOutputStream
import com.facebook.common.references.CloseableReference
import com.facebook.imageformat.DefaultImageFormats
import com.facebook.imageformat.ImageFormat
import com.facebook.imageformat.ImageFormatChecker
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.decoder.DecodeException
import com.facebook.imagepipeline.decoder.ImageDecoder
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.image.ImmutableQualityInfo
import com.facebook.imagepipeline.image.QualityInfo
import com.facebook.imagepipeline.memory.PoolFactory
import com.facebook.imagepipeline.nativecode.WebpTranscoderFactory
import com.facebook.imagepipeline.platform.PlatformDecoder
import com.facebook.imagepipeline.transformation.BitmapTransformation

class ImageDecoderRouter : ImageDecoder {

    /**
     * Fixed when the router is built; decodeViaStream transcodes WebP only when this is true.
     */
    private val isAndroidPOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    /**
     * Handles GIFs unless the options force a static image; when null, GIFs fall back to the
     * platform decoder.
     */
    private var animatedDecoder: ImageDecoder? = null

    /**
     * Receives animated WebP; when it is null, decodeOther returns null.
     */
    private var otherDecoder: ImageDecoder? = null

    /**
     * Backs every static path: JPEG, other static formats, WebP before Android P and transcoded
     * WebP.
     */
    private var platformDecoder: PlatformDecoder? = null

    private var poolFactory: PoolFactory? = null

    /**
     * Supplies the output stream for WebP transcoding; when null on Android P or later,
     * decodeViaStream returns null.
     */
    private var pooledByteBufferFactory: PooledByteBufferFactory? = null

    /**
     * Chooses a path from image.imageFormat alone, which decode has already filled in; branches
     * are tested in order, so UNKNOWN throws instead of reaching the platform decoder.
     */
    private val dispatchDecoder: ImageDecoder = object : ImageDecoder {

        override fun decode(
            image: EncodedImage,
            length: Int,
            info: QualityInfo,
            options: ImageDecodeOptions
        ): CloseableImage? {
            // A supported patch result short-circuits the dispatch; the same check opens each
            // decode method and bridge below.
            val result = PatchProxy.proxy(arrayOf<Any?>(image, length, info, options), this, changeQuickRedirect, false, 68985)
            if (result.isSupported) {
                return result.result as CloseableImage?
            }
            val imageFormat: ImageFormat? = image.imageFormat
            return when {
                imageFormat == DefaultImageFormats.JPEG -> invokeDecodeJpeg(
                    this@ImageDecoderRouter,
                    image,
                    length,
                    info,
                    options
                )
                // GIF goes to decodeAnimated, which may still fall back to a static platform
                // decode.
                imageFormat == DefaultImageFormats.GIF -> invokeDecodeAnimated(
                    this@ImageDecoderRouter,
                    image,
                    length,
                    info,
                    options
                )
                // Animated WebP skips the animated decoder and uses otherDecoder.
                imageFormat == DefaultImageFormats.WEBP_ANIMATED -> invokeDecodeOther(
                    this@ImageDecoderRouter,
                    image,
                    length,
                    info,
                    options
                )
                // All four static WebP variants share the transcoding path, which decodeViaStream
                // skips before Android P.
                imageFormat == DefaultImageFormats.WEBP_SIMPLE || imageFormat == DefaultImageFormats.WEBP_EXTENDED || imageFormat == DefaultImageFormats.WEBP_LOSSLESS || imageFormat == DefaultImageFormats.WEBP_EXTENDED_WITH_ALPHA -> invokeDecodeViaStream(
                    this@ImageDecoderRouter,
                    image,
                    length,
                    info,
                    options
                )
                // Reached only when format detection in decode also found nothing recognizable.
                imageFormat == ImageFormat.UNKNOWN -> throw DecodeException(
                    "unknown image format",
                    image
                )
                else -> invokeDecodeStatic(
                    this@ImageDecoderRouter,
                    image,
                    options
                )
            }
        }
    }

    fun setAnimatedDecoder(animatedDecoder: ImageDecoder?) {
        this.animatedDecoder = animatedDecoder
    }

    fun setOtherDecoder(otherDecoder: ImageDecoder?) {
        this.otherDecoder = otherDecoder
    }

    fun setPlatformDecoder(platformDecoder: PlatformDecoder?) {
        this.platformDecoder = platformDecoder
    }

    fun setPoolFactory(poolFactory: PoolFactory?) {
        this.poolFactory = poolFactory
    }

    fun setPooledByteBufferFactory(pooledByteBufferFactory: PooledByteBufferFactory?) {
        this.pooledByteBufferFactory = pooledByteBufferFactory
    }

    override fun decode(encodedImage: EncodedImage, length: Int, qualityInfo: QualityInfo, options: ImageDecodeOptions): CloseableImage? {
        val result = PatchProxy.proxy(arrayOf<Any?>(encodedImage, length, qualityInfo, options), this, changeQuickRedirect, false, 68992)
        if (result.isSupported) {
            return result.result as CloseableImage?
        }
        if (encodedImage == null) {
            return null
        }
        // A per-request custom decoder bypasses format detection and routing entirely.
        val customImageDecoder = options?.customImageDecoder
        if (customImageDecoder != null) {
            return customImageDecoder.decode(encodedImage, length, qualityInfo, options)
        }
        val imageFormat = encodedImage.imageFormat
        // The stream is read only when the tag is null or UNKNOWN, and the result is stored on the
        // image for dispatch and later readers; e.g. an image tagged UNKNOWN whose header is JPEG
        // is retagged JPEG and routed to decodeJpeg.
        if (imageFormat == null || imageFormat === ImageFormat.UNKNOWN) {
            encodedImage.imageFormat = ImageFormatChecker.getImageFormat_WrapIOException(encodedImage.inputStream)
        }
        return dispatchDecoder.decode(encodedImage, length, qualityInfo, options)
    }

    /**
     * Uses the animated decoder only when options are non-null, forceStaticImage is false and an
     * animated decoder is set; otherwise decodes as a static image. Missing quality info defaults
     * to full quality, and this path does not close the input itself.
     */
    private fun decodeAnimated(encodedImage: EncodedImage?, length: Int, qualityInfo: QualityInfo?, options: ImageDecodeOptions?): CloseableImage? {
        val result = PatchProxy.proxy(arrayOf<Any?>(encodedImage, length, qualityInfo, options), this, changeQuickRedirect, false, 68987)
        if (result.isSupported) {
            return result.result as CloseableImage?
        }
        return if (encodedImage == null) {
            null
        } else if (options != null && !options.forceStaticImage && animatedDecoder != null) {
            animatedDecoder?.decode(encodedImage, length, qualityInfo ?: ImmutableQualityInfo.FULL_QUALITY, options)
        } else {
            decodeWithPlatformDecoder(encodedImage, options)
        }
    }

    /**
     * Decodes with the platform decoder and wraps the bitmap at full quality. A decode failure or
     * an exception from the wrapper is passed on to the caller after the input is closed.
     */
    private fun decodeWithPlatformDecoder(encodedImage: EncodedImage?, options: ImageDecodeOptions?): CloseableStaticBitmap? {
        val result = PatchProxy.proxy(arrayOf<Any?>(encodedImage, options), this, changeQuickRedirect, false, 68996)
        if (result.isSupported) {
            return result.result as CloseableStaticBitmap?
        }
        if (encodedImage == null) {
            return null
        }
        var bitmapReference: CloseableReference<Bitmap>? = null
        try {
            // A null region decodes the whole image with the requested config and color space.
            bitmapReference = platformDecoder?.decodeFromEncodedImageWithColorSpace(encodedImage, options?.bitmapConfig, null, options?.colorSpace)
        } catch (t: Throwable) {
            // Closed here because the finally block below is not yet active when the decode itself
            // throws.
            encodedImage.close()
            throw t
        }
        try {
            applyTransformation(options?.bitmapTransformation, bitmapReference)
            return CloseableStaticBitmap(bitmapReference, ImmutableQualityInfo.FULL_QUALITY, encodedImage.rotationAngle, encodedImage.exifOrientation)
        } catch (t: Throwable) {
            throw t
        } finally {
            // Runs on success and on failure, so the local bitmap reference and the input never
            // outlive this call.
            bitmapReference?.close()
            encodedImage.close()
        }
        return null
    }

    /**
     * Same close-on-every-exit structure as decodeWithPlatformDecoder, but passes length through
     * to the JPEG decode and keeps the caller's quality info, defaulting to full quality when
     * null.
     */
    private fun decodeJpeg(encodedImage: EncodedImage?, length: Int, qualityInfo: QualityInfo?, options: ImageDecodeOptions?): CloseableStaticBitmap? {
        val result = PatchProxy.proxy(arrayOf<Any?>(encodedImage, length, qualityInfo, options), this, changeQuickRedirect, false, 68988)
        if (result.isSupported) {
            return result.result as CloseableStaticBitmap?
        }
        if (encodedImage == null) {
            return null
        }
        var bitmapReference: CloseableReference<Bitmap>? = null
        try {
            // A throw here closes the input before rethrowing, since the finally below does not
            // yet cover it.
            bitmapReference = platformDecoder?.decodeJPEGFromEncodedImageWithColorSpace(encodedImage, options?.bitmapConfig, null, length, options?.colorSpace)
        } catch (t: Throwable) {
            encodedImage.close()
            throw t
        }
        try {
            applyTransformation(options?.bitmapTransformation, bitmapReference)
            return CloseableStaticBitmap(bitmapReference, qualityInfo ?: ImmutableQualityInfo.FULL_QUALITY, encodedImage.rotationAngle, encodedImage.exifOrientation)
        } catch (t: Throwable) {
            throw t
        } finally {
            // The input and the local reference are closed even when building the result succeeds.
            bitmapReference?.close()
            encodedImage.close()
        }
        return null
    }

    // On Android P and later, WebP images are transcoded to JPEG or PNG before being decoded.
    private fun decodeViaStream(encodedImage: EncodedImage?, length: Int, qualityInfo: QualityInfo?, options: ImageDecodeOptions?): CloseableStaticBitmap? {
        val result = PatchProxy.proxy(arrayOf<Any?>(encodedImage, length, qualityInfo, options), this, changeQuickRedirect, false, 68986)
        if (result.isSupported) {
            return result.result as CloseableStaticBitmap?
        }
        // Below P the WebP bytes go straight to the platform decoder, which also closes the input.
        if (!isAndroidPOrLater) {
            return decodeWithPlatformDecoder(encodedImage, options)
        }
        val byteBufferFactory = pooledByteBufferFactory
        // Returns null without closing the input when the image or the byte buffer factory is
        // missing.
        if (encodedImage == null || byteBufferFactory == null) {
            return null
        }
        val newOutputStream = byteBufferFactory.newOutputStream()
        // The outer finally closes the pooled stream and the original image on every exit, so
        // afterwards only transcodedImage is alive.
        val transcodedImage = try {
            // Also retags the original image as JPEG or PNG before its metadata is copied below.
            writeTranscodedImage(encodedImage, newOutputStream)
            val byteBufferReference = CloseableReference.of(newOutputStream.toByteBuffer())
            try {
                EncodedImage(byteBufferReference).apply {
                    copyMetaDataFrom(encodedImage)
                }
            } finally {
                // The local buffer reference is closed as soon as the new EncodedImage has been
                // built.
                CloseableReference.closeSafely(byteBufferReference)
            }
        } finally {
            newOutputStream.close()
            encodedImage.close()
        }
        // Example: WEBP_SIMPLE becomes a JPEG copy and goes to decodeJpeg with its byte size as
        // length; WEBP_LOSSLESS becomes PNG and goes to decodeWithPlatformDecoder. Both paths
        // close transcodedImage.
        return if (transcodedImage.imageFormat == DefaultImageFormats.JPEG) {
            decodeJpeg(transcodedImage, transcodedImage.size, qualityInfo, options)
        } else {
            decodeWithPlatformDecoder(transcodedImage, options)
        }
    }

    /**
     * Detects the format again from the stream instead of trusting the tag. Simple and extended
     * WebP become JPEG at quality 80, lossless and alpha variants become PNG, which keeps an alpha
     * channel. Any other format throws IllegalArgumentException, after which decodeViaStream's
     * finally still closes the stream and the input.
     */
    private fun writeTranscodedImage(encodedImage: EncodedImage, outputStream: PooledByteBufferOutputStream) {
        if (PatchProxy.proxy(arrayOf<Any?>(encodedImage, outputStream), this, changeQuickRedirect, false, 68995).isSupported) {
            return
        }
        val inputStream = encodedImage.inputStream
        val imageFormat = ImageFormatChecker.getImageFormat_WrapIOException(inputStream)
        when {
            imageFormat === DefaultImageFormats.WEBP_SIMPLE || imageFormat === DefaultImageFormats.WEBP_EXTENDED -> {
                WebpTranscoderFactory.getWebpTranscoder().transcodeWebpToJpeg(inputStream, outputStream, 80)
                encodedImage.imageFormat = DefaultImageFormats.JPEG
            }
            imageFormat === DefaultImageFormats.WEBP_LOSSLESS || imageFormat === DefaultImageFormats.WEBP_EXTENDED_WITH_ALPHA -> {
                WebpTranscoderFactory.getWebpTranscoder().transcodeWebpToPng(inputStream, outputStream)
                encodedImage.imageFormat = DefaultImageFormats.PNG
            }
            else -> throw IllegalArgumentException("Wrong image format")
        }
    }

    private fun decodeOther(encodedImage: EncodedImage?, length: Int, qualityInfo: QualityInfo?, options: ImageDecodeOptions?): CloseableImage? {
        val result = PatchProxy.proxy(arrayOf<Any?>(encodedImage, length, qualityInfo, options), this, changeQuickRedirect, false, 68997)
        if (result.isSupported) {
            return result.result as CloseableImage?
        }
        // A null image returns null through the elvis inside the argument list; null quality info
        // and options fall back to full quality and library defaults, and a null otherDecoder also
        // yields null.
        return otherDecoder?.decode(encodedImage ?: return null, length, qualityInfo ?: ImmutableQualityInfo.FULL_QUALITY, options ?: ImageDecodeOptions.defaults())
    }

    /**
     * Transforms the bitmap in place and does nothing when either the transformation or the
     * reference is null.
     */
    private fun applyTransformation(transformation: BitmapTransformation?, resource: CloseableReference<Bitmap>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(transformation, resource), this, changeQuickRedirect, false, 68991).isSupported) {
            return
        }
        if (transformation != null && resource != null) {
            var bitmap = resource.get()
            // setHasAlpha needs API 12, hence the version check; marking alpha first lets a
            // transformation that adds transparency keep it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1
                && transformation.modifiesTransparency() && bitmap != null
            ) {
                bitmap.setHasAlpha(true)
            }
            transformation.transform(bitmap)
        }
    }

    companion object {
        /**
         * Handed to every PatchProxy call in this class; the proxy's result is used only when it
         * reports isSupported.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static bridges that the dispatch object calls with the router as the first argument;
         * each consults the patch proxy as a static call with no receiver, then forwards to the
         * matching private method.
         */
        @JvmStatic
        private fun invokeDecodeAnimated(router: ImageDecoderRouter, encodedImage: EncodedImage?, length: Int, qualityInfo: QualityInfo?, options: ImageDecodeOptions?): CloseableImage? {
            var result = PatchProxy.proxy(arrayOf<Any?>(router, encodedImage, length, qualityInfo, options), null, changeQuickRedirect, true, 68990)
            return if (result.isSupported) {
                result.result as CloseableImage?
            } else {
                router.decodeAnimated(encodedImage, length, qualityInfo, options)
            }
        }

        @JvmStatic
        private fun invokeDecodeViaStream(router: ImageDecoderRouter, encodedImage: EncodedImage?, length: Int, qualityInfo: QualityInfo?, options: ImageDecodeOptions?): CloseableStaticBitmap? {
            var result = PatchProxy.proxy(arrayOf<Any?>(router, encodedImage, length, qualityInfo, options), null, changeQuickRedirect, true, 68989)
            return if (result.isSupported) {
                result.result as CloseableStaticBitmap?
            } else {
                router.decodeViaStream(encodedImage, length, qualityInfo, options)
            }
        }

        @JvmStatic
        private fun invokeDecodeJpeg(router: ImageDecoderRouter, encodedImage: EncodedImage?, length: Int, qualityInfo: QualityInfo?, options: ImageDecodeOptions?): CloseableStaticBitmap? {
            var result = PatchProxy.proxy(arrayOf<Any?>(router, encodedImage, length, qualityInfo, options), null, changeQuickRedirect, true, 68994)
            return if (result.isSupported) {
                result.result as CloseableStaticBitmap?
            } else {
                router.decodeJpeg(encodedImage, length, qualityInfo, options)
            }
        }

        @JvmStatic
        private fun invokeDecodeOther(router: ImageDecoderRouter, encodedImage: EncodedImage?, length: Int, qualityInfo: QualityInfo?, options: ImageDecodeOptions?): CloseableImage? {
            var result = PatchProxy.proxy(arrayOf<Any?>(router, encodedImage, length, qualityInfo, options), null, changeQuickRedirect, true, 68993)
            return if (result.isSupported) {
                result.result as CloseableImage?
            } else {
                router.decodeOther(encodedImage, length, qualityInfo, options)
            }
        }

        /**
         * The only bridge that drops length and quality info, since the platform path always
         * reports full quality.
         */
        @JvmStatic
        private fun invokeDecodeStatic(router: ImageDecoderRouter, encodedImage: EncodedImage?, options: ImageDecodeOptions?): CloseableStaticBitmap? {
            var result = PatchProxy.proxy(arrayOf<Any?>(router, encodedImage, options), null, changeQuickRedirect, true, 68998)
            return if (result.isSupported) {
                result.result as CloseableStaticBitmap?
            } else {
                router.decodeWithPlatformDecoder(encodedImage, options)
            }
        }
    }
}
