/*
 * Replaces the label characters with a rounded box that holds an optional square icon followed by
 * the label text. getSize reports the width and, when the box is taller than the line's text,
 * widens the font metrics so the line grows. getSize also stores labelWidth, which draw then uses
 * for the background. draw centers the box on the middle of the surrounding text, then places the
 * background, text and icon at offsets built from the LabelStyle margins and paddings.
 */
package com.ss.android.homed.uikit.textview.icontext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.RectF
import android.graphics.Typeface
import android.media.ThumbnailUtils
import android.text.style.ReplacementSpan
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class LabelSpan(val context: Context, val label: LabelStyle) : ReplacementSpan() {

    private var textWidth: Int = 0

    /**
     * This is the icon decoded from iconResId and scaled to a minHeight square. It is null, so no
     * icon is drawn, unless minHeight is positive and iconResId is not negative.
     */
    private val thumbnail by lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this@LabelSpan, changeQuickRedirect, false, 70081)
        if (result.isSupported)
            result.result as Bitmap?
        else when {
            label.minHeight > 0 && label.iconResId >= 0 -> ThumbnailUtils.extractThumbnail(BitmapFactory.decodeResource(context.resources, label.iconResId), label.minHeight, label.minHeight)
            else -> null
        }
    }

    private val textHeight by lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this@LabelSpan, changeQuickRedirect, false, 70083)
        if (result.isSupported)
            result.result as Int
        else
            run {
                val paint = Paint().apply {
                    textSize = label.textSize.toFloat()
                }
                paint.fontMetricsInt.descent - paint.fontMetricsInt.ascent
            }
    }

    /**
     * The box height is the taller of the label text and the icon, plus verticalPadding on both
     * sides; text 20, icon 16 and padding 4 give 28.
     */
    private val labelHeight by lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this@LabelSpan, changeQuickRedirect, false, 70082)
        if (result.isSupported)
            result.result as Int
        else
            kotlin.math.max(textHeight, label.minHeight) + label.verticalPadding * 2
    }

    private var labelWidth: Int = 0

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(paint, text, start, end, fm), this@LabelSpan, changeQuickRedirect, false, 70089)
        if (result.isSupported)
            return result.result as Int
        val metricsInt = paint.fontMetricsInt
        val textHeight = metricsInt.descent - metricsInt.ascent
        if (textHeight < labelHeight) {
            val deltaHeight = ((labelHeight - textHeight) / 2.0F + 0.5F).toInt()
            fm?.ascent = metricsInt.ascent - deltaHeight
            fm?.top = metricsInt.ascent - deltaHeight
            fm?.bottom = metricsInt.descent + deltaHeight
            fm?.descent = metricsInt.descent + deltaHeight
        }
        // The label text width is measured once, with the label's text size, and reused on later
        // calls.
        if (textWidth == 0) {
            paint.textSize = label.textSize.toFloat()
            textWidth = paint.measureText(text, start, end).toInt()
        }
        labelWidth = textWidth + label.minHeight + label.labelPadding * 2 + label.iconMarginStart
        // labelWidth covers the text, the icon's minHeight, labelPadding twice and
        // iconMarginStart. The total advance adds iconMarginEnd before the box and iconPadding
        // after it.
        return labelWidth + label.iconMarginEnd + label.iconPadding
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas, text, start, end, x, top, y, bottom, paint), this@LabelSpan, changeQuickRedirect, false, 70086).isSupported)
            return
        else {
            // This is taken before the text size changes, so the box centers on the surrounding
            // text rather than on the label text.
            val middleHeight = (y + (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2.0F)
            paint.textSize = label.textSize.toFloat()
            paint.typeface = if (label.isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            val top = middleHeight - labelHeight / 2
            val bottom = middleHeight + labelHeight / 2

            if (label.backgroundColor != 0) {
                paint.color = label.backgroundColor
                canvas.drawRoundRect(RectF(label.iconMarginEnd + x, top.toFloat(), label.iconMarginEnd + x + labelWidth, bottom.toFloat()), label.cornerRadius.toFloat(), label.cornerRadius.toFloat(), paint)
            }

            paint.color = label.textColor
            // This baseline centers the label glyphs vertically within the box.
            val y1 = (top + ((bottom - top) / 2.0F) + ((kotlin.math.abs(paint.fontMetrics.ascent) - paint.fontMetrics.descent) / 2.0F)).toFloat()
            canvas.drawText(
                text ?: "", start, end, (label.labelPadding +
                    x +
                    label.iconMarginEnd +
                    label.minHeight +
                    label.iconMarginStart).toFloat(), y1, paint
            )

            thumbnail?.let { thumbnail ->
                paint.color = Color.WHITE
                canvas.save()
                canvas.setDrawFilter(PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
                // After the translation, the bitmap lands at x + labelPadding + iconMarginEnd,
                // centered vertically in the box. save and restore keep the translation and the
                // draw filter from affecting later drawing.
                val y = ((bottom - top - label.minHeight) / 2.0f).toFloat()
                val offsetX = (label.labelPadding + label.iconMarginEnd).toFloat()
                canvas.translate(offsetX, y)
                canvas.drawBitmap(thumbnail, x, top, paint)
                canvas.restore()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
