/*
 * Builds the Paint for SlidingTabLayoutV2's tab indicator, as the initializer of its lazy paint
 * property; PatchProxy may return a Paint instead.
 */
package com.ss.android.homed.uikit.tablayout

import android.graphics.Paint
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

object BitmapPaintProvider : () -> Paint {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): Paint {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 70009)
        if (result.isSupported) {
            return result.result as Paint
        }
        // Each call makes a new Paint; the lazy caller keeps only the first one.
        return Paint().apply {
            isAntiAlias = true  // 开启图像抗锯齿
            style = Paint.Style.FILL  // 设置画笔风格为充满
        }
    }
}
