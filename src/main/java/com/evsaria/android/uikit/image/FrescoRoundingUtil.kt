/*
 * Gives Java callers public rounding helpers for a SimpleDraweeView. The radius calls delegate
 * unchanged to FrescoRoundingImpl. The border colour is written straight onto the hierarchy's
 * existing rounding params.
 */
package com.evsaria.android.uikit.image

import com.facebook.drawee.view.SimpleDraweeView

object FrescoRoundingUtil {

    @JvmStatic
    fun setCornerRadius(drawee: SimpleDraweeView, radius: Int) {
        FrescoRoundingImpl.setCornerRadius(drawee, radius)
    }

    @JvmStatic
    fun setCornerRadii(drawee: SimpleDraweeView, topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) {
        FrescoRoundingImpl.setCornerRadii(drawee, topLeft, topRight, bottomRight, bottomLeft)
    }

    /**
     * Sets the border colour of the view's rounding params; does nothing when it has none.
     */
    @JvmStatic
    fun setBorderColor(drawee: SimpleDraweeView, color: Int) {
        drawee.hierarchy.roundingParams?.let {
            it.setBorderColor(color)
            // Handing the edited params back applies the colour; unlike the radius calls,
            // exceptions here are not caught.
            drawee.hierarchy.setRoundingParams(it)
        }
    }
}
