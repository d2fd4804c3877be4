/*
 * Shows its drawable at its intrinsic size, centred, and draws it shifted by offsetX and offsetY.
 */
package com.evsaria.android.uikit.image.sensorimage

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class SensorDraweeView : AppCompatImageView {
    private var offsetX: Float = 0f
    private var offsetY: Float = 0f


    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun setScaleType(scaleType: ImageView.ScaleType?) {
        // Any requested scale type is ignored, so the drawable is never scaled.
        super.setScaleType(ImageView.ScaleType.CENTER)
    }


    public override fun onDraw(canvas: Canvas) {
        if (drawable == null || isInEditMode) {
            super.onDraw(canvas)

        } else {
            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save()
            canvas.translate(offsetX, offsetY)
            super.onDraw(canvas)
            canvas.restore()

        }
    }


}
