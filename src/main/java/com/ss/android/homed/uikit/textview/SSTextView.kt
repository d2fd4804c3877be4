/*
 * Renders text whose glyphs can be thickened by a paint stroke proportional to the text size, with
 * lines optionally stretched to a fixed height. The constructor reads the stroke width and line
 * height from attrs, writes the scaled stroke into the paint, and adjusts padding and line spacing
 * once. Every measure pass copies the scaled stroke into the paint again. setStrokeStyle changes
 * the width through a resource preset and relies on that pass to apply it. defStyleAttr reaches
 * only the superclass.
 */
package com.ss.android.homed.uikit.textview

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.utils.UIUtils

open class SSTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
        AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Stroke width before scaling; positive values switch the paint to fill-and-stroke.
     */
    private var strokeWidth: Float = 0f
    /**
     * Desired line height in pixels from sstv_line_height; 0 when absent.
     */
    private var lineHeight: Int = 0

    /**
     * Reference size in pixels that maps to a scale of 1, so text exactly 20 dp tall gets
     * strokeUnit 1.
     */
    private var mReferenceSize = UIUtils.dpToPx(20)

    // 以 20dp 为基准，按当前字号换算的描边系数
    private val strokeUnit: Float = textSize / mReferenceSize


    /**
     * Runs after all property initializers, so strokeUnit is fixed at construction from the size
     * set by the superclass; a later setTextSize leaves the scale unchanged.
     */
    init {
        loadAttributes(context, attrs)
        applyStrokeWidth()
        adjustLineSpacing()
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        if (PatchProxy.proxy(arrayOf(context, attrs), this, changeQuickRedirect, false, 70069).isSupported) {
            return
        }
        // defStyleAttr is not passed here, so a default style given through it does not supply
        // these two values; the TypedArray is recycled after both reads.
        attrs?.let {
           val a = context.obtainStyledAttributes(attrs, R.styleable.SSBaseTextView)
            strokeWidth = a.getFloat(R.styleable.SSBaseTextView_sstv_stroke_width, 0f)
            lineHeight = a.getDimensionPixelSize(R.styleable.SSBaseTextView_sstv_line_height, 0)
            a.recycle()
        }
    }

    private fun applyStrokeWidth() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 70067).isSupported) {
            return
        }
        paint?.run {
            // Only a positive width changes style and typeface; the paint width is still set
            // below, so 0 clears an earlier stroke width but not the style.
            if (this@SSTextView.strokeWidth > 0) {
                style = Paint.Style.FILL_AND_STROKE // 设置画笔为填充加描边
                typeface = Typeface.DEFAULT // 代码方式设置为普通粗细
            }
            this.strokeWidth = (this@SSTextView.strokeWidth * strokeUnit)
        }
    }

    private fun adjustLineSpacing() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 70068).isSupported) {
            return
        }
        // For example, with top -40, bottom 10, ascent -36, descent 9 and lineHeight 60, padding
        // gains 5 above and 5 below, and line spacing gains 60 - 45 = 15. toInt truncates toward
        // zero, so any odd pixel goes to the bottom padding.
        if (lineHeight > 0 && lineHeight > textSize) {
            val fontMetrics: Paint.FontMetrics = paint.fontMetrics
            val defaultHeight: Float = fontMetrics.descent - fontMetrics.ascent
            val totalHeight: Float = fontMetrics.bottom - fontMetrics.top
            val extraHeight: Float = (lineHeight - totalHeight)
            val halfExtraHeight: Int = (extraHeight / 2).toInt()
            setPadding(paddingLeft, paddingTop + halfExtraHeight, paddingRight, paddingBottom + (extraHeight - halfExtraHeight).toInt())
            val lineSpacingAdd: Float = (lineHeight - defaultHeight)
            setLineSpacing(lineSpacingExtra + lineSpacingAdd, lineSpacingMultiplier)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 70066).isSupported) {
            return
        }
        // Applying the stroke here keeps the paint in step with the stored width before the text
        // is measured.
        applyStrokeWidth()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun setStrokeWidth(strokeWidth: Float) {
        if (PatchProxy.proxy(arrayOf(strokeWidth), this, changeQuickRedirect, false, 70064).isSupported) {
            return
        }
        // Stored unscaled; the layout request triggers onMeasure, which applies the scaled value.
        this.strokeWidth = strokeWidth
        requestLayout()
        invalidate()
    }

    fun setStrokeStyle(style: StrokeStyle) {
        if (PatchProxy.proxy(arrayOf(style), this, changeQuickRedirect, false, 70070).isSupported) {
            return
        }
        // One reused TypedValue serves all presets; getValue resolves references, and the raw
        // float goes to setStrokeWidth without scaling.
        val value = TypedValue()
        when (style) {
            StrokeStyle.REGULAR -> {
                resources.getValue(R.dimen.sstv_stroke_width_0, value, true)
                setStrokeWidth(value.float)}
            StrokeStyle.MEDIUM -> {
                resources.getValue(R.dimen.sstv_stroke_width_1, value, true)
                setStrokeWidth(value.float)
            }
            StrokeStyle.SEMI_BOLD -> {
                resources.getValue(R.dimen.sstv_stroke_width_2, value, true)
                setStrokeWidth(value.float)}
        }
    }

    enum class StrokeStyle {
        REGULAR, MEDIUM, SEMI_BOLD
    }

    companion object {
        /**
         * Static slot checked by PatchProxy at the top of each method; when the proxy reports the
         * call as supported, the method body is skipped.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
