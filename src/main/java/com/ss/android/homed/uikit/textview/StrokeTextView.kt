/*
 * Draws its text with a fill-and-stroke paint and a shadow, setting both on the view's paint right
 * before each draw so the superclass renders the text with them.
 */
package com.ss.android.homed.uikit.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class StrokeTextView : AppCompatTextView {

    protected constructor() : super(null as Context)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var strokeWidth = 0f
    private var shadowRadius = 0f

    /**
     * The settings stay on the view's own paint after drawing. The shadow is offset straight down
     * by shadowRadius, and per Paint, a radius of 0 removes the shadow layer.
     */
    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 70073).isSupported) {
            return
        }
        val paint = paint
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        paint.setShadowLayer(shadowRadius, 0.0f, shadowRadius, 0x50000000)
        super.onDraw(canvas)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
