/*
 * Renders an award card off-screen from AnnualAwardData and saves it as an image file. makeImage
 * fills the text views, a QR code and two Fresco drawee images, and each image's listener reports
 * to saveWhenBothLoaded. The shared AtomicInteger lets only the second finished load go on to
 * measure at a fixed width, draw onto a white bitmap and hand it to BitmapSaver in the external
 * cache dir. Success, an image failure or a save failure is reported through saveCallback on the
 * main thread, then release tears the views down. setData must be called before makeImage, or
 * nothing happens.
 */
package com.evsaria.android.uikit.view.imagemaker.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.net.Uri
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.homed.common.ThreadFacade
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.R
import com.evsaria.android.uikit.richtext.SpannableBuilder
import com.evsaria.android.uikit.view.imagemaker.AttachedDraweeView
import com.evsaria.android.uikit.view.imagemaker.ImageMaker
import com.evsaria.android.uikit.view.imagemaker.ImageMakerSaveCallback
import com.evsaria.android.utils.common.AppContext2
import com.evsaria.android.utils.common.QrCodeGenerator

import java.io.File
import java.util.concurrent.atomic.AtomicInteger

class AnnualAwardImageMaker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ImageMaker<AnnualAwardData> {

    var saveCallback: ImageMakerSaveCallback? = null
    private var data: AnnualAwardData? = null
    /**
     * Counts finished image loads for the current makeImage run; it is replaced rather than reset
     * so a fresh run starts from zero.
     */
    private var loadCounter = AtomicInteger()

    init {
        LayoutInflater.from(context).inflate(R.layout.awards_image_maker_layout, this, true)
    }

    override fun setData(data: AnnualAwardData?) {
        this.data = data
    }

    override fun setImageMakerSaveCallback(saveCallback: ImageMakerSaveCallback?) {
        this.saveCallback = saveCallback
    }

    override fun makeImage() {
        // Without data the method returns before onStart, so the callback receives no events at
        // all.
        val data = this.data ?: return
        saveCallback?.onStart()
        loadCounter = AtomicInteger()
        this.findViewById<SSTextView>(R.id.title)?.also { titleView ->
            titleView.text = data.title
        }
        this.findViewById<SSTextView>(R.id.subtitle)?.also { subtitleView ->
            subtitleView.text = data.subtitle
        }
        this.findViewById<SSTextView>(R.id.description)?.also { descriptionView ->
            val span = SpannableBuilder()
            // Fixed bounds of 204 by 57 px decide the size at which DrawableSpan paints the icon,
            // whatever its intrinsic size.
            context.getDrawable(R.drawable.ugc_create_flower_monster)?.apply {
                setBounds(0, 0, 204, 57)
            }?.also {
                // The first space is a placeholder that the span covers over range [0,1); the
                // second space separates the icon from the description text.
                span.append(" ")
                span.setSpan(DrawableSpan(it), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                span.append(" ")
            }
            span.append(data.description)
            descriptionView.text = span
        }
        this.findViewById<ImageView>(R.id.qr_code)?.also { qrView ->
            qrView.setImageBitmap(QrCodeGenerator.createQrCode(data.qrCode, 126))
        }
        this.findViewById<AttachedDraweeView>(R.id.main_image)?.also { mainImage ->
            mainImage.hierarchy?.apply {
                actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
                // Only the main image gets rounded corners (radius 24); the second image keeps
                // square corners.
                roundingParams = RoundingParams().apply { setCornersRadius(24F) }
            }
            // Passing the old controller lets Fresco reuse it instead of building a fresh one for
            // the same view.
            mainImage.controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(data.imageUrl)).build())
                .setControllerListener(PrimaryImageListener(data, this))
                .setOldController(mainImage.controller)
                .build()
        }
        this.findViewById<AttachedDraweeView>(R.id.second_image)?.also { secondImage ->
            secondImage.hierarchy?.apply {
                actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
            }
            secondImage.controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(data.secondImageUrl)).build())
                .setControllerListener(SecondaryImageListener(data, this))
                .setOldController(secondImage.controller)
                .build()
        }
    }

    /**
     * Width is forced to exactly 1125 px, while height uses AT_MOST with a very large bound so the
     * content decides it; the view never gets a real layout pass, so this gives it a size before
     * drawing.
     */
    private fun measureAndLayout() {
        measure(
            MeasureSpec.makeMeasureSpec(1125, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec((1 shl 29) - 1, MeasureSpec.AT_MOST)
        )
        layout(0, 0, measuredWidth, measuredHeight)
    }

    private fun saveWhenBothLoaded() {
        // 两张图片均加载完成后再绘制并保存
        if (loadCounter.incrementAndGet() == 2) {
            data?.also { data ->
                measureAndLayout()
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // Filling with white first makes transparent regions of the layout white in the
                // saved image.
                canvas.drawColor(Color.WHITE)
                draw(canvas)
                val folder = AppContext2.getApplication2().externalCacheDir
                val file = File(folder, data.fileName)
                // Quality 100 is passed; the result arrives in SaveResultCallback with the target
                // file.
                BitmapSaver.saveBitmap(context, bitmap, 100, file, SaveResultCallback(file, this))
            }
        }
    }

    /**
     * Posted to the main thread because listener and saver callbacks may arrive on other threads;
     * release runs after notifying, so the callback is still set when used.
     */
    private fun callError() {
        ThreadFacade.runOnMainThread {
            saveCallback?.onFailure()
            release()
        }
    }

    private fun callSuccess(path: String) {
        ThreadFacade.runOnMainThread {
            saveCallback?.onSuccess(path)
            release()
        }
    }

    /**
     * Clears both drawee controllers, detaches them, drops the callback and removes every child
     * view, so the maker cannot produce another image afterward; any exception here is only
     * printed.
     */
    fun release() {
        try {
            this.findViewById<AttachedDraweeView>(R.id.second_image)?.controller = null
            this.findViewById<AttachedDraweeView>(R.id.second_image)?.onDetachedFromWindow()
            this.findViewById<AttachedDraweeView>(R.id.main_image)?.controller = null
            this.findViewById<AttachedDraweeView>(R.id.main_image)?.onDetachedFromWindow()
            saveCallback = null
            this.removeAllViews()
            onDetachedFromWindow()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Routes the main image's final load into the shared counter and its failure into the error
     * path.
     */
    class PrimaryImageListener(
        private val data: AnnualAwardData,
        private val maker: AnnualAwardImageMaker
    ) : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            maker.saveWhenBothLoaded()
        }

        override fun onFailure(id: String?, throwable: Throwable?) {
            maker.callError()
        }
    }

    /**
     * Same role as PrimaryImageListener, but for the second image, so together they drive the
     * count to 2.
     */
    class SecondaryImageListener(
        private val data: AnnualAwardData,
        private val maker: AnnualAwardImageMaker
    ) : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            maker.saveWhenBothLoaded()
        }

        override fun onFailure(id: String?, throwable: Throwable?) {
            maker.callError()
        }
    }

    /**
     * Turns BitmapSaver's outcome into a success carrying the file's absolute path, or into the
     * shared error path.
     */
    class SaveResultCallback(private val file: File, private val maker: AnnualAwardImageMaker) :
        BitmapSaver.SaveCallback {
        override fun onSuccess() {
            val path = file.absolutePath
            maker.callSuccess(path)
        }

        override fun onFailure() {
            maker.callError()
        }
    }
}
