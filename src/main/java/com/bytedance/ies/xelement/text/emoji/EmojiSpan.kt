/*
 * Draws an emoji image in place of its bracketed source text, centered vertically on the text
 * line. getSize reports the width and reshapes the line's font metrics, and draw paints the
 * drawable. When the span is measured or drawn over a range whose length differs from the original
 * match length, both methods share skipNextDraw. A draw over such a range sets the flag, the next
 * mismatched getSize then returns 0, and the next mismatched draw paints nothing and clears the
 * flag.
 */
package com.bytedance.ies.xelement.text.emoji

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

internal class EmojiSpan(
        drawable: Drawable,
        private val sourceLength: Int?,
        private val sourceText: CharSequence?
) : ImageSpan(drawable) {

    /**
     * Horizontal shift added when drawing; nothing here changes it from 0.
     */
    private var xOffset: Int = 0

    private var skipNextDraw = false

    // 区间长度与原文长度不一致且已标记跳过时，不占用宽度
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (sourceLength != null && end - start != sourceLength) {
            if (skipNextDraw) {
                return 0
            }
        }
        val drawable = getDrawable()
        val bounds = drawable.bounds
        if (fm != null) {
            val fmPaint = paint.fontMetricsInt
            val fontHeight = fmPaint.bottom - fmPaint.top
            val drHeight = bounds.bottom - bounds.top
            // Sizes the line around the image's middle, reaching a quarter of the font height
            // above and below it. For example, a drawable height of 40 and a font height of 20
            // give top 15 and bottom 25, so ascent is -25 and descent is 15.
            val top = drHeight / 2 - fontHeight / 4
            val bottom = drHeight / 2 + fontHeight / 4

            fm.ascent = -bottom
            fm.top = fm.ascent
            fm.bottom = top
            fm.descent = top
        }
        // Width is bounds.right, which equals the image width because EmojiTextHelper sets bounds
        // starting at 0.
        return bounds.right
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (sourceLength != null && end - start != sourceLength) {
            if (skipNextDraw) {
                skipNextDraw = false
                return
            }
        }
        val drawable = getDrawable()
        val fmPaint = paint.fontMetricsInt
        // Middle of the text between ascent and descent around baseline y. The image is raised by
        // half its height (bounds.bottom, with top 0) so that it centers on this point.
        val centerY = (y + fmPaint.descent + y + fmPaint.ascent) / 2
        val transY = centerY - drawable.bounds.bottom / 2

        canvas.save()
        canvas.translate(x + xOffset, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()

        if (sourceLength != null && end - start != sourceLength) {
            skipNextDraw = true
        }
    }

    fun getSourceText(): CharSequence {
        return sourceText ?: ""
    }
}
