/*
 * setImageUris releases the previous set, then starts one ImageLoadTask per uri. Each task fetches
 * a decoded image through the Fresco pipeline and subscribes with callbacks run on the UI-thread
 * executor. The first onNewResult that finds hasShownImage false keeps its image reference,
 * records its task in shownTask and invalidates, and onDraw then centre-crops that task's bitmap.
 * hasShownImage and shownTask belong to the outer view but are written by the inner subscribers,
 * and release resets both and closes every task.
 */
package com.ss.android.homed.uikit.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.imagepipeline.request.ImageRequest

/**
 * Shows one picture out of a set of candidate uris: every uri is requested at once and the first
 * one that arrives is drawn (centre-cropped); a new set replaces the old one and cancels its loads.
 */
class SSImageShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Holds every task of the current set, including tasks still loading after another one has
     * won; only release closes them.
     */
    private val tasks = ArrayList<ImageLoadTask>()
    private var hasShownImage = false
    private var shownTask: ImageLoadTask? = null
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
    private val drawMatrix = Matrix()

    fun setImageUris(vararg uris: Uri) {
        release()
        for (uri in uris) {
            val task = ImageLoadTask(uri)
            tasks.add(task)
            task.start()
        }
    }

    private fun release() {
        for (task in tasks) {
            task.close()
        }
        tasks.clear()
        hasShownImage = false
        shownTask = null
        refresh()
    }

    private fun refresh() {
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After a detach the images are closed, and nothing shows again until setImageUris is
        // called with a new set.
        release()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = shownTask?.bitmap() ?: return
        // Skips recycled bitmaps, which Canvas cannot draw, and zero sizes, which would make the
        // scale below divide by zero or draw nothing.
        if (bitmap.isRecycled || bitmap.width <= 0 || bitmap.height <= 0 || width <= 0 || height <= 0) return
        // Centre crop: scale to cover the view, then centre the overflow.
        val scale = maxOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        drawMatrix.setScale(scale, scale)
        // Example: a 100x100 bitmap in a 200x100 view gets scale max(2, 1) = 2 and becomes
        // 200x200. It is then shifted by (0, -50), so 50 px are cut from the top and from the
        // bottom.
        drawMatrix.postTranslate((width - bitmap.width * scale) / 2f, (height - bitmap.height * scale) / 2f)
        canvas.drawBitmap(bitmap, drawMatrix, paint)
    }

    /**
     * Image load task
     */
    inner class ImageLoadTask(private val uri: Uri) {

        private var loaded = false
        private var closed = false
        private var dataSource: DataSource<CloseableReference<CloseableImage>>? = null
        private var imageRef: CloseableReference<CloseableImage>? = null

        fun start() {
            val source = Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(uri), this@SSImageShowView)
            dataSource = source
            source.subscribe(ImageDataSubscriber(), UiThreadImmediateExecutorService.getInstance())
        }

        /**
         * Returns null unless the image is a CloseableStaticBitmap, so any other image kind is
         * never drawn.
         */
        fun bitmap(): Bitmap? = (imageRef?.get() as? CloseableStaticBitmap)?.underlyingBitmap

        /**
         * Keeps this result's image and, when there is one, runs onShown; a closed task drops it.
         */
        fun handleResult(source: DataSource<CloseableReference<CloseableImage>>?, previous: CloseableReference<CloseableImage>?, onShown: () -> Unit) {
            if (closed || source == null) return
            val ref = source.result ?: return
            // The only caller passes null for previous, so this closes the task's own earlier
            // reference before the new one takes its place.
            CloseableReference.closeSafely(previous ?: imageRef)
            imageRef = ref
            onShown()
        }

        fun close() {
            closed = true
            // Sets closed first, so a result that still arrives later is not kept by handleResult.
            dataSource?.close()
            dataSource = null
            CloseableReference.closeSafely(imageRef)
            imageRef = null
        }

        inner class ImageDataSubscriber : DataSubscriber<CloseableReference<CloseableImage>> {

            public override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                // no-impl
            }

            public override fun onProgressUpdate(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                // no-impl
            }

            /**
             * Failed and cancelled loads are ignored; if every uri fails, the view stays blank.
             */
            public override fun onFailure(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                // no-impl
            }

            public override fun onNewResult(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                if (PatchProxy.proxy(arrayOf(dataSource), this, patchRedirect, false, 69592).isSupported) {
                    return
                }
                loaded = true
                // Once one task has won, every later result from any task, including the winner,
                // is dropped, so the shown image stays the same for the whole set.
                if (!hasShownImage) {
                    handleResult(dataSource, null) {
                        hasShownImage = true
                        shownTask = this@ImageLoadTask
                        refresh()
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
