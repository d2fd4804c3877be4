/*
 * Draws one dashed line through the middle of the view, either across the full width or down the
 * height, with a Paint whose dash pattern, width and color come from the public fields.
 * PaintFactory builds that Paint lazily on first draw and it is then kept, so the fields must be
 * set before the first onDraw; later changes are not picked up. For a vertical line with a
 * positive margin, onSizeChanged computes offset so the drawn length fits whole dash-plus-gap
 * periods, and onDraw starts the line at that offset.
 */
package com.ss.android.homed.uikit.line

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.math.roundToInt

/**
 * 虚线View
 */
class DashLineView(context: Context) : View(context) {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Computed once from the application context and shared by every instance; the result is
         * truncated to Int.
         */
        private val defaultStrokeWidth by lazy { com.bytedance.android.standard.tools.b.a.b(com.evsaria.android.utils.common.AppContext2.getApplication2(), 2f).toInt() }

        private val defaultHairlineWidth by lazy { com.bytedance.android.standard.tools.b.a.b(com.evsaria.android.utils.common.AppContext2.getApplication2(), 1f).toInt() }

        private val defaultColor by lazy {
            ContextCompat.getColor(com.evsaria.android.utils.common.AppContext2.getApplication2(), R.color.color_88BDBDBD)
        }
    }

    @JvmField
    var dashLength = 12
    @JvmField
    var gapLength = 8
    @JvmField
    var dashPhase: Int = 0
    @JvmField
    var strokeWidth = defaultStrokeWidth
    @JvmField
    var color = defaultColor

    /**
     * lazy uses PaintFactory as its initializer, so the owner's fields are read only once, when
     * mPaint is first used.
     */
    private val paint by lazy(PaintFactory(this))
    private var margin = 0
    private var orientation = LinearLayout.VERTICAL
    private var reversed = 0

    /**
     * 画线起点距离父View边距的偏移值
     */
    private var offset = 0

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // When PatchProxy reports isSupported the method returns at once; each method in this file
        // starts with such a check under its own id.
        if (PatchProxy.proxy(arrayOf(w, h, oldw, oldh), this, changeQuickRedirect, false, 69702).isSupported) {
            return
        }
        super.onSizeChanged(w, h, oldw, oldh)
        if (margin > 0 && orientation == LinearLayout.VERTICAL && measuredHeight > 0) {
            // Example: measuredHeight 100, margin 10, dashLength 12 and gapLength 8 give
            // permitHeight 90 and realPermitHeight 84.
            val permitHeight = measuredHeight - margin
            // 可用高度减半个dash就是真实可用高度
            val realPermitHeight = permitHeight - dashLength / 2
            if (realPermitHeight > 0) {
                val preHeight = gapLength + dashLength
                // 与offset最接近的高度，刚好dash+gap的整数倍
                var nearestHeight = (realPermitHeight / preHeight.toFloat()).roundToInt() * preHeight
                // Continuing the example, 84 / 20 = 4.2 rounds to 4, so nearestHeight is 80 and
                // adjustOffset is 10 - (80 - 84) = 14, which becomes offset; a zero or negative
                // result leaves offset unchanged.
                val adjustOffset = margin - (nearestHeight - realPermitHeight)
                if (adjustOffset > 0) {
                    offset = adjustOffset
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 69703).isSupported) {
            return
        }
        super.onDraw(canvas)
        if (orientation == LinearLayout.HORIZONTAL) {
            // 横线
            val y = height / 2f
            // reversed only swaps the end points, so the dash pattern starts from the other end of
            // the line.
            if (reversed == 0) {
                canvas?.drawLine(0f, y, width.toFloat(), y, mPaint)
            } else {
                canvas?.drawLine(width.toFloat(), y, 0f, y, mPaint)
            }
        } else {
            // 竖线
            val x = width / 2f
            // With no margin, any offset left from an earlier size change is cleared so the line
            // starts at the edge.
            if (margin == 0) {
                offset = 0
            }
            if (reversed == 0) {
                canvas?.drawLine(x, offset.toFloat(), x, height.toFloat(), mPaint)
            } else {
                // 如果height被修改，起点要使用新的height
                canvas?.drawLine(x, height.toFloat() - offset, x, 0f, mPaint)
            }
        }
    }

    private class PaintFactory(val owner: DashLineView) : () -> Paint {

        override fun invoke(): Paint {
            // A result supplied by the proxy is used as the Paint; otherwise a stroke Paint is
            // built with a DashPathEffect of one dash and one gap, shifted by dashPhase.
            return PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69699).let{ if (it.isSupported) it.result as Paint else {
                Paint().apply {
                    isAntiAlias = true
                    style = Paint.Style.STROKE
                    strokeWidth = owner.strokeWidth.toFloat()
                    color = owner.color
                    pathEffect = DashPathEffect(floatArrayOf(owner.dashLength.toFloat(), owner.gapLength.toFloat()), owner.dashPhase.toFloat())
                }
            }}
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
    /**
     * Every draw reads the Paint through this getter, which asks the proxy first and falls back to
     * the lazy paint.
     */
    private val mPaint get() = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69704).let { if (it.isSupported) it.result as Paint else paint }
}
