/*
 * Gives a view a rounded-rectangle outline that covers its measured size, using a fixed corner
 * radius.
 */
package com.ss.android.homed.uikit.outline

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * 按 view 的测量尺寸裁剪出圆角矩形轮廓
 */
class RoundRectOutline(private val mRadius: Float): ViewOutlineProvider() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getOutline(view: View, outline: Outline) {
        if (PatchProxy.proxy(arrayOf(view, outline), this, changeQuickRedirect, false, 69705).isSupported) {
            return
        }
        // Uses the measured size, not the laid-out size. For example, a view measured at 200×100
        // with a radius of 16 gets the rect (0,0,200,100) with 16 px corners.
        outline.setRoundRect(
            Rect(
                0,
                0,
                view.measuredWidth,
                view.measuredHeight
            ), mRadius
        )
    }
}
