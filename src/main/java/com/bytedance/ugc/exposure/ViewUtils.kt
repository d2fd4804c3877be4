/*
 * Classifies views and backgrounds into the visibility test and value codes that become
 * ExposureGrid cell values.
 */
package com.bytedance.ugc.exposure

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object ViewUtils {

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    fun isHidden(view: View): Boolean {
        val result = PatchProxy.proxy(arrayOf(view), this, quickRedirect, false, 28712)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // Only the view's own properties are checked; an invisible ancestor does not make it
            // hidden here.
            view.visibility != View.VISIBLE || view.alpha < 0.05 || view.scaleX < 0.01 || view.scaleY < 0.01
        }
    }

    fun getColorType(drawable: Drawable?): Int {
        val result = PatchProxy.proxy(arrayOf(drawable), this, quickRedirect, false, 28713)
        if (result.isSupported) {
            return result.result as Int
        } else {
            var current: Drawable? = drawable
            // Unwraps nested StateListDrawables down to the drawable of the current state.
            while (current is StateListDrawable) {
                current = current.current
            }
            return when (current) {
                null ->
                    0
                is ColorDrawable -> {
                    val color = (current as ColorDrawable).color
                    // Nearly transparent colors give 0, near-white ones (each channel above 240,
                    // such as rgb 250,250,250) give 2, and any other color gives 1; drawables that
                    // are not colors, such as images, also give 1.
                    when {
                        Color.alpha(color) < 5 ->
                            0
                        Color.red(color) > 240 && Color.green(color) > 240 && Color.blue(color) > 240 ->
                            2
                        else ->
                            1
                    }
                }
                else ->
                    1
            }
        }
    }

}
