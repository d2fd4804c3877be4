/*
 * Applies corner radii to a SimpleDraweeView by editing the rounding params already on its
 * hierarchy. A view without rounding params is left unchanged. Any exception is swallowed, so
 * callers get no signal of failure.
 */
package com.evsaria.android.uikit.image

import com.facebook.drawee.view.SimpleDraweeView

object FrescoRoundingImpl {

    @JvmStatic
    fun setCornerRadius(drawee: SimpleDraweeView, radius: Int) {
        try {
            val holder = drawee.hierarchy
            val rounding = holder.roundingParams
            // Only existing params are edited; null params are not created here.
            rounding?.let {
                it.setCornersRadius(radius.toFloat())
                holder.setRoundingParams(it)
                drawee.hierarchy = holder
            }
        } catch (e: Exception) {
        }
    }

    /**
     * radii: 圆角半径，顺序为左上角、右上角、右下角、左下角
     */
    @JvmStatic
    fun setCornerRadii(drawee: SimpleDraweeView, topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) {
        try {
            val holder = drawee.hierarchy
            val rounding = holder.roundingParams
            rounding?.let {
                // Radii go clockwise from top left, matching the parameter order.
                it.setCornersRadii(topLeft.toFloat(), topRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat())
                holder.setRoundingParams(it)
                drawee.hierarchy = holder
            }
        } catch (e: Exception) {
        }

    }
}
