/*
 * Reports a view's first appearance on screen to a callback, with its position, only once. The
 * exposed flag stays set after the first visible check, and equality and hashing use the view
 * alone.
 */
package com.evsaria.android.uikit.view.tag

import android.graphics.Rect
import android.view.View

class ExposureItem(private val position: Int,
                   private val mItemView: View,
                   private val listener: ExposureTracker.ExposureCallback?) {
    private var exposed = false

    /** 检查并通知曝光（使用缓存的View）*/
    fun checkExposure() {
        if (!exposed && isVisibleOnScreen()) {
            exposed = true
            listener?.onExposed(position)
        }
    }

    /** 判断是否在屏幕内可见 */
    private fun isVisibleOnScreen(): Boolean {
        val rect = Rect()
        // getLocalVisibleRect returns true when any part of the view is visible, so a partly
        // visible view counts as exposed.
        return mItemView.getLocalVisibleRect(rect)
    }

    /** 重新检查可见性，触发曝光通知 */
    fun recheckExposure() {
        checkExposure()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExposureItem) return false
        return mItemView == other.mItemView
    }

    override fun hashCode(): Int = mItemView.hashCode()
}
