/*
 * Converts CSS-style size and color strings into Android pixel and ARGB values. parseSize chooses
 * a conversion by suffix: rpx scales against the default display width, found through getDisplay
 * and getScreenWidth, and px multiplies by the density from getDensity. parseColor strips the
 * leading # and passes RRGGBBAA hex to rgbaToArgb, which reorders it into ARGB.
 */
package com.bytedance.ies.xelement.pickview.css

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.Display
import android.view.WindowManager

/**
 *
 * @param context Context
 * @param size String 可以是"100px",或者"200rpx"
 * @return Int size转换成px后的值，转换失败返回0
 */
fun parseSize(context: Context?, size: String): Int {
    // The rpx check must come first, because "20rpx" also ends with "px". For example, 375rpx on a
    // 1080-pixel-wide screen gives 375*1080/750 = 540. If no width is found, screenWidth is 0 and
    // so is the result.
    if (size.endsWith("rpx")) {
        return try {
            val sizeStr = size.replace("rpx", "").toFloat()
            val screenWidth = getScreenWidth(context)
            (sizeStr.times(screenWidth).div(750)).toInt()
        } catch (e: Exception) {
            0
        }
    }
    if (size.endsWith("px")) {
        val sizeStr = size.replace("px", "")
        val scale = context.getDensity()
        return try {
            (sizeStr.toFloat() * scale).toInt()
        } catch (e: Exception) {
            0
        }
    }

    // Any other suffix, or a bare number, yields 0.
    return 0
}

private fun getDisplay(context: Context?): Display? {
    val wm = if (context is Activity) {
        context.windowManager
    } else {
        context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
    val display = wm?.defaultDisplay
    return display
}

private fun getScreenWidth(context: Context?): Int {
    var width = 0
    val display = getDisplay(context)
    if (display != null) {
        try {
            val point = Point()
            display.getSize(point)
            width = point.x
        } catch (ignore: Exception) {
        }
    }
    return width
}

fun Context?.getDensity(): Float {
    // With no context, a density of 2 is assumed.
    return if (this != null) {
        resources.displayMetrics.density
    } else 2f
}

fun parseColor(color: String): Long? {
    if (color.startsWith("#")) {
        val color = color.replace("#", "")

        if (color.length != 8 && color.length != 6) {
            return null
        }

        // Six-digit colors get an opaque FF alpha appended, so both accepted lengths end up as
        // RRGGBBAA.
        val withAlpha = if(color.length == 6){
            "${color}FF"
        }else{
            color
        }

        return runCatching {
            val argb = rgbaToArgb(withAlpha.toLong(16))
            argb
        }.getOrNull()
    } else {
        return null
    }
}

/**
 * Moves the low alpha byte to the top, so 0x11223344 (RGBA) becomes 0x44112233 (ARGB).
 */
fun rgbaToArgb(color: Long): Long {
    val a = color and 0xFF
    val rgba = color shr 8
    return (rgba and 0xFFFFFF) or (a shl 24)
}
