package com.evsaria.android.uikit.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.EditText
import androidx.fragment.app.Fragment

/**
 * The functions of UIUtils.kt under the class name UIUtils, so that both Java and Kotlin callers
 * can write UIUtils.dpToPx(...) and the like; extension functions take their receiver as the
 * first argument here.
 */
object UIUtils {

    @JvmStatic
    fun dpToPx(dps: Int): Int = com.evsaria.android.uikit.utils.dpToPx(dps)

    @JvmStatic
    fun dpToPx(dps: Float): Int = com.evsaria.android.uikit.utils.dpToPx(dps)

    @JvmStatic
    fun dpToPx(dps: Double): Int = com.evsaria.android.uikit.utils.dpToPx(dps)

    /** Same as dpToPx (the name some callers use). */
    @JvmStatic
    fun dp2px(dps: Int): Int = com.evsaria.android.uikit.utils.dpToPx(dps)

    @JvmStatic
    fun dp2px(dps: Float): Int = com.evsaria.android.uikit.utils.dpToPx(dps)

    /** Same as dpToPx (the name some callers use). */
    @JvmStatic
    fun dip2Px(dps: Int): Int = com.evsaria.android.uikit.utils.dpToPx(dps)

    @JvmStatic
    fun dip2Px(dps: Float): Int = com.evsaria.android.uikit.utils.dpToPx(dps)

    /** Same as dpToPx, for callers that pass a context. */
    @JvmStatic
    fun dip2Px(context: Context?, dps: Float): Int = com.evsaria.android.uikit.utils.dpToPx(dps)

    /** The status bar height in pixels, 0 without a context or when the system defines none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val resources = context?.resources ?: return 0
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun pxToDp(pxs: Int): Int = com.evsaria.android.uikit.utils.pxToDp(pxs)

    @JvmStatic
    fun closeKeyboard(fragment: Fragment): Unit? = fragment.closeKeyboard()

    @JvmStatic
    fun closeKeyboard(view: View): Unit? = view.closeKeyboard()

    @JvmStatic
    fun closeKeyboard(activity: Activity) = activity.closeKeyboard()

    @JvmStatic
    fun showKeyboard(fragment: Fragment, text: EditText?): Unit? = fragment.showKeyboard(text)

    @JvmStatic
    fun showKeyboard(view: View, text: EditText?): Unit? = view.showKeyboard(text)

    @JvmStatic
    fun showKeyboard(activity: Activity, text: EditText?) = activity.showKeyboard(text)

    @JvmStatic
    fun getCodePointCount(text: String?): Int = com.evsaria.android.uikit.utils.getCodePointCount(text)

    @JvmStatic
    fun isNotEmpty(str: String?): Boolean = com.evsaria.android.uikit.utils.isNotEmpty(str)

    @JvmStatic
    fun hasNavigationBar(activity: Activity?): Boolean = com.evsaria.android.uikit.utils.hasNavigationBar(activity)

    @JvmStatic
    fun getNavigationBarHeight(window: Window): Int = com.evsaria.android.uikit.utils.getNavigationBarHeight(window)

    @JvmStatic
    fun getNavigationBarHeight(context: Context?): Int = com.evsaria.android.uikit.utils.getNavigationBarHeight(context)

    @JvmStatic
    fun join(list: List<String>?, separator: String): String? = com.evsaria.android.uikit.utils.join(list, separator)

    @JvmStatic
    fun toVisibility(visible: Boolean): Int = visible.toVisibility()

    @JvmStatic
    fun getVisibility(visible: Boolean): Int = visible.toVisibility()
}
