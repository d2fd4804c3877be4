/*
 * An ImageSpan that draws its drawable at the span's x offset but at a fixed y of 4, ignoring the
 * line's top, baseline and bottom.
 */
package com.evsaria.android.uikit.view.imagemaker.impl

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class DrawableSpan(
    drawable: Drawable
) : ImageSpan(drawable) {
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        // Save and restore keep the translation from leaking into later text drawing.
        canvas.save()
        canvas.translate(x, 4F)
        d.draw(canvas)
        canvas.restore()
    }
}
